/*
 * Wires the app's HTTP stack. One OkHttp builder carrying logging and Datadog RUM and tracing
 * instrumentation is shared by the geocode Retrofit API and the Apollo GraphQL client, and each of
 * them builds its own client from it. The GraphQL endpoint is the API URL stored in preferences
 * with /graphql appended. A single conflated channel is handed out as both its send end and its
 * receive end, and the send end goes into the operation interceptor.
 */
package app.network

import app.input.CustomScalars
import app.network.ValueAdapter
import app.network2.NullableBodyConverterFactory
import app.repository.PreferencesRepository
import app.tracking.headers.GraphQlLoggingInterceptor
import app.tracking.headers.HeaderProvider
import app.tracking.headers.OperationInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import geocode.api.GeocodeApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.network.okHttpClient
import com.datadog.android.core.sampling.RateBasedSampler
import com.datadog.android.okhttp.DatadogEventListener
import com.datadog.android.okhttp.DatadogInterceptor
import com.datadog.android.okhttp.trace.TracingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class NetworkModule {
    /**
     * Returns the builder rather than a client, so each consumer builds its own client with
     * identical settings.
     */
    fun createHttpClientBuilder(rumResourceAttributesProvider: GraphqlErrorAttributes): OkHttpClient.Builder {
        val urls = listOf("bakery.example", "googleapis.com")
        // A sample rate of 100 keeps every sample. As an application interceptor it runs once per
        // call, even when OkHttp retries or follows redirects.
        val rumTracerProvider = DatadogInterceptor(
            resourceAttributesProvider = rumResourceAttributesProvider,
            firstPartyHosts = urls,
            sampler = RateBasedSampler<Any>(100f),
        )
        // Added as a network interceptor, so it runs for each network attempt, redirects included.
        val spanTracerProvider = TracingInterceptor(
            firstPartyHosts = urls,
            sampler = RateBasedSampler<Any>(100f),
        )
        val rumOkHttpInterceptor = DatadogEventListener.Factory()
        return OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(
                HttpLoggingInterceptor().apply {
                    // BASIC logs only the request line and response status for every call.
                    level = HttpLoggingInterceptor.Level.BASIC
                },
            )
            .addInterceptor(rumTracerProvider)
            .addNetworkInterceptor(spanTracerProvider)
            .eventListenerFactory(rumOkHttpInterceptor)
    }

    fun resolveBaseUrl(preferencesRepository: PreferencesRepository): String {
        // Blocks the calling thread until userDataFlow emits; first() throws if the flow completes
        // without emitting. The read runs on a pool thread: a runBlocking on a thread that is
        // already running coroutines (Main.immediate) would run their queued work inside this
        // call, and a sibling asking for a client meanwhile re-enters its provider.
        return java.util.concurrent.CompletableFuture.supplyAsync { runBlocking {
            val userData = preferencesRepository.userDataFlow().first()
            // A null userData or a null apiUrl falls back to the default host; provideApolloClient
            // appends /graphql to whatever is returned.
            userData?.apiUrl ?: "https://geo.bakery.example"
        } }.get()
    }

    fun provideGson(): Gson {
        // Lenient parsing accepts malformed JSON, such as unquoted names, instead of throwing.
        return GsonBuilder().setLenient().create()
    }

    fun createRetrofitBuilder(gson: Gson): Retrofit.Builder {
        // Retrofit asks converter factories in order, so NullableBodyConverterFactory gets the
        // first chance at each type and Gson takes whatever it declines.
        return Retrofit.Builder()
            .addConverterFactory(NullableBodyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
    }

    fun createMapsApi(
        retrofitBuilder: Retrofit.Builder,
        okHttpClientBuilder: OkHttpClient.Builder,
        // Tests point this at the stand-in server.
        mapsBaseUrl: String = "https://maps.googleapis.com/maps/api/",
    ): GeocodeApi {
        // baseUrl and client are set on the passed Retrofit.Builder itself, and baseUrl throws
        // unless the URL path ends in a slash.
        return retrofitBuilder
            .baseUrl(mapsBaseUrl)
            .client(okHttpClientBuilder.build())
            .build()
            .create(GeocodeApi::class.java)
    }

    fun createConfigChannel(): Channel<Any> {
        // Conflated: send never suspends, and a receiver gets only the latest unread value.
        return Channel(Channel.CONFLATED)
    }

    fun asSendChannel(appConfigChannel: Channel<Any>): SendChannel<Any> {
        // Returns the same instance, so the send and receive ends always refer to one channel.
        return appConfigChannel
    }

    fun asReceiveChannel(appConfigChannel: Channel<Any>): ReceiveChannel<Any> {
        return appConfigChannel
    }

    fun createAuthInterceptor(
        appConfigsChannel: SendChannel<Any>,
        headerProvider: HeaderProvider,
    ): OperationInterceptor {
        return OperationInterceptor(appConfigsChannel, headerProvider)
    }

    fun provideApolloClient(
        okHttpClientBuilder: OkHttpClient.Builder,
        authInterceptor: OperationInterceptor,
        baseUrl: String,
        datadogApolloInterceptor: GraphQlLoggingInterceptor,
    ): ApolloClient {
        val okHttpClient = okHttpClientBuilder.build()
        return ApolloClient.Builder().serverUrl("$baseUrl/graphql")
            .okHttpClient(okHttpClient)
            .addInterceptor(authInterceptor)
            .addInterceptor(datadogApolloInterceptor)
            .addCustomScalarAdapter(
                CustomScalars.dateTimeType,
                ValueAdapter(),
            )
            .build()
    }
}

package app.network

import app.input.CustomScalars
import app.input.ValueAdapter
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
import ua.E_2
import java.util.concurrent.TimeUnit

class NetworkModule {
    /**
     * Returns the builder, not a client, so each build() by a caller yields a separate
     * OkHttpClient with these settings.
     */
    fun createHttpClientBuilder(rumResourceAttributesProvider: GraphqlErrorAttributes): OkHttpClient.Builder {
        // Both tracer providers get this same host list.
        val urls = listOf("bakery.example", "googleapis.com")
        val rumTracerProvider = o4.b_2(
            resourceAttributesProvider = rumResourceAttributesProvider,
            firstPartyHosts = urls,
            sampler = b4.a_2(100f),
        )
        val spanTracerProvider = q4.d_2(
            firstPartyHosts = urls,
            sampler = b4.a_2(100f),
        )
        val rumOkHttpInterceptor = o4.a_2.a_3()
        return OkHttpClient.Builder()
            .Q(60, TimeUnit.SECONDS)
            .e(60, TimeUnit.SECONDS)
            .a(
                HttpLoggingInterceptor().apply {
                    // BODY logs full request and response headers and bodies for every call.
                    level = HttpLoggingInterceptor.Level.BODY
                },
            )
            .a(rumTracerProvider)
            .b(spanTracerProvider)
            .i(rumOkHttpInterceptor)
    }

    fun resolveBaseUrl(preferencesRepository: PreferencesRepository): String {
        // Blocks the calling thread until userDataFlow emits; first() throws if the flow completes
        // without emitting.
        return runBlocking {
            val userData = preferencesRepository.userDataFlow().first()
            // Falls back to the default host when user data or its apiUrl is null.
            userData?.apiUrl ?: "https://geo.bakery.example"
        }
    }

    fun provideGson(): Gson {
        return GsonBuilder().e().create()
    }

    fun createRetrofitBuilder(gson: Gson): E_2.b_2 {
        return E_2.b_2()
            .a(NullableBodyConverterFactory())
            .a(va.a_2.f(gson))
    }

    fun createMapsApi(
        retrofitBuilder: E_2.b_2,
        okHttpClientBuilder: OkHttpClient.Builder,
    ): GeocodeApi {
        return retrofitBuilder
            .b("https://maps.googleapis.com/maps/api/")
            .f(okHttpClientBuilder.build())
            .d()
            .b(GeocodeApi::class.java)
    }

    fun createConfigChannel(): Channel<Any> {
        // CONFLATED keeps only the latest value, so sends never suspend and older unread values
        // are dropped.
        return Channel(Channel.CONFLATED)
    }

    fun asSendChannel(appConfigChannel: Channel<Any>): SendChannel<Any> {
        return appConfigChannel
    }

    fun asReceiveChannel(appConfigChannel: Channel<Any>): ReceiveChannel<Any> {
        return appConfigChannel
    }

    fun createAuthInterceptor(
        appConfigsChannel: ReceiveChannel<Any>,
        headerProvider: HeaderProvider,
    ): OperationInterceptor {
        return OperationInterceptor(appConfigsChannel, headerProvider)
    }

    fun provideApolloClient(
        okHttpClientBuilder: OkHttpClient.Builder,
        authInterceptor: OperationInterceptor,
        baseUrl: String,
        datadogApolloInterceptor: GraphQlLoggingInterceptor,
    ): L2.b_2 {
        val okHttpClient = okHttpClientBuilder.build()
        return W2.d_2.d(
            L2.b_2.a_2().X("$baseUrl/graphql"),
            okHttpClient,
        )
            .b(authInterceptor)
            .b(datadogApolloInterceptor)
            .a(
                CustomScalars.dateTimeType,
                ValueAdapter(),
            )
            .c()
    }
}

/*
 * Wires up the GraphQL stack. It provides a singleton Gson and config channel, a fresh OkHttp
 * builder and HeaderProvider for each client, and an ApolloClient assembled from them. The
 * client's auth interceptor holds the send side of the channel, so network code can push actions
 * that the UI reads from the receive side. The client is unscoped, so resolveBaseUrl runs each
 * time a client is built.
 */
package app.di

import app.logging.Logger
import app.network.GraphqlErrorAttributes
import app.network.NetworkModule
import app.repository.PreferencesRepository
import app.tracking.headers.GraphQlLoggingInterceptor
import app.tracking.headers.HeaderProvider
import com.apollographql.apollo.ApolloClient
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import okhttp3.OkHttpClient
import recaptcha.RecaptchaRepository
import javax.inject.Singleton

/** The version the app reports to the backend (headers, device registration, update check). */
const val APP_VERSION_NAME = "8.1.3"

/**
 * Networking, through the app's NetworkModule: the OkHttp builder, the Apollo client and the
 * app-config channel.
 *
 * The OkHttp builder and the Apollo client are unscoped, as in the app's own graph: each
 * data source gets a client built when it first runs a request (they take Lazy<ApolloClient>),
 * with the API base URL stored at that moment (PreferencesRepository.setApiUrl), so a changed
 * base URL reaches the next screens.
 */
@Module
@InstallIn(SingletonComponent::class)
@JvmSuppressWildcards
object NetworkBindings {

    /**
     * One NetworkModule is reused by every provider here; what it builds is scoped by the
     * annotations below, not by this instance.
     */
    private val networkModule = NetworkModule()

    /**
     * Singleton, so the logging interceptor, the error attributes and DataModule's Retrofit
     * builder all use the same Gson.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson = networkModule.provideGson()

    /** A new builder per caller, with the timeouts, logging and tracing interceptors. */
    @Provides
    fun provideOkHttpClientBuilder(gson: Gson): OkHttpClient.Builder =
        networkModule.createHttpClientBuilder(GraphqlErrorAttributes(gson))

    /**
     * Actions from the network layer to the UI ("action_clear_cart", "action_logout"): the
     * Apollo interceptor sends, MainActivity receives.
     */
    @Provides
    @Singleton
    fun provideAppConfigChannel(): Channel<Any> = networkModule.createConfigChannel()

    /**
     * Both views wrap the one singleton channel, so anything sent through the SendChannel arrives
     * at the ReceiveChannel. By type, the sender gets only send operations.
     */
    @Provides
    fun provideAppConfigSendChannel(channel: Channel<Any>): SendChannel<Any> = networkModule.asSendChannel(channel)

    /**
     * A Channel delivers each element once, so if several consumers inject this view, each action
     * reaches only one of them.
     */
    @Provides
    fun provideAppConfigReceiveChannel(channel: Channel<Any>): ReceiveChannel<Any> =
        networkModule.asReceiveChannel(channel)

    /**
     * Unscoped: each Apollo client gets its own HeaderProvider, which its auth interceptor and
     * logging interceptor then share.
     */
    @Provides
    fun provideHeaderProvider(
        preferencesRepository: PreferencesRepository,
        recaptchaRepository: RecaptchaRepository,
    ): HeaderProvider = HeaderProvider(preferencesRepository, recaptchaRepository, APP_VERSION_NAME)

    /** Base URL: the stored API URL (or the app's default host), read when the client is built. */
    @Provides
    fun provideApolloClient(
        okHttpClientBuilder: OkHttpClient.Builder,
        appConfigChannel: SendChannel<Any>,
        headerProvider: HeaderProvider,
        preferencesRepository: PreferencesRepository,
        logger: Logger,
        gson: Gson,
    ): ApolloClient = networkModule.provideApolloClient(
        okHttpClientBuilder,
        networkModule.createAuthInterceptor(appConfigChannel, headerProvider),
        networkModule.resolveBaseUrl(preferencesRepository),
        GraphQlLoggingInterceptor(headerProvider, logger, gson),
    )
}

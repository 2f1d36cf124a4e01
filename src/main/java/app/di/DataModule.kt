/*
 * Builds the data layer from two shared roots. The first is the process-wide proto DataStore,
 * wrapped by PreferencesDataSource. The second is a Lazy ApolloClient, passed to small query
 * helpers that each repository wraps. The repositories are unscoped, so every injection constructs
 * a new repository, a new helper and a new Lazy. Each Lazy builds its client on the first get(),
 * and the base URL is read at that moment. The Room database and the checkout repository are held
 * once per process. Geocoding alone bypasses GraphQL and goes through Retrofit.
 */
package app.di

import android.content.Context
import androidx.datastore.core.DataStore
import app.config.AppConfig
import app.config.PreferencesDataSource
import app.config.ServiceProvider
import app.config.UserPreferencesSerializer
import app.network.NetworkModule
import app.query.GeocodingService
import app.query.ItemsFetcher
import app.query.PagedPairFetcher
import app.query.PairFetcher
import app.repository.GeoCodingRepository
import app.repository.GeoCodingRepositoryImpl
import app.repository.ShippingRepository
import app.repository.ShippingRepositoryImpl
import app.repository.StoreRepository
import app.repository.StoreRepositoryImpl
import androidx.room.Room
import app.query.ApolloListQueries
import app.query.ApolloQueryApi
import app.query.ApolloRecordApi
import app.query.ApolloRemoteQueries
import app.query.ApolloRemoteSource
import app.query.ApolloRepository
import app.query.DetailFetcher
import app.repository.AccountRepository
import app.repository.AccountRepositoryImpl
import app.repository.BiometricRepository
import app.repository.BiometricRepositoryImpl
import app.repository.CheckoutRepository
import app.repository.CheckoutRepositoryImpl
import app.repository.CmsRepository
import app.repository.CmsRepositoryImpl
import app.repository.CountryRepository
import app.repository.CountryRepositoryImpl
import app.repository.LoyaltyRepository
import app.repository.LoyaltyRepositoryImpl
import app.repository.ProductRepository
import app.repository.ProductRepositoryImpl
import app.repository.SearchRepository
import app.repository.SearchRepositoryImpl
import app.repository.StoreMenuRepository
import app.repository.StoreMenuRepositoryImpl
import app.repository.UserRepository
import app.repository.UserRepositoryImpl
import com.syvanix.core.database.InsomniaDatabase
import local.CartLocalDataSource
import com.google.gson.Gson
import com.syvanix.insomnia.R
import okhttp3.OkHttpClient
import app.repository.PreferencesRepository
import app.repository.PreferencesRepositoryImpl
import app.repository.SiteSettingRepository
import app.repository.SiteSettingRepositoryImpl
import com.apollographql.apollo.ApolloClient
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import javax.inject.Singleton

/**
 * Local stores and the repositories (app.repository interfaces bound to their implementations).
 * As in the app's own graph, repositories and data sources are unscoped (each screen gets its own,
 * over the shared DataStore and the Apollo client built for it); the DataStore is one per process.
 */
@Module
@InstallIn(SingletonComponent::class)
object DataModule {

    /** The proto DataStore (file user_preferences.pb): two DataStores on one file are not allowed. */
    @Provides
    @Singleton
    fun provideConfigDataStore(
        @ApplicationContext context: Context,
        @IoDispatcher ioDispatcher: CoroutineDispatcher,
        processScope: CoroutineScope,
    ): DataStore<AppConfig> =
        ServiceProvider.provideConfigDataStore(context, UserPreferencesSerializer(), ioDispatcher, processScope)

    /**
     * Each injection gets a new PreferencesDataSource, but all of them are built on the one
     * singleton DataStore, so a write through one is seen by reads through another.
     */
    @Provides
    fun providePreferencesDataSource(dataStore: DataStore<AppConfig>): PreferencesDataSource =
        PreferencesDataSource(dataStore)

    /**
     * Needs no Apollo client, so it can run before any client exists, for example to store the API
     * URL that clients read when they are built.
     */
    @Provides
    fun providePreferencesRepository(preferencesDataSource: PreferencesDataSource): PreferencesRepository =
        PreferencesRepositoryImpl(preferencesDataSource)

    /**
     * ItemsFetcher receives the Lazy, not a client, so no client is built until it runs its first
     * query.
     */
    @Provides
    fun provideSiteSettingRepository(apolloClient: Lazy<ApolloClient>): SiteSettingRepository =
        SiteSettingRepositoryImpl(ItemsFetcher(apolloClient))

    /**
     * Uses the same lazy pattern. The Lazy is new per injection, so two StoreRepository instances
     * end up with two separate clients.
     */
    @Provides
    fun provideStoreRepository(apolloClient: Lazy<ApolloClient>): StoreRepository =
        StoreRepositoryImpl(PagedPairFetcher(apolloClient))

    /**
     * Shipping follows the same lazy-client pattern, through PairFetcher.
     */
    @Provides
    fun provideShippingRepository(apolloClient: Lazy<ApolloClient>): ShippingRepository =
        ShippingRepositoryImpl(PairFetcher(apolloClient))

    /** Reverse geocoding over the Google Geocoding REST API, with the app's Google Maps key. */
    @Provides
    fun provideGeoCodingRepository(
        @ApplicationContext context: Context,
        gson: Gson,
        okHttpClientBuilder: OkHttpClient.Builder,
    ): GeoCodingRepository {
        // A separate NetworkModule is created here and used only for its factory methods.
        val networkModule = NetworkModule()
        // The Retrofit builder gets the singleton Gson, and the Maps API gets this caller's own
        // OkHttp builder, with the interceptors from NetworkBindings.
        val geocodeApi = networkModule.createMapsApi(networkModule.createRetrofitBuilder(gson), okHttpClientBuilder)
        // The Maps key is resolved from string resources at provide time, so GeocodingService
        // receives the key text rather than a resource id.
        return GeoCodingRepositoryImpl(GeocodingService(geocodeApi, context.getString(R.string.google_maps_key)))
    }

    /**
     * One Room database per process, since Room expects a single instance per database file; the
     * checkout repository reads and writes the cart through it.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): InsomniaDatabase =
        Room.databaseBuilder(context, InsomniaDatabase::class.java, "insomnia-database").build()

    /**
     * Both Apollo helpers receive the same Lazy, so within one AccountRepository they share a
     * single client once it is built.
     */
    @Provides
    fun provideAccountRepository(apolloClient: Lazy<ApolloClient>, preferencesDataSource: PreferencesDataSource): AccountRepository =
        AccountRepositoryImpl(ApolloRepository(apolloClient), ApolloRemoteQueries(apolloClient), preferencesDataSource)

    /**
     * The user repository pairs one Apollo helper with the stored preferences.
     */
    @Provides
    fun provideUserRepository(apolloClient: Lazy<ApolloClient>, preferencesDataSource: PreferencesDataSource): UserRepository =
        UserRepositoryImpl(ApolloRepository(apolloClient), preferencesDataSource)

    /**
     * The argument order differs here: preferences come first and the Apollo helper second, unlike
     * the user and account repositories.
     */
    @Provides
    fun provideBiometricRepository(apolloClient: Lazy<ApolloClient>, preferencesDataSource: PreferencesDataSource): BiometricRepository =
        BiometricRepositoryImpl(preferencesDataSource, ApolloRepository(apolloClient))

    /**
     * Country lookups go through ApolloQueryApi, and the preferences are passed alongside it.
     */
    @Provides
    fun provideCountryRepository(apolloClient: Lazy<ApolloClient>, preferencesDataSource: PreferencesDataSource): CountryRepository =
        CountryRepositoryImpl(ApolloQueryApi(apolloClient), preferencesDataSource)

    /**
     * CMS lists go through ApolloListQueries, together with the preferences.
     */
    @Provides
    fun provideCmsRepository(apolloClient: Lazy<ApolloClient>, preferencesDataSource: PreferencesDataSource): CmsRepository =
        CmsRepositoryImpl(ApolloListQueries(apolloClient), preferencesDataSource)

    /**
     * Loyalty uses only ApolloRecordApi and takes no preferences.
     */
    @Provides
    fun provideLoyaltyRepository(apolloClient: Lazy<ApolloClient>): LoyaltyRepository =
        LoyaltyRepositoryImpl(ApolloRecordApi(apolloClient))

    /**
     * This is a singleton, unlike the other repositories, so every screen shares one
     * CheckoutRepository with the cart kept in Room. Its single Lazy yields the same client on
     * every get(), so that client keeps the base URL that was stored when it was first built.
     */
    @Provides
    @Singleton
    fun provideCheckoutRepository(
        database: InsomniaDatabase,
        apolloClient: Lazy<ApolloClient>,
        preferencesDataSource: PreferencesDataSource,
    ): CheckoutRepository =
        CheckoutRepositoryImpl(CartLocalDataSource(database), ApolloRemoteSource(apolloClient), preferencesDataSource)

    /**
     * Store menus use the same lazy pattern, through DetailFetcher.
     */
    @Provides
    fun provideStoreMenuRepository(apolloClient: Lazy<ApolloClient>): StoreMenuRepository =
        StoreMenuRepositoryImpl(DetailFetcher(apolloClient))

    /**
     * The product and search repositories take the Lazy directly rather than going through a
     * helper.
     */
    @Provides
    fun provideProductRepository(apolloClient: Lazy<ApolloClient>): ProductRepository =
        ProductRepositoryImpl(apolloClient)

    @Provides
    fun provideSearchRepository(apolloClient: Lazy<ApolloClient>): SearchRepository =
        SearchRepositoryImpl(apolloClient)
}

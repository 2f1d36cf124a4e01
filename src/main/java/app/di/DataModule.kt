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

    @Provides
    fun providePreferencesDataSource(dataStore: DataStore<AppConfig>): PreferencesDataSource =
        PreferencesDataSource(dataStore)

    @Provides
    fun providePreferencesRepository(preferencesDataSource: PreferencesDataSource): PreferencesRepository =
        PreferencesRepositoryImpl(preferencesDataSource)

    @Provides
    fun provideSiteSettingRepository(apolloClient: Lazy<ApolloClient>): SiteSettingRepository =
        SiteSettingRepositoryImpl(ItemsFetcher(apolloClient))

    @Provides
    fun provideStoreRepository(apolloClient: Lazy<ApolloClient>): StoreRepository =
        StoreRepositoryImpl(PagedPairFetcher(apolloClient))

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
        val networkModule = NetworkModule()
        val geocodeApi = networkModule.createMapsApi(networkModule.createRetrofitBuilder(gson), okHttpClientBuilder)
        return GeoCodingRepositoryImpl(GeocodingService(geocodeApi, context.getString(R.string.google_maps_key)))
    }
}

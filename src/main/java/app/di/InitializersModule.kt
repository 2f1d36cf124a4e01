package app.di

import app.init.AppInitializers
import app.init.DatadogInitializer
import app.init.Initializer
import app.init.LogTreeInitializer
import app.repository.PreferencesRepository
import app.repository.SiteSettingRepository
import com.datadog.android.log.Logger
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import kotlinx.coroutines.CoroutineScope
import javax.inject.Singleton

/**
 * The start-up steps InsomniaApp.onCreate runs, as a Hilt multibinding set: the log trees first
 * (so the Datadog set-up can log), then Datadog.
 */
@Module
@InstallIn(SingletonComponent::class)
object InitializersModule {

    @Provides
    fun provideAppInitializers(initializers: Set<@JvmSuppressWildcards Initializer>): AppInitializers =
        AppInitializers(initializers)

    @Provides
    @IntoSet
    fun provideLogTreeInitializer(logger: Logger): Initializer = LogTreeInitializer(logger)

    @Provides
    @IntoSet
    fun provideDatadogInitializer(
        processScope: CoroutineScope,
        siteSettingRepository: SiteSettingRepository,
        preferencesRepository: PreferencesRepository,
    ): Initializer = DatadogInitializer(processScope, siteSettingRepository, preferencesRepository)

    /** The Datadog logger behind CrashlyticsTree (release builds). */
    @Provides
    @Singleton
    fun provideDatadogLogger(): Logger = Logger.Builder().build()
}

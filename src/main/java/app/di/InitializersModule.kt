/*
 * Collects start-up steps into a Set<Initializer> through Dagger multibinding and wraps the set in
 * AppInitializers, which the application runs once at start. This module contributes two steps:
 * one that plants the log trees, and a Datadog step that needs the process scope and two
 * repositories.
 */
package app.di

import app.init.AppInitializers
import app.init.DatadogInitializer
import app.init.LogTreeInitializer
import app.repository.PreferencesRepository
import app.repository.SiteSettingRepository
import com.datadog.android.log.Logger
import kotlinx.coroutines.CoroutineScope
import dagger.multibindings.IntoSet
import app.init.Initializer
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.Multibinds

/**
 * The start-up steps InsomniaApp.onCreate runs (AppInitializers), as a Hilt multibinding set.
 * Contributions are @Provides @IntoSet functions returning Initializer; the set may be empty.
 * LogTreeInitializer (log trees) and DatadogInitializer join it once the Datadog and Crashlytics
 * stand-ins (stubs/sdk) exist: see InitializerContributions below.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class InitializersModule {

    @Multibinds
    abstract fun initializers(): Set<Initializer>

    companion object {
        // @JvmSuppressWildcards is needed because Kotlin would otherwise expose Set<? extends
        // Initializer> to Dagger, and no binding matches that type.
        @Provides
        fun provideAppInitializers(initializers: Set<@JvmSuppressWildcards Initializer>): AppInitializers =
            AppInitializers(initializers)

        // A Datadog Logger is built each time the set is assembled and handed to the log-tree
        // step.
        @Provides
        @IntoSet
        fun provideLogTreeInitializer(): Initializer = LogTreeInitializer(Logger.Builder().build())

        // Takes the process scope so its work can outlive every screen. Nothing in this module
        // orders the set, so this step cannot count on the log-tree step having run first.
        @Provides
        @IntoSet
        fun provideDatadogInitializer(
            processScope: CoroutineScope,
            siteSettingRepository: SiteSettingRepository,
            preferencesRepository: PreferencesRepository,
        ): Initializer = DatadogInitializer(processScope, siteSettingRepository, preferencesRepository)
    }
}

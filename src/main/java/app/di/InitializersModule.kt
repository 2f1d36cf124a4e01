package app.di

import app.init.AppInitializers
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
        @Provides
        fun provideAppInitializers(initializers: Set<@JvmSuppressWildcards Initializer>): AppInitializers =
            AppInitializers(initializers)
    }
}

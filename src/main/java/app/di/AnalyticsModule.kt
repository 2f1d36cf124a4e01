/*
 * Sends every analytics event to Timber: the binding module hands LogAppAnalytics to anything that
 * asks for AppAnalytics.
 */
package app.di

import analytics.AppAnalytics
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * AppAnalytics over the planted log trees (Firebase Analytics is not part of this build): each
 * event is one log line with its parameters, built only when the event is logged.
 */
@Singleton
class LogAppAnalytics @Inject constructor() : AppAnalytics {
    /**
     * params is invoked once per call, when the arguments for Timber are built. For example,
     * logEvent("cart_open") { mapOf("items" to 2) } logs "cart_open {items=2}" under the Analytics
     * tag.
     */
    override fun logEvent(name: String, params: () -> Map<String, Any?>) {
        Timber.tag("Analytics").i("%s %s", name, params())
    }
}

@Module
@InstallIn(SingletonComponent::class)
abstract class AnalyticsModule {
    @Binds
    abstract fun bindAppAnalytics(impl: LogAppAnalytics): AppAnalytics
}

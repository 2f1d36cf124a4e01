// Stand-in for the Datadog Android SDK (dd-sdk-android-rum), which the registry here does not serve: only what the app calls.
package com.datadog.android.rum

import com.datadog.android.rum.tracking.ViewTrackingStrategy

/** RUM feature settings, as built by the app; the stand-in only keeps them. */
data class RumConfiguration(
    val applicationId: String,
    val trackUserInteractions: Boolean,
    val trackLongTasks: Boolean,
    val viewTrackingStrategy: ViewTrackingStrategy?,
    val sessionSampleRate: Float,
) {
    class Builder(private val applicationId: String) {
        private var trackUserInteractions = false
        private var trackLongTasks = false
        private var viewTrackingStrategy: ViewTrackingStrategy? = null
        private var sessionSampleRate = 100f

        fun trackUserInteractions(): Builder {
            trackUserInteractions = true
            return this
        }

        fun trackLongTasks(): Builder {
            trackLongTasks = true
            return this
        }

        fun useViewTrackingStrategy(strategy: ViewTrackingStrategy): Builder {
            viewTrackingStrategy = strategy
            return this
        }

        fun setSessionSampleRate(sampleRate: Float): Builder {
            sessionSampleRate = sampleRate
            return this
        }

        fun build(): RumConfiguration = RumConfiguration(
            applicationId,
            trackUserInteractions,
            trackLongTasks,
            viewTrackingStrategy,
            sessionSampleRate,
        )
    }
}

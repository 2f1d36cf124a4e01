/*
 * Builds a RumConfiguration from an application id and a feature configuration that starts from
 * RumSdkFeature.defaultConfiguration. Each setter replaces the held configuration with a modified
 * copy and returns the builder for chaining. build then applies a telemetry sample rate override
 * read from additionalConfig.
 */
package rum

import app.sdk.init.NoOpTargetNamer
import app.sdk.init.TargetNamer
import app.sdk.init.TouchTargetExtraAttributesProvider
import app.sdk.init.ViewTrackingStrategy
import feature.RumSdkFeature
import longtask.LongTaskTrackingStrategy

data class RumConfiguration(
    val applicationId: String,
    val featureConfiguration: RumSdkFeature.Configuration,
) {
    class RumConfigurationBuilder(private val applicationId: String) {
        /**
         * Starts at the default and is only reassigned through copy, so setters never write into
         * the default object.
         */
        private var featureConfiguration =
            RumSdkFeature.defaultConfiguration

        fun build(): RumConfiguration {
            // A telemetry sample rate found in the additional configuration overrides the configured one
            val configuredSamplerate =
                (featureConfiguration.additionalConfig["_dd.telemetry.configuration_sample_rate"] as? Number)?.toFloat()
            // If the key holds a Number such as Int 20, the copy gets telemetrySampleRate 20.0f. A
            // missing key or a non-numeric value such as the String "20" yields null, and the
            // configuration is used unchanged.
            val config =
                configuredSamplerate?.let {
                    featureConfiguration.copy(
                        telemetrySampleRate = it,
                    )
                } ?: featureConfiguration
            return RumConfiguration(applicationId, config)
        }

        /**
         * No range check is made, so the rate is stored exactly as given.
         */
        fun setSessionSampleRate(sampleRate: Float): RumConfigurationBuilder {
            featureConfiguration =
                featureConfiguration.copy(
                    sessionSamplerate = sampleRate,
                )
            return this
        }

        /**
         * A threshold of zero or less stores null instead of a strategy. For example, 0 or -5
         * gives null, while the default 100 becomes LongTaskTrackingStrategy(100).
         */
        fun setLongTaskThresholdMs(thresholdMs: Long = 100): RumConfigurationBuilder {
            featureConfiguration =
                featureConfiguration.copy(
                    longTaskThresholdMs = if (thresholdMs > 0) LongTaskTrackingStrategy(thresholdMs) else null,
                )
            return this
        }

        /**
         * Both fields are replaced together. Calling with defaults resets the providers to an
         * empty array passed through m1 and the namer to a NoOpTargetNamer.
         */
        fun setExtraAttributesProviders(
            touchTargetExtraAttributesProviders: Array<TouchTargetExtraAttributesProvider> = arrayOf(),
            interactionPredicate: TargetNamer = NoOpTargetNamer(),
        ): RumConfigurationBuilder {
            featureConfiguration =
                featureConfiguration.copy(
                    touchTargetExtraAttributesProviders = touchTargetExtraAttributesProviders.m1(),
                    interactionPredicate = interactionPredicate,
                )
            return this
        }

        /**
         * A null strategy is stored as is and overwrites any earlier one.
         */
        fun setViewTrackingStrategy(viewTrackingStrategy: ViewTrackingStrategy?): RumConfigurationBuilder {
            featureConfiguration = featureConfiguration.copy(trackingStrategy = viewTrackingStrategy)
            return this
        }
    }
}

// Stand-in for the Datadog Android SDK (dd-sdk-android-core), which the registry here does not serve: only what the app calls.
package com.datadog.android.core.configuration

import com.datadog.android.DatadogSite

/** The core SDK settings, as built by the app; the stand-in only keeps them. */
data class Configuration(
    val clientToken: String,
    val env: String,
    val variant: String,
    val service: String?,
    val site: DatadogSite,
    val additionalConfig: Map<String, Any>,
) {
    class Builder(
        private val clientToken: String,
        private val env: String,
        private val variant: String = "",
        private val service: String? = null,
    ) {
        private var site: DatadogSite = DatadogSite.US1
        private var additionalConfig: Map<String, Any> = emptyMap()

        fun useSite(site: DatadogSite): Builder {
            this.site = site
            return this
        }

        fun setAdditionalConfiguration(additionalConfig: Map<String, Any>): Builder {
            this.additionalConfig = additionalConfig
            return this
        }

        /**
         * Unlike the real builder, which also holds batching, upload and proxy settings, this one
         * keeps only these six values.
         */
        fun build(): Configuration =
            Configuration(clientToken, env, variant, service, site, additionalConfig)
    }
}

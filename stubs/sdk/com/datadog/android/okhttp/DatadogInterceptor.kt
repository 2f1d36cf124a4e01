// Stand-in for the Datadog Android SDK (dd-sdk-android-okhttp), which the registry here does not
// serve: only what the app calls. Requests pass through unchanged; nothing leaves the device.
package com.datadog.android.okhttp

import com.datadog.android.core.sampling.RateBasedSampler
import com.datadog.android.rum.RumResourceAttributesProvider
import okhttp3.Interceptor
import okhttp3.Response

class DatadogInterceptor(
    val resourceAttributesProvider: RumResourceAttributesProvider? = null,
    val firstPartyHosts: List<String> = emptyList(),
    val sampler: RateBasedSampler<*>? = null,
) : Interceptor {
    /**
     * The real interceptor adds trace headers for first-party hosts and reports RUM resources.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

// Stand-in for the Datadog Android SDK (dd-sdk-android-okhttp), which the registry here does not
// serve: only what the app calls. Requests pass through unchanged (no tracing headers).
package com.datadog.android.okhttp.trace

import com.datadog.android.core.sampling.RateBasedSampler
import okhttp3.Interceptor
import okhttp3.Response

open class TracingInterceptor(
    val firstPartyHosts: List<String> = emptyList(),
    val sampler: RateBasedSampler<*>? = null,
) : Interceptor {
    /**
     * The real interceptor also starts a span per request, chosen by the sampler.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

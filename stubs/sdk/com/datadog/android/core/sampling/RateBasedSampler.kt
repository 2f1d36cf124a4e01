// Stand-in for the Datadog Android SDK (com.datadog.android:dd-sdk-android-*), which the registry
// here does not serve: only what the app calls. Nothing is sampled or sent.
package com.datadog.android.core.sampling

/** Keeps the given percentage of items (the app passes 100f). */
class RateBasedSampler<T : Any>(val sampleRate: Float) {
    /**
     * The real sampler keeps items at random; here 50f drops every item.
     */
    fun sample(item: T): Boolean = sampleRate >= 100f
}

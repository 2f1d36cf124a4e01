// Stand-in for the Datadog Android SDK (dd-sdk-android-trace), which the registry here does not serve: only what the app calls.
package com.datadog.android.trace

/** Records that the Trace feature was enabled; nothing is sent. */
object Trace {
    @Volatile
    var configuration: TraceConfiguration? = null
        internal set

    @JvmStatic
    fun enable(traceConfiguration: TraceConfiguration) {
        // The real enable registers the feature with the SDK core.
        configuration = traceConfiguration
    }

    @JvmStatic
    fun isEnabled(): Boolean = configuration != null
}

// Stand-in for the Datadog Android SDK (dd-sdk-android-trace), which the registry here does not serve: only what the app calls.
package com.datadog.android.trace

/** Trace feature settings; the app uses the defaults only. */
class TraceConfiguration private constructor() {
    class Builder {
        fun build(): TraceConfiguration = TraceConfiguration()
    }
}

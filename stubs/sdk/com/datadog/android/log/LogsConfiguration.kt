// Stand-in for the Datadog Android SDK (dd-sdk-android-logs), which the registry here does not serve: only what the app calls.
package com.datadog.android.log

/** Logs feature settings; the app uses the defaults only. */
class LogsConfiguration private constructor() {
    class Builder {
        fun build(): LogsConfiguration = LogsConfiguration()
    }
}

// Stand-in for the Datadog Android SDK (dd-sdk-android-logs), which the registry here does not serve: only what the app calls.
package com.datadog.android.log

/** Records that the Logs feature was enabled; nothing is sent. */
object Logs {
    @Volatile
    var configuration: LogsConfiguration? = null
        internal set

    @JvmStatic
    fun enable(logsConfiguration: LogsConfiguration) {
        // The real enable registers the feature with the SDK core.
        configuration = logsConfiguration
    }

    @JvmStatic
    fun isEnabled(): Boolean = configuration != null
}

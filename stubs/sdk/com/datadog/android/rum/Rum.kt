// Stand-in for the Datadog Android SDK (dd-sdk-android-rum), which the registry here does not serve: only what the app calls.
package com.datadog.android.rum

/** Records that RUM was enabled; no view or session is tracked or sent. */
object Rum {
    @Volatile
    var configuration: RumConfiguration? = null
        internal set

    @JvmStatic
    fun enable(rumConfiguration: RumConfiguration) {
        // The real enable registers the feature with the SDK core.
        configuration = rumConfiguration
    }

    @JvmStatic
    fun isEnabled(): Boolean = configuration != null
}

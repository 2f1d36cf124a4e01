// Stand-in for the Datadog Android SDK (dd-sdk-android-core), which the registry here does not serve: only what the app calls.
package com.datadog.android

import android.content.Context
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent

/**
 * Records what the app sets up; nothing is collected or sent, nothing leaves the device.
 * initialize() makes isInitialized() true; a second initialize() keeps the first state.
 */
object Datadog {

    /** The user passed to setUserInfo. */
    data class UserInfo(
        val id: String?,
        val name: String?,
        val email: String?,
        val extraInfo: Map<String, Any?>,
    )

    @Volatile
    private var initialized = false

    /** The android.util.Log priority set by setVerbosity (default: nothing below ERROR). */
    @Volatile
    var verbosity: Int = Int.MAX_VALUE
        private set

    @Volatile
    var configuration: Configuration? = null
        private set

    @Volatile
    var trackingConsent: TrackingConsent? = null
        private set

    @Volatile
    var userInfo: UserInfo? = null
        private set

    @JvmStatic
    fun isInitialized(): Boolean = initialized

    @JvmStatic
    fun setVerbosity(level: Int) {
        verbosity = level
    }

    @JvmStatic
    @Synchronized
    fun initialize(context: Context, configuration: Configuration, trackingConsent: TrackingConsent) {
        if (initialized) return
        // The real initialize starts the SDK and its uploads; here the configuration and consent
        // are only stored, and the context is unused.
        this.configuration = configuration
        this.trackingConsent = trackingConsent
        initialized = true
    }

    @JvmStatic
    @JvmOverloads
    fun setUserInfo(
        id: String? = null,
        name: String? = null,
        email: String? = null,
        extraInfo: Map<String, Any?> = emptyMap(),
    ) {
        // The real call attaches this user to later events; here it is only stored.
        userInfo = UserInfo(id, name, email, extraInfo)
    }

    /** Forgets everything recorded (isInitialized() becomes false again), for tests. */
    @JvmStatic
    @Synchronized
    fun stopInstance() {
        initialized = false
        configuration = null
        trackingConsent = null
        userInfo = null
        verbosity = Int.MAX_VALUE
        com.datadog.android.log.Logs.configuration = null
        com.datadog.android.trace.Trace.configuration = null
        com.datadog.android.rum.Rum.configuration = null
    }
}

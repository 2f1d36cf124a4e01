/*
 * Sends log lines to Timber at debug, info, warn and error levels. Instance methods fold an extras
 * map into the message, while companion methods take a plain message only.
 */
package app.logging

import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's logger, over Timber (whatever trees are planted receive the lines).
 * Static calls go through the companion (`Logger.log(msg)`, `Logger.info(msg)`, `Logger.error(e, msg)`);
 * an injected instance takes extras, which are appended to the message.
 */
@Singleton
class Logger @Inject constructor() {

    fun error(message: String, throwable: Throwable? = null, extras: Map<String, Any?> = emptyMap()) =
        Timber.e(throwable, withExtras(message, extras))

    fun warn(message: String, extras: Map<String, Any?> = emptyMap()) = Timber.w(withExtras(message, extras))

    fun info(message: String, extras: Map<String, Any?> = emptyMap()) = Timber.i(withExtras(message, extras))

    /**
     * Extras are appended through Map.toString: message Saved with mapOf("id" to 3) gives Saved
     * {id=3}, and an empty map leaves the message unchanged.
     */
    private fun withExtras(message: String, extras: Map<String, Any?>) =
        if (extras.isEmpty()) message else "$message $extras"

    companion object {
        fun log(message: String) = Timber.d(message)

        fun info(message: String) = Timber.i(message)

        fun error(throwable: Throwable?, message: String) = Timber.e(throwable, message)
    }
}

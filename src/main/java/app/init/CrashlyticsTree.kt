/*
 * A Timber tree that sends every message to Crashlytics and records any attached throwable there
 * as an exception. It then relays the message and throwable to the injected Datadog logger at the
 * level matching the Android log priority.
 */
package app.init

import android.util.Log
import com.datadog.android.log.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree(private val logger: Logger): Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // log to Crashlytics for production builds
        FirebaseCrashlytics.getInstance().log(message)
        if (null != t) {
            FirebaseCrashlytics.getInstance().recordException(t)
        }
        // A priority outside VERBOSE through ASSERT matches no branch, so that message reaches
        // only Crashlytics; the tag is never forwarded.
        when (priority) {
            Log.VERBOSE -> {
                logger.v(message, t)
            }
            Log.DEBUG -> {
                logger.d(message, t)
            }
            Log.INFO -> {
                logger.i(message, t)
            }
            Log.WARN -> {
                logger.w(message, t)
            }
            Log.ERROR -> {
                logger.e(message, t)
            }
            Log.ASSERT -> {
                logger.wtf(message, t)
            }
        }
    }
}

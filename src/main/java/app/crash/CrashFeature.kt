/*
 * Turns crash reporting on and off as a named Feature. enable records the current default
 * uncaught-exception handler, then registers a CrashReportHandler. disable puts that recorded
 * handler back.
 */
package app.crash

import android.content.Context
import app.core.Feature
import app.core.SdkCore
import java.util.concurrent.atomic.AtomicBoolean

class CrashFeature(
    private val sdkCore: SdkCore,
) : Feature {

    override val name: String = HIFI_FEATURE_NAME

    /**
     * This is also set at construction, so calling disable without enable restores the handler
     * that was default then.
     */
    private var previousHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    private val enabled = AtomicBoolean(false)

    override fun enable(appContext: Context) {
        install(appContext)
        enabled.set(true)
    }

    override fun disable() {
        restoreHandler()
        enabled.set(false)
    }

    private fun install(context: Context) {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        CrashReportHandler(sdkCore, context).register()
    }

    private fun restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
    }

    companion object {
        const val HIFI_FEATURE_NAME = "crash"
    }
}

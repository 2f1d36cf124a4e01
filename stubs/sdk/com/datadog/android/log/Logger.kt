// Stand-in for the Datadog Android SDK (dd-sdk-android-logs), which the registry here does not serve: only what the app calls.
package com.datadog.android.log

import android.util.Log

/** Writes each line to android.util.Log (logcat) under the tag "Datadog"; nothing leaves the device. */
class Logger private constructor(private val tag: String) {

    class Builder {
        fun build(): Logger = Logger(TAG)
    }

    @JvmOverloads
    fun v(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        write(Log.VERBOSE, message, throwable)
    }

    @JvmOverloads
    fun d(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        write(Log.DEBUG, message, throwable)
    }

    @JvmOverloads
    fun i(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        write(Log.INFO, message, throwable)
    }

    @JvmOverloads
    fun w(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        write(Log.WARN, message, throwable)
    }

    @JvmOverloads
    fun e(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        write(Log.ERROR, message, throwable)
    }

    @JvmOverloads
    fun wtf(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        write(Log.ASSERT, message, throwable)
    }

    /**
     * Attributes are dropped and every line goes to logcat. The real logger sends lines with their
     * attributes to Datadog and writes to logcat only when its builder enables it.
     */
    private fun write(priority: Int, message: String, throwable: Throwable?) {
        val text = if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable)
        Log.println(priority, tag, text)
    }

    private companion object {
        const val TAG = "Datadog"
    }
}

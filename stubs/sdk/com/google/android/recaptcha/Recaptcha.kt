// Stand-in for the reCAPTCHA Enterprise Android SDK (com.google.android.recaptcha:recaptcha),
// which the registry here does not serve: only what the app calls. The client hands out a local
// token made of the action and a counter; nothing leaves the device.
package com.google.android.recaptcha

import android.app.Application
import java.util.concurrent.atomic.AtomicInteger

class RecaptchaAction private constructor(val action: String) {
    companion object {
        @JvmField val LOGIN = RecaptchaAction("login")
        @JvmField val SIGNUP = RecaptchaAction("signup")
        fun custom(customAction: String) = RecaptchaAction(customAction)
    }
}

interface RecaptchaClient {
    suspend fun execute(recaptchaAction: RecaptchaAction, timeout: Long = 10_000L): Result<String>
}

object Recaptcha {
    suspend fun fetchClient(application: Application, siteKey: String, timeout: Long = 10_000L): RecaptchaClient =
        LocalClient(siteKey)

    private class LocalClient(private val siteKey: String) : RecaptchaClient {
        private val counter = AtomicInteger()
        override suspend fun execute(recaptchaAction: RecaptchaAction, timeout: Long): Result<String> =
            Result.success("stand-in-${recaptchaAction.action}-${counter.incrementAndGet()}")
    }
}

/*
 * Holds one reCAPTCHA Enterprise client for the app and turns token requests into a Result.
 * initialize must finish before getToken is called, because until the client is set getToken
 * returns a failure.
 */
package recaptcha

import android.app.Application
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient
import javax.inject.Inject
import javax.inject.Singleton

/**
 * reCAPTCHA Enterprise: InsomniaApp fetches the client once at start; HeaderProvider asks it for a
 * token when the use_recaptcha site setting is on.
 */
@Singleton
class RecaptchaRepository @Inject constructor() {
    /**
     * Null until initialize completes. The class is a singleton, so every caller shares this one
     * client.
     */
    private var client: RecaptchaClient? = null

    suspend fun initialize(application: Application) {
        client = Recaptcha.fetchClient(application, SITE_KEY)
    }

    /** Fails when initialize has not run. */
    suspend fun getToken(action: RecaptchaAction = RecaptchaAction.LOGIN): Result<String> =
        client?.execute(action) ?: Result.failure(IllegalStateException("reCAPTCHA client not initialized"))

    private companion object {
        const val SITE_KEY = "YOUR_RECAPTCHA_SITE_KEY"
    }
}

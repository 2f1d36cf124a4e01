/*
 * Requests a reCAPTCHA token for the login action and turns the outcome into an ApiResult. A
 * success carries the token. An ApiException is turned into a localized message chosen by its
 * status code. Any other failure gets the generic message.
 */
package recaptcha

import android.app.Activity
import app.result.ApiResult
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.gms.common.api.ApiException
import messages.RecaptchaErrorCodes

class RecaptchaVerifier : ReCaptcha {
    // MARK: - Public

    override suspend fun getToken(activity: Activity): ApiResult<String> {
        return Recaptcha.fetchClient(activity.application, "YOUR_RECAPTCHA_SITE_KEY")
            .execute(RecaptchaAction.LOGIN)
            .fold(
                onSuccess = { token -> ApiResult.Success(token) },
                onFailure = { exception ->
                    if (exception is ApiException) {
                        ApiResult.Error(activity.getString(exception.statusCode.errorMessageRes()))
                    } else {
                        ApiResult.Error(activity.getString(RecaptchaErrorCodes.GENERIC_ERROR))
                    }
                },
            )
    }

    // Maps a status code to the string resource of its error message
    private fun Int.errorMessageRes(): Int {
        // Codes 15 and 12007 both map to the timeout message. Any code not listed falls back to
        // the generic message.
        return when (this) {
            7 -> RecaptchaErrorCodes.NETWORK_ERROR
            13 -> RecaptchaErrorCodes.GENERIC_ERROR
            15 -> RecaptchaErrorCodes.TIMEOUT_ERROR
            12013 -> RecaptchaErrorCodes.SERVICE_ERROR
            12006 -> RecaptchaErrorCodes.INVALID_ARGUMENT
            12007 -> RecaptchaErrorCodes.TIMEOUT_ERROR
            12008 -> RecaptchaErrorCodes.CLIENT_ERROR
            else -> RecaptchaErrorCodes.GENERIC_ERROR
        }
    }
}

package recaptcha

import android.app.Activity
import app.result.ApiResult
import captcha.RecaptchaClient
import captcha.RecaptchaResponse
import com.google.android.gms.common.api.ApiException
import messages.RecaptchaErrorCodes
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until the reCAPTCHA client reports a token or a failure, then returns the token or a
 * user-facing message.
 */
class RecaptchaVerifier : ReCaptcha {
    // MARK: - Public

    override suspend fun verify(activity: Activity): ApiResult<String> {
        // Both listeners are tied to the activity and are removed when it stops.
        return suspendCoroutine { continuation ->
            RecaptchaClient.getClient(activity)
                .execute("YOUR_RECAPTCHA_SITE_KEY")
                .addOnSuccessListener(activity) { response: RecaptchaResponse.Response ->
                    response.token?.let { token ->
                        continuation.resume(ApiResult.Success(token))
                    }
                }
                .addOnFailureListener(activity) { exception ->
                    if (exception is ApiException) {
                        // Only ApiException carries a status code to map; any other failure gets
                        // the generic message.
                        continuation.resume(
                            ApiResult.Error(activity.getString(exception.statusCode.errorMessageRes())),
                        )
                    } else {
                        continuation.resume(ApiResult.Error(activity.getString(RecaptchaErrorCodes.GENERIC_ERROR)))
                    }
                }
        }
    }

    // Maps a status code to the string resource of its error message
    private fun Int.errorMessageRes(): Int {
        // Codes not listed here fall back to the generic message.
        return when (this) {
            7 -> RecaptchaErrorCodes.NETWORK_ERROR
            13 -> RecaptchaErrorCodes.GENERIC_ERROR
            15 -> RecaptchaErrorCodes.RATE_LIMITED
            12013 -> RecaptchaErrorCodes.SERVICE_ERROR
            12006 -> RecaptchaErrorCodes.INVALID_ARGUMENT
            12007 -> RecaptchaErrorCodes.TIMEOUT_ERROR
            12008 -> RecaptchaErrorCodes.CLIENT_ERROR
            else -> RecaptchaErrorCodes.GENERIC_ERROR
        }
    }
}

package recaptcha

import android.app.Activity
import app.result.ApiResult

/** reCAPTCHA for the sign-up and sign-in forms (RecaptchaVerifier, bound in RecaptchaModule). */
interface ReCaptcha {
    /** A token to send with the request, or an error whose message the user can read. */
    suspend fun getToken(activity: Activity): ApiResult<String>
}

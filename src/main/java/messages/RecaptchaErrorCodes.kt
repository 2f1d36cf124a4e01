/*
 * Maps each kind of reCAPTCHA failure to the string resource id of its user-facing message. The
 * values are plain Int ids, resolved with getString or stringResource.
 */
package messages

import com.syvanix.insomnia.R

/** The messages shown for reCAPTCHA failures, by kind of failure. */
object RecaptchaErrorCodes {
    val GENERIC_ERROR = R.string.recaptcha_generic_error
    val NETWORK_ERROR = R.string.recaptcha_network_error
    val RATE_LIMITED = R.string.recaptcha_rate_limited
    val SERVICE_ERROR = R.string.recaptcha_service_error
    val INVALID_ARGUMENT = R.string.recaptcha_invalid_argument
    val TIMEOUT_ERROR = R.string.recaptcha_timeout_error
    val CLIENT_ERROR = R.string.recaptcha_client_error
}

/*
 * Immutable state for the OTP screen. The OTP counts as complete at exactly four characters, and
 * resend is enabled only when the countdown is exactly zero.
 */
package app.otp

data class OtpUiState(
    val loading: Boolean = false,
    val otp: String = "",
    val code: String,
    val phone: String,
    val otpFlow: OtpFlow,
    val otpCountdown: Int = 15,
) {
    val isOtpComplete = otp.length == 4
    val isResendEnabled = otpCountdown == 0

    enum class OtpFlow {
        SIGN_IN_WITH_PHONE,
        CONFIRM_SIGN_UP,
        VERIFY_PHONE,
    }
}

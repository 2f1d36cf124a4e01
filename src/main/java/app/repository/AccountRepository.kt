package app.repository

import app.result.ApiResult
import profile.UserProfile

/**
 * Sign-in, sign-up, one-time codes, passwords and account deletion. Every call that signs the user
 * in stores the returned token before it loads the profile with it.
 */
interface AccountRepository {

    /** LoginQuery (email and password), then MeQuery. */
    suspend fun login(email: String, password: String, recaptchaToken: String): ApiResult<UserProfile>

    /**
     * SignInQuery with email and password, then MeQuery. Success(null) when the telephone is not
     * verified yet: then nothing is stored and the caller goes on to phone verification.
     */
    suspend fun loginWithEmail(email: String, password: String, recaptchaToken: String?): ApiResult<Pair<String, UserProfile>?>

    /** SignInQuery with a phone number: the server sends a one-time code. */
    suspend fun loginWithPhone(code: String, phone: String, recaptchaToken: String?): ApiResult<Unit>

    /** SignUpMutation (passwordless); returns the sign-up id that confirmSignUp takes. */
    suspend fun signUp(
        email: String,
        firstName: String,
        lastName: String,
        code: String,
        phone: String,
        newsletter: Boolean,
        recaptchaToken: String?,
        subscriptionIds: List<Int>,
        inviteCode: String,
    ): ApiResult<String>

    /** SignUpCustomerMutation (email and password), then MeQuery. */
    suspend fun createAccount(email: String, password: String, recaptchaToken: String, newsletter: Boolean): ApiResult<UserProfile>

    /** ConfirmSignupMutation with the sign-up id and the one-time code, then MeQuery. */
    suspend fun confirmSignUp(token: String, otp: String): ApiResult<Pair<String, UserProfile>>

    /** ConfirmTelephoneOtpMutation, then MeQuery. */
    suspend fun verifyTelephoneOtp(
        otp: String,
        code: String,
        phone: String,
        email: String,
        password: String,
    ): ApiResult<Pair<String, UserProfile>>

    /** ResendTelephoneOtpMutation: by phone and dial code, or by sign-up id (token). */
    suspend fun resendOtp(
        code: String = "",
        phone: String = "",
        email: String = "",
        password: String = "",
        token: String? = "",
    ): ApiResult<Boolean>

    /** VerifyPhoneQuery: sends a code to the phone that is to be added; returns the session id. */
    suspend fun requestPhoneVerification(email: String, password: String, prefix: String, phone: String): ApiResult<String>

    /** ResetPasswordMutation: mails a reset link. */
    suspend fun resetPassword(email: String): ApiResult<Boolean>

    /** ChangePasswordMutation with the reset key. */
    suspend fun changePassword(key: String, newPassword: String): ApiResult<Boolean>

    /** ChangeCustomerPasswordMutation for the signed-in customer. */
    suspend fun updateAccount(oldPassword: String, newPassword: String, confirmPassword: String): ApiResult<Boolean>

    /** DeleteCustomerMutation; on success the local session and cached user are cleared. */
    suspend fun deleteAccount(): ApiResult<Unit>

    /** Clears the local session only. */
    suspend fun logout()
}

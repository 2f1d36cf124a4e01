package app.otp

import androidx.lifecycle.SavedStateHandle

class SavedOtpArgs(
    val code: String,
    val phone: String,
    val signUpToken: String?,
    val email: String?,
    val password: String?
) {
    /**
     * Throws IllegalStateException when code or phone is missing. The other three may be null.
     */
    constructor(savedStateHandle: SavedStateHandle) : this(
        code = checkNotNull(savedStateHandle["code"]),
        phone = checkNotNull(savedStateHandle["phone"]),
        signUpToken = savedStateHandle["signUpId"],
        email = savedStateHandle["email"],
        password = savedStateHandle["password"]
    )

    /** Phone verification (after an email sign-in) passes the credentials instead of a sign-up id. */
    val verifyPhoneToken: String? get() = email
}

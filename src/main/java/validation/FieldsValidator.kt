/*
 * Validates form fields. Each method returns null when the value passes and an error object
 * otherwise. The five methods use five different error families: ValidationError, ApiError,
 * NetworkError, GenericError and ServerError.
 */
package validation

import android.util.Patterns
import app.error.ApiError
import app.error.GenericError
import app.error.NetworkError
import app.error.ServerError
import app.error.ValidationError
import javax.inject.Inject

class FieldsValidator @Inject constructor() {
    fun validateConfirmPassword(password: String, confirmPassword: String): ValidationError? {
        return when {
            confirmPassword.isBlank() -> ValidationError.ConfirmRequired
            // The comparison is case-sensitive, so "Abc" against "abc" gives ConfirmMismatch.
            confirmPassword.equals(password).not() -> ValidationError.ConfirmMismatch
            else -> null
        }
    }

    fun validateEmail(email: String, required: Boolean = false): ApiError.Invalid? {
        // An empty optional email passes. Whitespace-only input still goes to the pattern and
        // fails.
        if (!required && email.isEmpty()) {
            return null
        }

        val emailPattern = Patterns.EMAIL_ADDRESS
        return if (!emailPattern.matcher(email).matches()) ApiError.Invalid else null
    }

    fun validatePassword(password: String?): NetworkError.Invalid? {
        return when {
            password.isNullOrBlank() -> {
                NetworkError.Invalid
            }

            // Length counts characters, so "abcdefg" (7) fails and "abcdefgh" passes.
            password.length < 8 -> NetworkError.Invalid

            else -> null
        }
    }

    // Valid only when the value has at least 10 characters, all of them digits.
    fun validatePhone(phoneNumber: String?): GenericError.Invalid? {
        return when {
            phoneNumber.isNullOrBlank() -> GenericError.Invalid

            // "0123456789" passes; "+1234567890" and numbers containing spaces fail the
            // digits-only pattern.
            phoneNumber.length >= 10 && Regex("^[0-9]*$").matches(phoneNumber) -> null

            else -> GenericError.Invalid
        }
    }

    fun validateRequired(value: Any?): ServerError.Missing? {
        // Only null or empty strings count as missing; whitespace-only strings and values of other
        // types pass.
        return if (value == null || (value is String && value.isEmpty())) ServerError.Missing else null
    }
}

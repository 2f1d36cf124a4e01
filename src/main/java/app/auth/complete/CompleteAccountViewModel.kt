/*
 * Holds the complete account form and revalidates a field on every change. Each handler writes the
 * new text and its validator result in one atomic update, so a value and its error never disagree.
 */
package app.auth.complete

import androidx.lifecycle.ViewModel
import app.error.ApiError
import app.error.ServerError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import validation.FieldsValidator

/** The complete account form: names and email, each checked as it is typed. */
data class LoginState(
    val isLoading: Boolean = false,
    val firstName: String = "",
    val firstNameError: ServerError? = null,
    val lastName: String = "",
    val lastNameError: ServerError? = null,
    val email: String = "",
    val emailError: ApiError? = null,
)

/**
 * The validator is injected by Hilt.
 */
@HiltViewModel
class CompleteAccountViewModel @Inject constructor(
    private val fieldsValidator: FieldsValidator,
) : ViewModel() {
    /**
     * Private so only the handlers below change the form; it starts with empty fields and no
     * errors.
     */
    private val mutableState = MutableStateFlow(LoginState())
    val state: StateFlow<LoginState> = mutableState.asStateFlow()

    /**
     * The stored error is whatever validateRequired returns for the new value, replacing the
     * previous one.
     */
    fun onFirstNameChange(value: String) =
        mutableState.update { it.copy(firstName = value, firstNameError = fieldsValidator.validateRequired(value)) }

    fun onLastNameChange(value: String) =
        mutableState.update { it.copy(lastName = value, lastNameError = fieldsValidator.validateRequired(value)) }

    /**
     * Validates with required = true, and the result replaces emailError.
     */
    fun onEmailChange(value: String) =
        mutableState.update { it.copy(email = value, emailError = fieldsValidator.validateEmail(value, required = true)) }
}

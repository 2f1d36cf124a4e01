/*
 * Keeps the change-password form state and submits the new password. The field handlers validate
 * each edit through FieldsValidator and publish a new immutable state via update. The click
 * handler sends the password with a key taken from saved navigation state. On success it clears
 * the form and raises passwordChanged for the screen to react to. All state lives in one
 * MutableStateFlow, exposed read-only as state.
 */
package app.ui.changepassword

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.AccountRepository
import app.checkout2.ErrorHandler
import app.logging.Logger
import app.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import validation.FieldsValidator

@HiltViewModel
class ChangePasswordViewModel @Inject constructor(
    private val fieldsValidator: FieldsValidator,
    private val errorHandler: ErrorHandler,
    private val accountRepository: AccountRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Wraps the SavedStateHandle; its key is sent with the change request.
     */
    private val savedState = ChangePasswordArgs(savedStateHandle)
    private val uiStateFlowMutable: MutableStateFlow<ChangePasswordUiState> =
        MutableStateFlow(ChangePasswordUiState())
    val state: StateFlow<ChangePasswordUiState> = uiStateFlowMutable.asStateFlow()

    fun onPasswordChange(password: String) {
        Logger.log("onPasswordChange called")
        // update retries the lambda if the state changed in the meantime, so the validator may run
        // more than once per call.
        uiStateFlowMutable.update { currentState ->
            currentState.copy(
                password = password,
                passwordError = fieldsValidator.validatePassword(password),
                confirmPasswordError = if (currentState.confirmPassword.isEmpty()) {
                    currentState.confirmPasswordError
                } else {
                    fieldsValidator.validateConfirmPassword(
                        password = password,
                        confirmPassword = currentState.confirmPassword
                    )
                }
            )
        }
    }

    fun onConfirmPasswordChange(confirmPassword: String) {
        Logger.log("onConfirmPasswordChange called")
        // The confirmation is checked against the password held right now. A later edit to the
        // password re-checks it once a confirmation has been entered.
        uiStateFlowMutable.update { currentState ->
            currentState.copy(
                confirmPassword = confirmPassword,
                confirmPasswordError = fieldsValidator.validateConfirmPassword(
                    password = currentState.password,
                    confirmPassword = confirmPassword
                )
            )
        }
    }

    fun onChangePasswordClick() {
        Logger.log("onChangePasswordClick called")
        // Snapshot taken before launching, so the request sends the password held at click time
        // even if the user keeps typing.
        val currentState = uiStateFlowMutable.value

        viewModelScope.launch {
            uiStateFlowMutable.update { it.copy(loading = true) }

            when (val response = accountRepository.changePassword(
                key = savedState.key,
                newPassword = currentState.password
            )) {
                is ApiResult.Success -> {
                    // Clearing both fields also makes canSubmit false, and setting passwordChanged
                    // triggers the route's snackbar.
                    uiStateFlowMutable.update {
                        it.copy(
                            loading = false,
                            password = "",
                            passwordError = null,
                            confirmPassword = "",
                            confirmPasswordError = null,
                            passwordChanged = true
                        )
                    }
                }

                is ApiResult.Error -> {
                    // Only loading is reset, so the typed values remain for a retry; the error
                    // result is passed to errorHandler.showError.
                    uiStateFlowMutable.update { it.copy(loading = false) }
                    errorHandler.showError(response)
                }
            }
        }
    }
}

/*
 * Keeps screen state in a private MutableStateFlow and exposes it read-only. Each email edit
 * stores the value together with its validation error. Submitting marks loading, sends the current
 * email to the repository, then clears loading either way. On success it also empties the field
 * and sets emailSent. On failure it hands the error to the handler.
 */
package app.ui.reset_password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.AccountRepository
import app.checkout2.ErrorHandler
import app.logging.Logger
import app.result.ApiResult
import validation.FieldsValidator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ResetPasswordViewModel @Inject constructor(
    private val fieldsValidator: FieldsValidator,
    private val errorHandler: ErrorHandler,
    private val accountRepository: AccountRepository
) : ViewModel() {

    private val uiStateFlow = MutableStateFlow(ResetPasswordUiState.defaultState)
    val uiState = uiStateFlow.asStateFlow()

    /**
     * Validation runs on every change, so emailError always matches the stored email.
     */
    fun onEmailChange(value: String) {
        Logger.log("onEmailChange called: $value")
        uiStateFlow.update {
            it.copy(
                email = value,
                emailError = fieldsValidator.validateEmail(value)
            )
        }
    }

    fun resetPassword() {
        Logger.log("resetPassword called")
        viewModelScope.launch {
            // Loading is set before the call so the indicator shows while the request is
            // suspended.
            uiStateFlow.update { it.copy(loading = true) }
            // Reads the email at launch time, so it uses what was in the field when the request
            // started.
            when (val result = accountRepository.resetPassword(uiStateFlow.value.email)) {
                is ApiResult.Success -> uiStateFlow.update {
                    it.copy(
                        loading = false,
                        email = "",
                        emailSent = true,
                    )
                }
                is ApiResult.Error -> {
                    uiStateFlow.update { it.copy(loading = false) }
                    errorHandler.handleError(result)
                }
            }
        }
    }
}

/*
 * Drives the phone verification screen: on creation it loads phone prefixes, and after that each
 * edit to the phone or prefix produces a new immutable state that the screen observes. Email and
 * password come from saved state and pass unchanged into the verification request. verifyPhone
 * sends the request with the selected prefix code. On failure it clears loading in the UI state
 * and passes the error to the error handler. On success it sets a separate loading flow to true
 * and leaves the UI state as it is.
 */
package app.ui.phoneverification

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.ApiResult
import app.checkout.PhonePrefix
import app.checkout2.ErrorHandler
import app.error.GenericError
import app.repository.AccountRepository
import app.repository.CountryRepository
import app.logging.Logger
import validation.FieldsValidator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PhoneVerificationViewModel @Inject constructor(
    private val fieldsValidator: FieldsValidator,
    savedStateHandle: SavedStateHandle,
    private val errorHandler: ErrorHandler,
    private val countryRepository: CountryRepository,
    private val accountRepository: AccountRepository,
) : ViewModel() {

    /**
     * Built from the saved state handle; its email and password seed the initial UI state below.
     */
    private val savedCredentials: SavedCredentials = SavedCredentials(savedStateHandle)

    private val mutableUiState =
        MutableStateFlow(
            PhoneVerificationUiState(
                email = savedCredentials.email,
                password = savedCredentials.password
            )
        )
    val uiState = mutableUiState.asStateFlow()

    private val mutableLoading = MutableStateFlow(false)
    val loading = mutableLoading.asStateFlow()

    init {
        Logger.log("init called")
        viewModelScope.launch {
            // On error screenLoading stays true, since only the success branch clears it.
            when (val result = countryRepository.getPhonePrefixes()) {
                is ApiResult.Error -> {
                    errorHandler.handle(result)
                }

                is ApiResult.Success -> {
                    mutableUiState.update {
                        it.copy(screenLoading = false, phonePrefixes = result.data)
                    }
                }
            }
        }
    }

    fun onPhoneChange(value: String) {
        Logger.log("onPhoneChange called: $value")
        // Each change revalidates the phone, so phoneError and therefore canSubmit always match
        // the latest value.
        mutableUiState.update { it.copy(phone = value, phoneError = fieldsValidator.validatePhone(value)) }
    }

    fun onPhoneError(value: GenericError) {
        Logger.log("onPhoneError called: $value")
        mutableUiState.update { it.copy(phoneError = value) }
    }

    fun onPhonePrefixSelected(value: PhonePrefix) {
        Logger.log("onPhonePrefixSelected called: $value")
        mutableUiState.update {
            // Every prefix whose id matches is marked selected and all others are deselected; the
            // phone and its error are reset so the number is entered again under the new prefix.
            it.copy(
                phonePrefixes = it.phonePrefixes.map { prefix ->
                    prefix.copy(selected = prefix.id == value.id )
                },
                phone = "",
                phoneError = null
            )
        }
    }

    fun verifyPhone() {
        Logger.log("verifyPhone called")
        viewModelScope.launch {
            mutableUiState.update { it.copy(loading = true) }
            // Read after the loading update, so the request uses the latest phone and selected
            // prefix.
            val state = mutableUiState.value
            when (val result = accountRepository.requestPhoneVerification(
                email = state.email,
                password = state.password,
                prefix = state.selectedPrefix?.code!!,
                phone = state.phone
            )) {
                is ApiResult.Error -> {
                    // Only the error path resets loading in the UI state.
                    mutableUiState.update { it.copy(loading = false) }
                    errorHandler.handle(result)
                }
                is ApiResult.Success -> mutableLoading.update { true }
            }
        }
    }
}

/*
 * Drives the OTP screen by choosing one of three flows from the saved arguments, keeping the
 * screen state in one state flow and counting the resend timer down once a second. The confirm and
 * resend calls each set loading, call the account repository in viewModelScope and then branch on
 * ApiResult. On error, loading is cleared and the error handler takes over. A successful confirm
 * enqueues the unique token worker and publishes the result pair. A successful resend resets the
 * timer to 15 and restarts it.
 */
package app.otp

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.result.ApiResult
import app.checkout2.ErrorHandler
import app.logging.Logger
import app.repository.AccountRepository
import app.repository.BiometricRepository
import app.user.BiometricState
import profile.UserProfile
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OtpViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val errorHandler: ErrorHandler,
    private val workManager: WorkManager,
    private val firebaseTokenWorkerRequest: OneTimeWorkRequest,
    biometricRepository: BiometricRepository,
    private val accountRepository: AccountRepository,
) : ViewModel() {

    /**
     * Wraps the saved-state arguments. Its tokens, phone, code, email and password are read here
     * and again by the confirm and resend calls.
     */
    private val args = SavedOtpArgs(savedStateHandle)

    private val _uiState = MutableStateFlow(
        OtpUiState(
            code = args.code,
            phone = args.phone,
            otpFlow = when {
                // Order matters here: a non-empty sign-up token wins even if a verify-phone token
                // is also present. With neither token, the flow is phone sign-in.
                !args.signUpToken.isNullOrEmpty() -> {
                    OtpUiState.OtpFlow.CONFIRM_SIGN_UP
                }

                !args.verifyPhoneToken.isNullOrEmpty() -> {
                    OtpUiState.OtpFlow.VERIFY_PHONE
                }

                else -> {
                    OtpUiState.OtpFlow.SIGN_IN_WITH_PHONE
                }
            },
        )
    )
    val uiStateFlow = _uiState.asStateFlow()

    /**
     * Shared in viewModelScope, the upstream stays collected while there is a subscriber and for
     * 5000 ms after the last one leaves. Until the first emission it holds a default
     * BiometricState.
     */
    private val biometricState = biometricRepository.observeBiometricState()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            BiometricState()
        )

    /**
     * Stays null until a confirm call succeeds, then holds the repository's result pair.
     */
    private val _signUpResult = MutableStateFlow<Pair<String, UserProfile>?>(null)
    val signUpResultFlow = _signUpResult.asStateFlow()

    init {
        Logger.log("init called")
        startOtpCountdown()
    }

    private fun startOtpCountdown() {
        Logger.log("startOtpCountdown called")
        viewModelScope.launch {
            // A countdown already at zero or below starts nothing. From 15, the loop waits one
            // second before each of its 15 decrements, so resend is enabled after about 15
            // seconds.
            if (_uiState.value.otpCountdown <= 0) return@launch
            delay(1000)
            while (true) {
                _uiState.update { state -> state.copy(otpCountdown = state.otpCountdown - 1) }
                // Reads the value after the update, so the loop stops exactly at 0.
                if (_uiState.value.otpCountdown <= 0) break
                delay(1000)
            }
        }
    }

    fun confirmSignUp() {
        Logger.log("confirmSignUp called")
        viewModelScope.launch {
            _uiState.update { state -> state.copy(loading = true) }
            val otp = _uiState.value.otp
            // Valid only in the sign-up flow. A null token throws here, inside the coroutine,
            // after loading has already been set.
            val token = args.signUpToken!!
            val response = accountRepository.confirmSignUp(otp = otp, token = token)
            when (response) {
                is ApiResult.Error -> {
                    _uiState.update { state -> state.copy(loading = false) }
                    errorHandler.handleError(response)
                }

                is ApiResult.Success -> {
                    // REPLACE cancels any pending work with this unique name and enqueues this
                    // request in its place.
                    workManager.enqueueUniqueWork(
                        "FirebaseTokenWorker",
                        ExistingWorkPolicy.REPLACE,
                        firebaseTokenWorkerRequest
                    )

                    // On success, loading stays true; only the error branch resets it.
                    _signUpResult.update { response.data }
                }
            }
        }
    }

    fun confirmTelephoneOtp() {
        Logger.log("confirmTelephoneOtp called")
        viewModelScope.launch {
            _uiState.update { state -> state.copy(loading = true) }
            // The snapshot is taken after loading is set, so the OTP entered at this moment is
            // what gets sent. A missing email or password is sent as an empty string.
            val state = _uiState.value
            val response = accountRepository.verifyTelephoneOtp(
                otp = state.otp,
                code = state.code,
                phone = state.phone,
                email = args.email.orEmpty(),
                password = args.password.orEmpty()
            )
            when (response) {
                is ApiResult.Error -> {
                    _uiState.update { state -> state.copy(loading = false) }
                    errorHandler.handleError(response)
                }

                is ApiResult.Success -> {
                    workManager.enqueueUniqueWork(
                        "FirebaseTokenWorker",
                        ExistingWorkPolicy.REPLACE,
                        firebaseTokenWorkerRequest
                    )

                    _signUpResult.update { response.data }
                }
            }
        }
    }

    fun onOtpChange(value: String) {
        Logger.log("onOtpChange called")
        _uiState.update { state ->
            state.copy(otp = value)
        }
    }

    fun resendTelephoneOtp() {
        Logger.log("resendTelephoneOtp called")
        viewModelScope.launch {
            _uiState.update { state -> state.copy(loading = true) }
            // Sign-in and verify-phone resend by phone and code; confirm sign-up resends by its
            // token alone.
            val response = when (_uiState.value.otpFlow) {
                OtpUiState.OtpFlow.SIGN_IN_WITH_PHONE,
                OtpUiState.OtpFlow.VERIFY_PHONE
                    -> {
                    accountRepository.resendOtp(phone = args.phone, code = args.code)
                }

                OtpUiState.OtpFlow.CONFIRM_SIGN_UP -> {
                    accountRepository.resendOtp(token = args.signUpToken)
                }
            }
            when (response) {
                is ApiResult.Error -> {
                    _uiState.update { state -> state.copy(loading = false) }
                    errorHandler.handleError(response)
                }

                is ApiResult.Success -> {
                    // Restores the 15-second window and starts a new countdown coroutine.
                    _uiState.update { state -> state.copy(loading = false, otpCountdown = 15) }
                    startOtpCountdown()
                }
            }
        }
    }
}

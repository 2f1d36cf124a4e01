/*
 * Holds the login form state and performs sign-in. One mutable flow each for the field values, the
 * field errors and the status are merged into uiState. The setters validate on every edit. login
 * reads the current credentials, calls the account repository and, on success, enqueues the
 * injected worker request before publishing the user.
 */
package app.login

import androidx.lifecycle.ViewModel
import app.result.ApiResult
import app.result.DebugConfig as AppConfig
import app.checkout2.ErrorHandler
import validation.FieldsValidator
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.error.ApiError
import app.error.NetworkError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import recaptcha.ReCaptcha as ReCaptchaClient
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.repository.AccountRepository
import app.repository.PreferencesRepository
import app.logging.Logger

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val fieldsValidator: FieldsValidator,
    private val workManager: WorkManager,
    private val firebaseTokenWorkerRequest: OneTimeWorkRequest,
    private val reCaptcha: ReCaptchaClient,
    private val errorHandler: ErrorHandler,
    private val accountRepository: AccountRepository,
    private val preferencesRepository: PreferencesRepository,
) : ViewModel() {


    private val _loginStatus = MutableStateFlow<LoginStatus?>(null)
    private val _email = MutableStateFlow("")
    private val _emailError = MutableStateFlow<ApiError?>(null)
    private val _password = MutableStateFlow("")
    private val _passwordError = MutableStateFlow<NetworkError?>(null)

    /**
     * A change in any of the five sources rebuilds the state. Sharing stops five seconds after the
     * last collector leaves, and the empty state shows until the first combination.
     */
    val uiState: StateFlow<LoginUiState> = combine(
        _loginStatus,
        _email,
        _emailError,
        _password,
        _passwordError,
    ) { status, email, emailError, password, passwordError ->
        LoginUiState(email, emailError, password, passwordError,status)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), LoginUiState.getEmpty())

    init {
        Logger.log("init called")
        // Prefill test account credentials when enabled by the app configuration.
        if (AppConfig.isDebug()) {
            // Picks one of two preset credential pairs. The flows are set directly rather than
            // through the change handlers, so no validation runs and the error flows stay null.
            if (AppConfig.useJudgeAccount()) {
                _email.value = "reviewer@mail.example"
                _password.value = "REVIEW_PASSWORD_PLACEHOLDER"
            } else {
                _email.value = "tester@mail.example"
                _password.value = "TEST_PASSWORD_PLACEHOLDER"
            }
        }
    }

    /**
     * The token defaults to empty and is forwarded unchanged, together with whatever email and
     * password the flows hold when the coroutine runs.
     */
    fun login(token: String = "") {
        Logger.log("login called")
        viewModelScope.launch {
            _loginStatus.value = LoginStatus.Loading
            when (val result = accountRepository.login(_email.value, _password.value, token)) {
                is ApiResult.Success -> {
                    // REPLACE cancels any pending work under the same unique name, so repeated
                    // logins leave only the newest request queued.
                    workManager.enqueueUniqueWork(
                        "FirebaseTokenWorker",
                        ExistingWorkPolicy.REPLACE,
                        firebaseTokenWorkerRequest
                    )
                    _loginStatus.value = LoginStatus.Success(result.data)
                }

                is ApiResult.Error -> {
                    // The failure status carries no detail; the result itself goes to the shared
                    // error handler.
                    _loginStatus.value = LoginStatus.Error
                    errorHandler.handle(result)
                }
            }

        }
    }

    fun onEmailChange(value: String) {
        Logger.log("onEmailChange called: $value")
        _email.value = value
        // Validation runs on every edit, so a null result clears an earlier error at once.
        _emailError.value = fieldsValidator.validateEmail(value)
    }

    fun onPasswordChange(value: String) {
        Logger.log("onPasswordChange called")
        _password.value = value
        _passwordError.value = fieldsValidator.validatePassword(value)
    }
}

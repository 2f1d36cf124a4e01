/*
 * Drives the sign-up screen through one state flow that every handler updates by copying the
 * current SignUpUiState. On creation it loads customer subscriptions, which seed the newsletter
 * choice and clear the screen loader. The field handlers store input and re-run validation.
 * verifyCaptcha obtains a reCaptcha token, saves it and passes it to signUp. signUp creates the
 * account and, on success, schedules the token worker and marks the user logged in.
 */
package ui.auth.signup

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.checkout2.ErrorHandler
import app.result.ApiResult
import app.extensions.toBoolean
import analytics.AppAnalytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import recaptcha.ReCaptcha
import validation.FieldsValidator
import app.repository.AccountRepository
import app.repository.PreferencesRepository
import app.repository.UserRepository
import app.logging.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SignUpViewModel @Inject constructor(
    private val fieldsValidator: FieldsValidator,
    private val userRepository: UserRepository,
    private val workManager: WorkManager,
    private val firebaseTokenWorkerRequest: OneTimeWorkRequest,
    private val reCaptcha: ReCaptcha,
    private val errorHandler: ErrorHandler,
    private val accountRepository: AccountRepository,
    private val preferencesRepository: PreferencesRepository,
    private val appAnalytics: AppAnalytics
) : ViewModel() {
    /**
     * Only this class writes the state; observers get the read-only uiState view.
     */
    private val mutableUiState = MutableStateFlow(SignUpUiState.defaultState)
    val uiState = mutableUiState.asStateFlow()

    init {
        Logger.log("init called")
        viewModelScope.launch {
            // Subscriptions are fetched once per ViewModel instance. A failure is reported and
            // screenLoading is cleared.
            when (val result = userRepository.getCustomerSubscriptions()) {
                is ApiResult.Error -> {
                    mutableUiState.update { it.copy(screenLoading = false) }
                    errorHandler.showError(result)
                }
                is ApiResult.Success -> {
                    // Only the first subscription whose requiresContact() returns true is kept;
                    // later matches are ignored.
                    val customerSubscription = result.data.firstOrNull {
                        it.requiresContact()
                    }
                    // screenLoading is cleared whether or not a matching subscription is found.
                    if (customerSubscription != null) {
                        mutableUiState.update {
                            it.copy(
                                screenLoading = false,
                                optInNewsletter = customerSubscription.defaultValue.toBoolean(),
                                customerSubscription = customerSubscription
                            )
                        }
                    } else {
                        mutableUiState.update { it.copy(screenLoading = false) }
                    }
                }
            }
        }
    }

    fun onConfirmPasswordChange(value: String) {
        Logger.log("onConfirmPasswordChange called")
        mutableUiState.update {
            it.copy(
                confirmPassword = value,
                confirmPasswordError = fieldsValidator.validateConfirmPassword(it.password, value)
            )
        }
    }

    fun onEmailChange(value: String) {
        Logger.log("onEmailChange called: $value")
        mutableUiState.update {
            it.copy(
                email = value,
                emailError = fieldsValidator.validateEmail(value)
            )
        }
    }

    fun onOptInNewsletterChange(value: Boolean) {
        Logger.log("onOptInNewsletterChange called: $value")
        mutableUiState.update {
            it.copy(
                optInNewsletter = value
            )
        }
    }

    fun onPasswordChange(value: String) {
        Logger.log("onPasswordChange called")
        mutableUiState.update {
            it.copy(
                password = value,
                passwordError = fieldsValidator.validatePassword(value),
                confirmPasswordError = if (it.confirmPassword.isEmpty()) {
                    it.confirmPasswordError
                } else {
                    fieldsValidator.validateConfirmPassword(value, it.confirmPassword)
                }
            )
        }
    }

    fun signUp(token: String) {
        Logger.log("signUp called")
        viewModelScope.launch {
            appAnalytics.logEvent("sign_up") { mapOf("sign_up" to uiState.value.email) }

            // loading is set before the request, and it is cleared only on error, because success
            // moves on to loggedIn instead.
            mutableUiState.update { it.copy(loading = true) }

            // Email, password and newsletter choice are read from the latest state, so every edit
            // made up to this point is sent.
            val result = with(mutableUiState.value) {
                accountRepository.createAccount(email, password, token, optInNewsletter)
            }

            if (result is ApiResult.Success) {
                // REPLACE cancels any pending or running work under the same name before enqueuing
                // this request, so repeated sign-ups leave one run under that name.
                workManager.enqueueUniqueWork(
                    "FirebaseTokenWorker",
                    ExistingWorkPolicy.REPLACE,
                    firebaseTokenWorkerRequest
                )

                // me stores the profile that createAccount returned.
                mutableUiState.update {
                    it.copy(
                        loggedIn = true,
                        me = result.data
                    )
                }
            } else if (result is ApiResult.Error) {
                // loading is cleared before the error is shown, so the form is usable again when
                // the message appears.
                mutableUiState.update {
                    it.copy(
                        loading = false
                    )
                }
                errorHandler.showError(result)
            }
        }
    }

    fun verifyCaptcha(activity: Activity) {
        Logger.log("verifyCaptcha called")
        viewModelScope.launch {
            // If the token request fails, the error is shown and signUp is never called.
            val result = reCaptcha.getToken(activity)
            if (result is ApiResult.Success) {
                // The token is saved before sign-up starts, so it stays stored even if account
                // creation fails.
                preferencesRepository.saveRecaptchaToken(result.data)
                // signUp launches its own coroutine, so this call returns without waiting for the
                // account request.
                signUp(result.data)
            } else if (result is ApiResult.Error) {
                errorHandler.showError(result)
            }
        }
    }
}

/*
 * Drives the account screen's sign-in and sign-up form. It keeps one AccountUiState in a StateFlow
 * that the field handlers rewrite through copy, and at creation it loads phone prefixes and
 * customer subscriptions in parallel to fill that state. The sign-in and sign-up methods read the
 * current state, mark it loading, record a verification action in preferences and call
 * AccountRepository. They then publish the outcome either to separate result flows or to
 * ErrorHandler. In debug builds, opening the sign-in tab or switching to email sign-in prefills
 * test credentials.
 */
package account.state

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import analytics.AppAnalytics
import app.checkout.CustomerSubscription
import app.checkout.PhonePrefix
import app.checkout2.ErrorHandler
import app.error.GenericError
import app.logging.Logger
import recaptcha.ReCaptcha
import app.repository.AccountRepository
import app.repository.BiometricRepository
import app.repository.CountryRepository
import app.repository.PreferencesRepository
import app.repository.UserRepository
import app.result.ApiResult
import app.result.DebugConfig
import app.user.BiometricState
import app.util2.BooleanUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import validation.FieldsValidator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import profile.UserProfile

@HiltViewModel
class AccountViewModel @Inject constructor(
    private val fieldsValidator: FieldsValidator,
    private val workManager: WorkManager,
    private val firebaseTokenWorkerRequest: OneTimeWorkRequest,
    private val reCaptcha: ReCaptcha,
    private val userRepository: UserRepository,
    private val errorHandler: ErrorHandler,
    private val savedStateHandle: SavedStateHandle,
    private val biometricRepository: BiometricRepository,
    private val appAnalytics: AppAnalytics,
    private val accountRepository: AccountRepository,
    private val countryRepository: CountryRepository,
    private val preferencesRepository: PreferencesRepository,
) : ViewModel() {

    // ============================
    // UI STATE FLOW
    // ============================

    private val initialTab = TabArgument(savedStateHandle)
    /**
     * Every handler changes this through update with copy, so fields not named in a copy keep
     * their previous values.
     */
    private val _uiState = MutableStateFlow(AccountUiState())
    val uiState: StateFlow<AccountUiState> = _uiState.asStateFlow()

    // ============================
    // BIOMETRIC STATE
    // ============================

    private val biometricState: StateFlow<BiometricState> =
        biometricRepository.observeBiometricState().stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            BiometricState()
        )

    // ============================
    // AUTH RESULT STATE FLOWS
    // ============================

    private val _signUpId = MutableStateFlow<String?>(null)
    /**
     * Holds the data returned by a successful signUp and is exposed as phoneValue; it stays null
     * until then.
     */
    val phoneValue: StateFlow<String?> = _signUpId.asStateFlow()

    /**
     * Set only after an email login that returned non-null data, and published exactly as the
     * repository returned it.
     */
    private val _credentialPair = MutableStateFlow<Pair<String, UserProfile>?>(null)
    val signInResult: StateFlow<Pair<String, UserProfile>?> = _credentialPair.asStateFlow()

    private val _pendingValue = MutableStateFlow<String?>(null)
    private val pendingValue: StateFlow<String?> = _pendingValue.asStateFlow()

    /**
     * Becomes true after a successful phone login and is exposed publicly as emailValid.
     */
    private val _phoneCodeSent = MutableStateFlow(false)
    val emailValid: StateFlow<Boolean> = _phoneCodeSent.asStateFlow()

    /**
     * Becomes true when email login succeeds but returns no credential pair, and is exposed as
     * phoneValid.
     */
    private val _emailSignInDone = MutableStateFlow(false)
    val phoneValid: StateFlow<Boolean> = _emailSignInDone.asStateFlow()

    init {
        Logger.log("init called")

        // Both requests start before either is awaited, so they run concurrently. The user data
        // read then waits for the first emission of the preferences flow.
        viewModelScope.launch {
            val countriesAsync = async { countryRepository.getPhonePrefixes() }
            val subscriptionsAsync = async { userRepository.getCustomerSubscriptions(listOf(1, 3)) }

            val countriesResult = countriesAsync.await()
            val subscriptionsResult  = subscriptionsAsync.await()
            val userData = preferencesRepository.userDataFlow().first()
            val showReferral = BooleanUtils.isTrue(userData?.isPunchhReferralEnabled)

            // The state is filled only when both calls succeed, and that is the only path that
            // clears screenLoading and applies the initial tab. If both fail, only the countries
            // error is shown, because the else-if chain stops at the first Error.
            if (countriesResult is ApiResult.Success && subscriptionsResult is ApiResult.Success) {
                _uiState.update { old ->
                    old.copy(
                        screenLoading = false,
                        tab =   initialTab.tab,
                        phonePrefixes = countriesResult.data,
                        showReferral = showReferral,
                        customerSubscriptions = subscriptionsResult.data.filter {
                            // Keeps only subscriptions for which requiresInput returns true; the
                            // others are never shown or toggled.
                            it.requiresInput()
                        }
                    )
                }
            } else if (countriesResult is ApiResult.Error) {
                errorHandler.showError(countriesResult)
            } else if (subscriptionsResult is ApiResult.Error) {
                errorHandler.showError(subscriptionsResult)
            }
        }

        // Whichever of this and the loading update runs first, the success update copies from the
        // current state and sets no email or password, so the prefill is kept.
        if (initialTab.tab == AccountUiState.AccountTab.SIGN_IN) {
            setMockCredentials()
        }
    }

    /**
     * Load mock credentials for testing
     */
    private fun setMockCredentials() {
        Logger.log("setMockCredentials called")
        // Prefill happens only in debug builds, and UI-test mode uses a different email and
        // password from plain debug. Other builds leave the fields untouched.
        if (DebugConfig.isDebugBuild()) {
            if (DebugConfig.isUiTestEnabled()) {
                _uiState.update { old ->
                    old.copy(
                        email = "uitest@tests.example",
                        password = "<UI_TEST_PASSWORD>"
                    )
                }
            } else {
                _uiState.update { old ->
                    old.copy(
                        email = "debug.user@tests.example",
                        password = "<DEBUG_PASSWORD>"
                    )
                }
            }
        }
    }

    /**
     * Resets the form fields and their errors.
     */
    private fun clearFields() {
        Logger.log("clearFields called")
        // Only the name, email, password and phone values and their errors are reset. Referral
        // code, subscriptions, tab and sign-in type are kept.
        _uiState.update { old ->
            old.copy(
                firstName = "",
                firstNameError = null,
                lastName = "",
                lastNameError = null,
                email = "",
                emailError = null,
                password = "",
                passwordError = null,
                phone = "",
                phoneError = null
            )
        }
    }

    /**
    Phone Error
     */
    fun onPhoneError(value: GenericError){
        Logger.log("onPhoneError called: $value")
        _uiState.update { old ->
            old.copy(phoneError = value)
        }
    }

    /**
    Phone State
     */
    fun onPhonePrefixSelected(value: PhonePrefix) {
        Logger.log("onPhonePrefixSelected called: $value")
        // Marks as selected only the prefixes whose id equals the chosen one and unselects the
        // rest. Phone and its error are reset, so a number typed under the previous prefix is
        // discarded.
        _uiState.update { old ->
            old.copy(
                phonePrefixes = old.phonePrefixes.map { it.copy(selected = it.id == value.id) },
                phone = "",
                phoneError = null
            )
        }
    }

    fun onReferralCodeChange(value: String) {
        Logger.log("onReferralCodeChange called: $value")
        _uiState.update { old ->
            old.copy(referralCode = value)
        }
    }

    fun onTabChange(value: AccountUiState.AccountTab) {
        Logger.log("onTabChange called: $value")
        // Fields are cleared before the tab switch so values typed on one tab do not carry over.
        // Mock credentials are applied afterwards, and only for the sign-in tab, so the clear does
        // not wipe them.
        clearFields()
        _uiState.update { old ->
            old.copy(tab = value)
        }
        if (value == AccountUiState.AccountTab.SIGN_IN) {
            setMockCredentials()
        }
    }

    fun onToggleCustomerSubscription(value: CustomerSubscription) {
        Logger.log("onToggleCustomerSubscription called: $value")
        _uiState.update { old ->
            old.copy(
                customerSubscriptions = old.customerSubscriptions.map {
                    // Matches by equality, so every entry equal to value has checked flipped
                    // (checked becomes unchecked and vice versa), while non-matching entries keep
                    // their state.
                    if (it == value) it.copy(checked = !it.checked) else it
                }
            )
        }
    }

    // ============================
    // SIGN-IN WITH EMAIL
    // ============================

    fun signInWithEmail(otpId: String? = null) {
        Logger.log("signInWithEmail called: $otpId")

        viewModelScope.launch {

            // Logs the attempt with the current email before any request is made.
            appAnalytics.logEvent("login"){
                mapOf(
                    "login" to "email",
                    "email" to _uiState.value.email
                )
            }
            _uiState.update { it.copy(loading = true) }
            // This action is cleared to null only on success and stays set if the call fails.
            preferencesRepository.setVerificationAction("login_with_email")

            // Email and password are read from the state when the request starts, so later edits
            // do not affect this call.
            when (
                val result = accountRepository.loginWithEmail(
                    uiState.value.email,
                    uiState.value.password,
                    otpId
                )
            ) {
                is ApiResult.Success -> {
                    preferencesRepository.setVerificationAction(null)

                    val credentialPair = result.data
                    // Non-null data means credentials came back. The unique work named
                    // FirebaseTokenWorker is then enqueued with REPLACE, which cancels any pending
                    // or running work of that name, and this happens before the credentials are
                    // published. Null data instead raises the flag behind phoneValid, and loading
                    // stays true on both success paths.
                    if (credentialPair != null) {
                        // schedule the Firebase token worker
                        workManager.enqueueUniqueWork(
                            "FirebaseTokenWorker",
                            ExistingWorkPolicy.REPLACE,
                            firebaseTokenWorkerRequest
                        )
                        _credentialPair.update { credentialPair }
                    } else {
                        _emailSignInDone.update { true }
                    }
                }
                is ApiResult.Error -> {
                    // Only failures reset loading before the error is handed to ErrorHandler.
                    _uiState.update { it.copy(loading = false) }
                    errorHandler.showError(result)
                }
            }
        }
    }

// ============================
    // SIGN-IN WITH PHONE
// ============================

    fun signInWithPhone(otpId: String? = null) {
        Logger.log("signInWithPhone called: $otpId")

        viewModelScope.launch {

            appAnalytics.logEvent("login"){
                mapOf(
                    "login" to "mobile_no",
                    "mobile_no" to _uiState.value.phone
                )
            }
            _uiState.update { it.copy(loading = true) }
            preferencesRepository.setVerificationAction("login_with_phone")

            // A selected phone prefix is required here: if phonePrefix or its code is null, the !!
            // throws inside the coroutine.
            when (
                val result = accountRepository.loginWithPhone(
                    uiState.value.phonePrefix?.code!!,
                    uiState.value.phone,
                    otpId
                )
            ) {
                is ApiResult.Success -> {
                    preferencesRepository.setVerificationAction(null)
                    // Success only raises the flag exposed as emailValid; no credentials are
                    // stored and loading stays true.
                    _phoneCodeSent.update { true }
                }
                is ApiResult.Error -> {
                    _uiState.update { it.copy(loading = false) }
                    errorHandler.showError(result)
                }
            }
        }
    }

// ============================
    // SIGN-UP
// ============================

    fun signUp(password: String? = null) {
        Logger.log("signUp called")

        viewModelScope.launch {

            _uiState.update { it.copy(loading = true) }
            preferencesRepository.setVerificationAction("signup")

            // Email, names, phone and referral code come from the state, but the password is the
            // argument, which may be null. The referral code is trimmed, so " AB12 " is sent as
            // "AB12". Like phone sign-in, this needs a selected phone prefix.
            when (val result = accountRepository.signUp(
                uiState.value.email,
                uiState.value.firstName,
                uiState.value.lastName,
                uiState.value.phonePrefix?.code!!,
                uiState.value.phone,
                false,
                password,
                uiState.value.formattedSubscriptions,
                uiState.value.referralCode.trim()
            )) {
                is ApiResult.Success -> {
                    preferencesRepository.setVerificationAction(null)
                    // Publishes the returned data through phoneValue; loading is left set.
                    _signUpId.update { result.data }
                }
                is ApiResult.Error -> {
                    _uiState.update { it.copy(loading = false) }
                    errorHandler.showError(result)
                }
            }
        }
    }

// ============================
    // MODE SWITCH (PHONE ↔ EMAIL)
// ============================

    fun toggleSignInType() {
        Logger.log("toggleSignInType called")
        // Fields are cleared first, so switching discards what was typed. A sign-in type other
        // than PHONE or EMAIL leaves the state unchanged apart from that clear.
        clearFields()

        when (uiState.value.signInType) {

            AccountUiState.SignInType.PHONE -> {
                _uiState.update { old ->
                    old.copy(
                        signInType = AccountUiState.SignInType.EMAIL,
                    )
                }

                // Debug prefill applies only when switching to EMAIL, after the clear so it is not
                // wiped.
                setMockCredentials()
            }

            AccountUiState.SignInType.EMAIL -> {
                _uiState.update { old ->
                    old.copy(
                        signInType = AccountUiState.SignInType.PHONE,
                    )
                }
            }
            else -> Unit
        }
    }

    fun onEmailChange(value: String) {
        Logger.log("onEmailChange called: $value")
        // Email, password and phone are validated on every change, and the validator's result
        // replaces the previous error. First and last name are stored without validation.
        _uiState.update { old -> old.copy(email = value, emailError = fieldsValidator.validateEmail(value)) }
    }

    fun onFirstNameChange(value: String) {
        Logger.log("onFirstNameChange called: $value")
        _uiState.update { old -> old.copy(firstName = value) }
    }

    fun onLastNameChange(value: String) {
        Logger.log("onLastNameChange called: $value")
        _uiState.update { old -> old.copy(lastName = value) }
    }

    fun onPasswordChange(value: String) {
        // Unlike the other change handlers, this log line omits the value.
        Logger.log("onPasswordChange called")
        _uiState.update { old -> old.copy(password = value, passwordError = fieldsValidator.validatePassword(value)) }
    }

    fun onPhoneChange(value: String) {
        Logger.log("onPhoneChange called: $value")
        _uiState.update { old -> old.copy(phone = value, phoneError = fieldsValidator.validatePhone(value)) }
    }
}

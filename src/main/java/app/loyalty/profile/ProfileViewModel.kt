/*
 * Holds the profile screen's state in one StateFlow and fills it from several repositories.
 * loadProfile starts all requests at once, waits for every result, then applies them in a fixed
 * order through the private update methods. The user actions (delete account, logout, remove card,
 * toggle subscription) each launch in viewModelScope, set loading, then clear it and pass failures
 * to ErrorHandler. A separate accountDeleted flow is set to true after a successful deletion or
 * after logout. The loyalty type stored in the user's preferences decides which loyalty data is
 * fetched and shown.
 */
package app.loyalty.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.CmsItem
import app.checkout.CustomerSubscription
import app.checkout2.ErrorHandler
import app.customer.CustomerCard
import app.logging.Logger
import app.repository.AccountRepository
import app.repository.CmsRepository
import app.repository.LoyaltyRepository
import app.repository.PreferencesRepository
import app.repository.UserRepository
import app.result.ApiResult
import app.user.LoyaltyType
import app.util.DateFormats
import app.util.renderMarkup
import app.util2.BooleanUtils
import app.util2.QuantityUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import loyalty.Loyalty
import loyalty.LoyaltyMetric
import loyalty.LoyaltyProfile
import profile.UserProfile
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The subscription's checked flag and type test under the names this view model uses. */
private val CustomerSubscription.isChecked get() = checked
private val CustomerSubscription.isTypeOne get() = typeOne

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val cmsRepository: CmsRepository,
    private val errorHandler: ErrorHandler,
    private val loyaltyRepository: LoyaltyRepository,
    private val accountRepository: AccountRepository,
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {
    /**
     * Every write goes through update, which retries its copy lambda until no other write has
     * happened in between, so concurrent coroutines here cannot lose each other's changes.
     */
    private val stateFlow = MutableStateFlow(ProfileUiState())
    val state: StateFlow<ProfileUiState> = stateFlow.asStateFlow()

    // becomes true once the session has ended (account deleted or logged out)
    private val accountDeletedFlow = MutableStateFlow(false)
    /**
     * Nothing in this class sets the flag back to false, so once it is true it stays true for the
     * life of the view model.
     */
    val accountDeleted = accountDeletedFlow.asStateFlow()

    /**
     * On success loading is left true and the screen state is not changed; only accountDeletedFlow
     * flips. On error, loading is cleared before the error is shown so the screen is usable again.
     */
    fun deleteAccount() {
        Logger.log("deleteAccount called")
        viewModelScope.launch {
            stateFlow.update { it.copy(loading = true) }
            when (val result = accountRepository.deleteAccount()) {
                is ApiResult.Error -> {
                    stateFlow.update { it.copy(loading = false) }
                    errorHandler.showError(result)
                }

                is ApiResult.Success -> {
                    accountDeletedFlow.update { true }
                }
            }
        }
    }

    /**
     * The result of logout is not inspected: accountDeletedFlow becomes true once the call
     * returns, whatever happened. Loading is never cleared here.
     */
    fun logout() {
        Logger.log("logout called")
        viewModelScope.launch {
            stateFlow.update { it.copy(loading = true) }
            accountRepository.logout()
            accountDeletedFlow.update { true }
        }
    }

    /**
     * Removal happens only after the server confirms it. remove drops the first element equal to
     * customerCard; if none matches, the list is left as it was. The list is copied before removal
     * so the old state object is not changed.
     */
    fun removeCustomerCard(customerCard: CustomerCard) {
        Logger.log("removeCustomerCard called: $customerCard")
        viewModelScope.launch {
            stateFlow.update { it.copy(loading = true) }
            when (val result = userRepository.removeCustomerCard(customerCard.id)) {
                is ApiResult.Success -> {
                    stateFlow.update {
                        it.copy(
                            loading = false,
                            customerCards = it.customerCards.toMutableList()
                                .apply { remove(customerCard) }
                        )
                    }
                }

                is ApiResult.Error -> {
                    stateFlow.update { it.copy(loading = false) }
                    errorHandler.showError(result)
                }
            }
        }
    }

    /**
     * While screenLoading is true, loading is set to false; once updateAccountDetails has cleared
     * screenLoading, later calls set loading to true instead.
     */
    fun loadProfile() {
        Logger.log("getProfile called")
        viewModelScope.launch {
            stateFlow.update { it.copy(loading = !it.screenLoading) }

            // first takes the current stored value. When no user data is stored, the loyalty type
            // falls back to EZDINE.
            val userData = preferencesRepository.userDataFlow().first()
            val loyaltyType = userData?.loyaltyType ?: LoyaltyType.EZDINE

            // The profile and metrics requests start only for PUNCHH; for any other type these
            // jobs are null, so the awaited results below are null too.
            val ptchProfileJob = when (loyaltyType) {
                LoyaltyType.PUNCHH -> async { loyaltyRepository.fetchLoyaltyProfile() }
                else -> null
            }

            val ptchMetricsJob = when (loyaltyType) {
                LoyaltyType.PUNCHH -> async { loyaltyRepository.fetchLoyaltyMetrics() }
                else -> null
            }

            // Each async starts at once and runs alongside the others in the launched coroutine.
            // If one of them throws, the launch is cancelled and none of the update methods below
            // runs.
            val loyaltyStatusJob = async { loyaltyRepository.fetchLoyalty() }
            val customerCardsResultJob = async { userRepository.getCustomerCards() }
            val accountDetailsResultJob = async { userRepository.getUserProfile() }
            val customerSubscriptionsResultJob = async { userRepository.getCustomerSubscriptions() }
            val cmsTextsResultJob = async {
                cmsRepository.fetchCmsItems(
                    listOf(
                        "profile_disclaimer_note",
                        "profile_disclaimer_sms_note",
                        "profile_referral_code_title",
                        "profile_referral_code_sub_title"
                    )
                )
            }

            // The order of the awaits does not change the total wait, which is set by the slowest
            // request.
            val accountDetailsResult = accountDetailsResultJob.await()
            val loyaltyStatusResult = loyaltyStatusJob.await()
            val ptchProfileResult = ptchProfileJob?.await()
            val ptchMetricsResult = ptchMetricsJob?.await()
            val customerSubscriptionsResult = customerSubscriptionsResultJob.await()
            val cmsTextsResult = cmsTextsResultJob.await()
            val customerCardsResult = customerCardsResultJob.await()

            // Only updateAccountDetails clears loading and screenLoading, on success or on error.
            // The other updates change only their own fields, and each of them may show its own
            // error.
            updateAccountDetails(accountDetailsResult)
            updateLoyaltyStatus(loyaltyStatusResult)
            updateCustomerCards(customerCardsResult)
            updateSubscription(
                ptchProfileResult,
                ptchMetricsResult,
                loyaltyType,
                loyaltyStatusResult
            )
            updateProfileDisclaimers(customerSubscriptionsResult, cmsTextsResult)

        }
    }

    /**
     * On error the cards already in the state are kept.
     */
    private suspend fun updateCustomerCards(customerCardsResult: ApiResult<List<CustomerCard>>) {
        when (customerCardsResult) {
            is ApiResult.Error -> errorHandler.showError(customerCardsResult)
            is ApiResult.Success -> {
                stateFlow.update { it.copy(customerCards = customerCardsResult.data) }
            }
        }
    }

    /**
     * The server is sent the inverted checked flag. After success, only list entries equal to
     * customerSubscription have their flag flipped; the other entries keep theirs.
     */
    fun toggleCustomerSubscription(customerSubscription: CustomerSubscription) {
        Logger.log("toggleCustomerSubscription called: $customerSubscription")
        viewModelScope.launch {
            stateFlow.update { it.copy(loading = true) }
            val result = userRepository.toggleSubscription(
                customerSubscription.subscriptionId.toInt(),
                !customerSubscription.isChecked
            )
            when (result) {
                is ApiResult.Success -> {
                    stateFlow.update {
                        it.copy(
                            loading = false,
                            customerSubscriptions = it.customerSubscriptions.map {
                                it.copy(
                                    checked = if (it == customerSubscription) !it.isChecked else it.isChecked
                                )
                            }
                        )
                    }
                }

                is ApiResult.Error -> {
                    stateFlow.update { it.copy(loading = false) }
                    errorHandler.showError(result)
                }
            }
        }
    }


    /**
     * If either result failed, the state is left unchanged and only one error is shown: the CMS
     * error when both failed, otherwise the subscriptions error.
     */
    private suspend fun updateProfileDisclaimers(
        profileDisclaimerResult: ApiResult<List<CustomerSubscription>>,
        cmsTextsResult: ApiResult<List<CmsItem>>
    ) {
        if (cmsTextsResult !is ApiResult.Success || profileDisclaimerResult !is ApiResult.Success) {
            if (cmsTextsResult is ApiResult.Error) {
                errorHandler.showError(cmsTextsResult)
            } else if (profileDisclaimerResult is ApiResult.Error) {
                errorHandler.showError(profileDisclaimerResult)
            }
            return
        }

        val disclaimers = arrayListOf<CharSequence>()
        val userData = preferencesRepository.userDataFlow().first()
        val countryShortName = userData?.countryShortName
        // A missing CMS key becomes an empty string. An empty rendered disclaimer adds no marker
        // and no disclaimer line for its subscriptions.
        val profileDisclaimer = cmsTextsResult.data.firstOrNull { it.key == "profile_disclaimer_note" }?.value ?: ""
        val profileDisclaimerText: CharSequence = profileDisclaimer.renderMarkup()
        val profileReferralCodeTitle = cmsTextsResult.data.firstOrNull { it.key == "profile_referral_code_title" }?.value ?: ""
        val profileReferralCodeSubTitle = cmsTextsResult.data.firstOrNull { it.key == "profile_referral_code_sub_title" }?.value ?: ""
        val profileDisclaimerSmsText = cmsTextsResult.data.firstOrNull { it.key == "profile_disclaimer_sms_note" }?.value ?: ""

        val profileDisclaimerSmsTextText: CharSequence = profileDisclaimerSmsText.renderMarkup()

        // Only subscriptions with isTypeOne whose name contains "opt-in", in any case, are kept.
        // For example, with the name "Email opt-in", country "US", keyField "email" and a
        // non-empty disclaimer, the entry becomes "Email opt-in (US) (*)". Each matching entry
        // adds its disclaimer again, so two email entries add the same text twice.
        val customerSubscriptions =
            profileDisclaimerResult.data.filter { it.isTypeOne && it.name.contains("opt-in", true) }
                .map {
                    var name = it.name
                    val builder = StringBuilder()
                    builder.append(name)
                    if (!countryShortName.isNullOrEmpty())
                        builder.append(" ($countryShortName)")
                    if (it.keyField == "email" && profileDisclaimerText.isNotEmpty()) {
                        disclaimers.add(profileDisclaimerText)
                        builder.append(" (*)")
                    } else if (it.keyField == "phone" && profileDisclaimerSmsTextText.isNotEmpty()) {
                        disclaimers.add(profileDisclaimerSmsTextText)
                        builder.append(" (**)")
                    }
                    name = builder.toString()
                    // The checked flag from the server is replaced: an entry counts as checked
                    // when it has a customerIdentifier.
                    it.copy(name = name, checked = it.customerIdentifier != null)
                }
        stateFlow.update {
            it.copy(
                referralCodeTitle = profileReferralCodeTitle,
                referralCodeSubTitle = profileReferralCodeSubTitle,
                customerSubscriptions = customerSubscriptions,
                disclaimers = disclaimers
            )
        }
    }

    /**
     * For PUNCHH, the state changes only when both the profile and the metrics succeeded.
     * Otherwise the profile error is shown first, else the metrics error. For EZDINE, a failed
     * status shows nothing here, because updateLoyaltyStatus already reported it. Other types
     * change nothing. In both branches loyaltyType is stored only together with its data.
     */
    private suspend fun updateSubscription(
        profileResult: ApiResult<LoyaltyProfile?>?,
        metricsResult: ApiResult<List<LoyaltyMetric>>?,
        loyaltyType: LoyaltyType,
        loyaltyStatus: ApiResult<Loyalty?>?
    ) {
        when (loyaltyType) {
            LoyaltyType.PUNCHH -> {
                if (profileResult is ApiResult.Success && metricsResult is ApiResult.Success) {
                    stateFlow.update {
                        it.copy(
                            loyaltyProfile = profileResult.data,
                            loyaltyMetrics = metricsResult.data,
                            loyaltyType = loyaltyType
                        )
                    }
                } else if (profileResult is ApiResult.Error) {
                    errorHandler.showError(profileResult)
                } else if (metricsResult is ApiResult.Error) {
                    errorHandler.showError(metricsResult)
                }
            }

            LoyaltyType.EZDINE -> {
                if (loyaltyStatus is ApiResult.Success) {
                    val rewards = loyaltyStatus.data?.rewards
                    // A null or empty rewards value is shown as "0"; any other string is passed
                    // through unchanged.
                    val intRewards = if (rewards.isNullOrEmpty()) "0" else rewards
                    val loyaltyId = loyaltyStatus.data?.id?.toString() ?: ""
                    stateFlow.update {
                        it.copy(
                            loyaltyId = loyaltyId,
                            points = QuantityUtils.orZero(loyaltyStatus.data?.points),
                            rewards = intRewards,
                            pointsUntilNextReward = QuantityUtils.orZero(loyaltyStatus.data?.pointsUntilNextReward),
                            nextReward = QuantityUtils.orZero(loyaltyStatus.data?.nextReward),
                            loyaltyType = loyaltyType
                        )
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * The error branch clears both loading flags, so a failed profile still removes the loaders.
     * Missing text fields become empty strings.
     */
    private suspend fun updateAccountDetails(accountDetailsResult: ApiResult<UserProfile>) {
        when (accountDetailsResult) {
            is ApiResult.Error -> {
                stateFlow.update { it.copy(screenLoading = false, loading = false) }
                errorHandler.showError(accountDetailsResult)
            }

            is ApiResult.Success -> {
                val userId = accountDetailsResult.data?.id
                val firstName = accountDetailsResult.data?.firstName
                val lastName = accountDetailsResult.data?.lastName
                val email = accountDetailsResult.data?.email
                val prefixTelephone = accountDetailsResult.data?.prefixTelephone ?: ""
                val phoneTelephone = accountDetailsResult.data?.phoneTelephone ?: ""
                // Prefix and number are joined with no separator: "+1" and "5550100" give
                // "+15550100". If either part is null, that part is left out.
                val telephone = prefixTelephone + phoneTelephone
                val dob = accountDetailsResult.data?.birthDay
                // A null birth date, or a null result from formatWithPattern, gives an empty
                // string.
                val birthDay = if (dob != null) DateFormats.formatWithPattern(
                    dob,
                    "MMM dd yyyy"
                ) ?: "" else ""
                val isStudent = accountDetailsResult.data?.isStudent
                // The nullable flag maps to three labels: true to "Yes", false to "No", null to
                // "N/A".
                val isStudentYesNo =
                    if (isStudent == true) "Yes" else if (isStudent == false) "No" else "N/A"
                stateFlow.update {
                    it.copy(
                        screenLoading = false,
                        loading = false,
                        userId = userId.orEmpty(),
                        firstName = firstName.orEmpty(),
                        lastName = lastName.orEmpty(),
                        email = email.orEmpty(),
                        telephone = telephone,
                        birthday = birthDay,
                        studentStatus = isStudentYesNo
                    )
                }
            }
        }
    }

    /**
     * The referral code is shown only when the server sent one and BooleanUtils.isTrue accepts the
     * stored isPunchhReferralEnabled flag; in every other success case it is cleared to an empty
     * string. On error the previous code stays in the state.
     */
    private suspend fun updateLoyaltyStatus(loyaltyStatus: ApiResult<Loyalty?>) {
        when (loyaltyStatus) {
            is ApiResult.Error -> errorHandler.showError(loyaltyStatus)
            is ApiResult.Success -> {
                val userData = preferencesRepository.userDataFlow().first()
                val referralCode =
                    if (loyaltyStatus.data?.referralCode != null && BooleanUtils.isTrue(userData?.isPunchhReferralEnabled)) loyaltyStatus.data?.referralCode else ""
                stateFlow.update { it.copy(referralCode = referralCode ?: "") }
            }
        }
    }
}

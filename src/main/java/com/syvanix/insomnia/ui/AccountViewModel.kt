/*
 * Drives the app's main screen, including its footer menu, promo banners, app-update prompt and
 * Braze setup, and publishes them as one MainUiState in uiState. At start-up it loads the
 * countries and then the site settings. From those settings it builds the menu and emits an
 * InitBraze event on brazeEventsFlow. After that first load, each change of the stored country id
 * refetches the settings and asks for a Braze re-init. The screen reports Braze readiness and the
 * received content cards back through onBrazeInitialized and onCardsDataReceived. Those cards are
 * filtered by country and order code into the hero and ribbon promo states that feed uiState.
 */
package com.syvanix.insomnia.ui

import analytics.AppAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.braze.models.cards.Card
import com.braze.models.cards.ImageOnlyCard
import app.checkout2.ErrorHandler
import common.combine
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logging.Logger
import app.main.MainUiState
import app.ui.menu.MainMenuUiState
import app.checkout.AppUpdateStatus
import app.checkout.Country
import app.checkout.SiteSetting
import org.json.JSONObject
import profile.UserProfile
import app.content.ContentCard
import app.content.RibbonBanner
import app.repository.AccountRepository
import app.repository.BiometricRepository
import app.repository.CountryRepository
import app.repository.PreferencesRepository
import app.repository.SiteSettingRepository
import app.repository.UserRepository
import app.result.ApiResult
import app.util2.orFalse
import common.orZero

/**
 * Hilt-injected view model whose init block starts the loading work, so the settings fetch and the
 * country watcher run as soon as the view model is created.
 */
@HiltViewModel
class AccountViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val appAnalytics: AppAnalytics,
    private val countryRepository: CountryRepository,
    private val siteSettingRepository: SiteSettingRepository,
    private val errorHandler: ErrorHandler,
    private val biometricRepository: BiometricRepository,
    private val accountRepository: AccountRepository,
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {

    /**
     * The screen consumes these events to configure Braze. InitBraze comes from the first settings
     * load, and ReInitBraze comes from reInitBraze after logout, sign-in or a country change. Both
     * carry the saved API key and an optional profile.
     */
    sealed class BrazeEvent {
        data class InitBraze(val brazeApiKey: String, val user: UserProfile?) : BrazeEvent()
        data class ReInitBraze(val brazeApiKey: String, val user: UserProfile?) : BrazeEvent()
    }

    /**
     * Sent as the app version both to the device update call and to the update check.
     */
    private val appVersion = "8.1.3"

    /**
     * Channel() with no capacity is a rendezvous channel, so send in initializeBraze suspends
     * until a collector takes the event. With receiveAsFlow each event goes to only one collector.
     */
    private val brazeEvents = Channel<BrazeEvent>()
    val brazeEventsFlow = brazeEvents.receiveAsFlow()

    private val _ribbonPromoState = MutableStateFlow<RibbonBanner?>(null)
    private val _appUpdateState = MutableStateFlow<AppUpdateStatus?>(null)
    private val _promoCardsState = MutableStateFlow(emptyList<ContentCard>())
    private val _brazeInitState = MutableStateFlow(false)
    /**
     * Built up piece by piece by handleMainMenu from the site settings. Its fields reach the
     * screen through uiState.
     */
    private val _menuState = MutableStateFlow(MainMenuUiState())

    private val _isVisible = MutableStateFlow(true)
    /**
     * Holds MainUiState() until the combined flow first emits. With WhileSubscribed(5000) the
     * upstream flows stay collected for five seconds after the last subscriber leaves.
     */
    val uiState: StateFlow<MainUiState>
    
    init {
        Logger.log("init called")
        val userFlow = preferencesRepository.userDataFlow()
        
        uiState = combine(
            userFlow.map { it?.isDarkTheme.orFalse() }.distinctUntilChanged(),
            _ribbonPromoState,
            _appUpdateState,
            _promoCardsState,
            _brazeInitState,
            _menuState,
            _isVisible,
            biometricRepository.observeBiometricState(),
            CardStateCombiner()
        )
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), MainUiState())

        // Stays true until the initial country and site setting load has finished.
        var isFirstLaunch = true
        // Runs the first load in a fixed order: countries, then site settings, then menu and
        // Braze. A failed country request shows the error and skips the settings, the menu and
        // Braze for this launch.
        viewModelScope.launch {
            when (val countriesResult = countryRepository.getCountries()) {
                is ApiResult.Error -> errorHandler.showError(countriesResult)
                is ApiResult.Success -> {
                    handleCountries(countriesResult.data)

                    // Reads whatever uiState holds at this moment, which is the initial
                    // MainUiState() if the combined flow has not emitted yet.
                    val settingKeys = uiState.value.remoteConfigKeys
                    when (val settingsResult = siteSettingRepository.getSiteSettings(settingKeys)) {
                        is ApiResult.Error -> errorHandler.showError(settingsResult)
                        is ApiResult.Success -> {
                            // Runs before initializeBraze, so the menu state and the persisted
                            // settings are written before the Braze key is looked up.
                            handleMainMenu(settingsResult.data)
                            initializeBraze(settingsResult.data)
                        }
                    }
                }
            }
            // Reached after both success and error, so the country watcher below reacts to later
            // country changes even when the first load failed.
            isFirstLaunch = false
        }
        
        viewModelScope.launch {
            // distinctUntilChanged keeps unrelated preference writes from refetching the settings:
            // only a change of country does.
            preferencesRepository.userDataFlow().map { it.countryId }
                .distinctUntilChanged()
                .collectLatest {
                    // Skipped until the initial load completes, because that load fetches the
                    // settings and sends its own InitBraze.
                    if (isFirstLaunch) return@collectLatest
                    // Errors are only reported; the menu and the cards sync just on success.
                    when (val result = siteSettingRepository.getSiteSettings(uiState.value.remoteConfigKeys)) {
                        is ApiResult.Error -> errorHandler.showError(result)
                        is ApiResult.Success -> {
                            // Only the menu is rebuilt here. initializeBraze is not called again,
                            // so the Braze key saved at start-up stays in use.
                            handleMainMenu(result.data)
                            // Braze is configured again, which refreshes the content cards for
                            // the new country.
                            reInitBraze()
                        }
                    }
                }
        }
    }

    /**
     * Finds the Braze key among the settings, stores it, and then emits InitBraze. It launches its
     * own coroutine, so the caller in init does not wait for the event to be sent.
     */
    private fun initializeBraze(settings: List<SiteSetting>) {
        Logger.log("handleBrazeInitialization called: $settings")
        viewModelScope.launch {
            // Without a braze_app_id_android setting nothing is saved and Braze is never
            // initialised.
            val brazeApiKey = settings.firstOrNull { it.name == "braze_app_id_android" }?.value ?: return@launch
            // Saved before the cart lookup, so the key persists (for reInitBraze) even if later
            // steps fail.
            preferencesRepository.saveBrazeApiKey(brazeApiKey)
            // Reads one snapshot of the stored cart only to learn whether a user is logged in.
            val cart = preferencesRepository.cartFlow().first()
            // The profile is only fetched for a logged-in user; Braze is initialised either way,
            // and a failed fetch initialises it without a profile.
            val user = if (cart.isLoggedIn) {
                when (val result = userRepository.getUserProfile()) {
                    is ApiResult.Error -> {
                        // The error is shown to the user, but initialisation still goes on with a
                        // null profile.
                        errorHandler.showError(result)
                        null
                    }
                    is ApiResult.Success -> result.data
                }
            } else null
            // Suspends until a collector of brazeEventsFlow receives the event.
            brazeEvents.send(BrazeEvent.InitBraze(brazeApiKey, user))
        }
    }

    /**
     * Stores the id of the country the server marks as selected. Only on a first run, when no
     * country id was stored yet, it also clears the cart and saves the full country.
     */
    private suspend fun handleCountries(countries: List<Country>) {
        Logger.log("handleCountries called: $countries")
        val currentUserData = preferencesRepository.userDataFlow().first()
        // Read before setCountryId below, so the check at 170 sees the previously stored id and
        // not the one just written.
        val persistedCountryId = currentUserData?.countryId
        // If several countries are marked selected, the first one wins. If none is, a null id is
        // stored at 168.
        val selectedCountry = countries.find { it.selected }

        preferencesRepository.setCountryId(selectedCountry?.id)
        
        // Example: a stored id of null and a selected country lead to a cleared cart plus a saved
        // country. A stored id of "5" leaves the cart untouched, even when the selected country
        // differs.
        if (selectedCountry != null && persistedCountryId == null) {
            preferencesRepository.clearCart()
            preferencesRepository.setCountry(selectedCountry)
        }
    }

    /**
     * Rebuilds the footer menu from the current user data and the given settings, then persists
     * the settings. Each update call replaces one or two fields on a copy, so names the when does
     * not list leave the menu unchanged.
     */
    private suspend fun handleMainMenu(settings: List<SiteSetting>) {
        Logger.log("handleMainMenu called: $settings")
        val currentUserData = preferencesRepository.userDataFlow().first()
        // When no user data or apiUrl is stored, a fixed base URL and country code are used, so
        // giftCardsUrl is always base URL plus "/gift-cards".
        val baseUrl = currentUserData?.apiUrl ?: "https://geo.shop.example"
        val countryCode = currentUserData?.countryShortName ?: "US"

        _menuState.update { it.copy(
            giftCardsUrl = "$baseUrl/gift-cards",
            selectedCountryShortName = countryCode
        ) }
        
        // Flag settings become true only when their value parses as the integer 1. For example,
        // "1" gives true, while "true", "" or null give false.
        settings.forEach { setting ->
            when (setting.name) {
                "footer_menu_faq_link" -> _menuState.update { it.copy(faqUrl = setting.getValue().orEmpty()) }
                "footer_menu_contact_link" -> _menuState.update { it.copy(contactUrl = setting.getValue().orEmpty()) }
                "is_footer_menu_newsroom_enabled" -> _menuState.update { it.copy(showNewsroom = setting.getValue()?.toIntOrNull() == 1) }
                "is_footer_menu_donations_enabled" -> _menuState.update { it.copy(showDonations = setting.getValue()?.toIntOrNull() == 1) }
                "is_footer_menu_privacy_policy_enabled" -> _menuState.update { it.copy(showPrivacyPolicy = setting.getValue()?.toIntOrNull() == 1) }
                "is_footer_menu_merch_enabled" -> _menuState.update { it.copy(showMerch = setting.getValue()?.toIntOrNull() == 1) }
                "is_footer_menu_careers_enabled" -> _menuState.update { it.copy(showCareers = setting.getValue()?.toIntOrNull() == 1) }
                "is_footer_menu_contact_enabled" -> _menuState.update { it.copy(showContact = setting.getValue()?.toIntOrNull() == 1) }
                "country_selection_enabled" -> _menuState.update { it.copy(showCountries = setting.getValue()?.toIntOrNull() == 1) }
                "is_footer_menu_about_us_enabled" -> _menuState.update { it.copy(showAboutUs = setting.getValue()?.toIntOrNull() == 1) }
                "use_recaptcha" -> {
                    // optInt falls back to 0 when the "android" key is missing, so recaptcha is
                    // enabled only when that key holds 1. A null value gives data null, which is
                    // stored as false.
                    val data = setting.getValue()?.let { JSONObject(it) }
                    // The flag is written in a separate coroutine, so it may land after
                    // setSiteSettings at 243.
                    viewModelScope.launch { 
                        preferencesRepository.setUseRecaptcha(data?.optInt("android", 0) == 1)
                    }
                }
                "footer_menu_corporate_sales_link" -> _menuState.update { it.copy(corporateSalesUrl = setting.getValue().orEmpty()) }
                "footer_menu_about_us_link" -> _menuState.update { it.copy(aboutUsUrl = setting.getValue().orEmpty()) }
                "footer_menu_newsroom_link" -> _menuState.update { it.copy(newsroomUrl = setting.getValue().orEmpty()) }
                "disable_giftcards" -> _menuState.update { it.copy(showGiftCards = setting.getValue()?.toIntOrNull() == 0) }
                "footer_menu_allergen_link" -> _menuState.update { it.copy(allergenUrl = setting.getValue().orEmpty()) }
                "is_footer_menu_corporate_sales_enabled" -> _menuState.update { it.copy(showCorporateSales = setting.getValue()?.toIntOrNull() == 1) }
                "footer_menu_accessibility_link" -> _menuState.update { it.copy(accessibilityUrl = setting.getValue().orEmpty()) }
                "footer_menu_careers_link" -> _menuState.update { it.copy(careersUrl = setting.getValue().orEmpty()) }
                "footer_menu_donations_link" -> _menuState.update { it.copy(donationsUrl = setting.getValue().orEmpty()) }
                "is_footer_menu_terms_enabled" -> _menuState.update { it.copy(showTerms = setting.getValue()?.toIntOrNull() == 1) }
                "footer_menu_terms_link" -> _menuState.update { it.copy(termsUrl = setting.getValue().orEmpty()) }
                "footer_menu_privacy_policy_link" -> _menuState.update { it.copy(privacyPolicyUrl = setting.getValue().orEmpty()) }
                "instagram_link" -> _menuState.update { 
                    // A link setting both sets the URL and decides whether the icon is shown. An
                    // empty or missing value hides it.
                    it.copy(
                        instagramUrl = setting.getValue().orEmpty(), 
                        showInstagram = !setting.getValue().isNullOrEmpty()
                    ) 
                }
                "is_footer_menu_allergen_enabled" -> _menuState.update { it.copy(showAllergen = setting.getValue()?.toIntOrNull() == 1) }
                "tiktok_link" -> _menuState.update { 
                    it.copy(
                        tiktokUrl = setting.getValue().orEmpty(), 
                        showTiktok = !setting.getValue().isNullOrEmpty()
                    ) 
                }
                "facebook_link" -> _menuState.update { 
                    it.copy(
                        facebookUrl = setting.getValue().orEmpty(), 
                        showFacebook = !setting.getValue().isNullOrEmpty()
                    ) 
                }
                "is_footer_menu_accessibility_enabled" -> _menuState.update { it.copy(showAccessibility = setting.getValue()?.toIntOrNull() == 1) }
                "footer_menu_merch_link" -> _menuState.update { it.copy(merchUrl = setting.getValue().orEmpty()) }
                "shipping_active" -> _menuState.update { it.copy(showShipCookies = setting.getValue()?.toIntOrNull() == 1) }
                "is_footer_menu_faq_enabled" -> _menuState.update { it.copy(showFaq = setting.getValue()?.toIntOrNull() == 1) }
            }
        }

        // The raw settings are persisted after the menu fields have been applied.
        preferencesRepository.setSiteSettings(settings)
    }

    /**
     * Clears the session through AccountRepository first, then asks for a Braze re-init with no
     * profile.
     */
    fun logout() {
        Logger.log("logout called")
        viewModelScope.launch {
            accountRepository.logout()
            reInitBraze()
        }
    }

    fun onBrazeInitialized() {
        Logger.log("onBrazeInitialized called")
        // Marks Braze as ready in uiState. Nothing shown here sets it back to false.
        _brazeInitState.update { true }
    }

    /**
     * Called with the Braze content cards. It rebuilds the hero list and the ribbon banner for the
     * current country and cart order code.
     */
    fun onCardsDataReceived(cards: List<Card>) {
        Logger.log("onCardsDataReceived called: $cards")
        viewModelScope.launch {
            val cart = preferencesRepository.cartFlow().first()
            val orderCode = cart?.cartOrderCode
            
            // When the cart has no order code, both promo states keep their previous values, and
            // the cards are not processed.
            if (!orderCode.isNullOrEmpty()) {
                val currentUserData = preferencesRepository.userDataFlow().first()
                val cId = currentUserData?.countryId
                
                val processedHero = getHeroPromoCards(cards, cId, orderCode)
                val processedRibbon = getRibbonPromoCard(cards, cId, orderCode)

                _promoCardsState.update { processedHero }
                _ribbonPromoState.update { processedRibbon }
            }
        }
    }

    fun onDismissAppUpdate() {
        Logger.log("onDismissAppUpdate called")
        _appUpdateState.update { null }
    }

    /**
     * Reads the stored theme and writes its opposite. A missing value counts as light, so the
     * first toggle switches to dark. The change reaches uiState through the user data flow.
     */
    fun onThemeToggled() {
        Logger.log("onThemeToggled called")
        viewModelScope.launch {
            val currentData = preferencesRepository.userDataFlow().first()
            val isDark = currentData?.isDarkTheme.orFalse()
            preferencesRepository.setDarkTheme(!isDark)
        }
    }

    /**
     * Uses the Braze key saved by initializeBraze. If no key was ever saved, no event is sent.
     * trySend does not suspend, unlike the send in initializeBraze.
     */
    fun reInitBraze(profile: UserProfile? = null) {
        Logger.log("reInitBraze called: $profile")
        viewModelScope.launch {
             val key = preferencesRepository.userDataFlow().first()?.brazeApiKey
             if (key != null) brazeEvents.trySend(BrazeEvent.ReInitBraze(key, profile))
        }
    }

    fun setDeviceId(deviceId: String) {
         Logger.log("setDeviceId called: $deviceId")
        viewModelScope.launch {
            // Reports the device id together with appVersion to the user repository.
            userRepository.updateDevice(deviceId, appVersion)
        }
    }

    /**
     * A sign-in finished (login, sign-up, OTP, account screen): the marketing user id and Braze
     * follow the new profile. The session itself was stored by AccountRepository.
     */
    fun setUser(user: UserProfile) {
        setUserId(user.id)
        reInitBraze(user)
    }

    /**
     * Same as setUser; kept as another entry point for callers.
     */
    fun setUserProfile(user: UserProfile) = setUser(user)

    fun onSignedIn(user: UserProfile) = setUser(user)

    fun setUserId(userId: String?) {
         Logger.log("setUserId called: $userId")
        viewModelScope.launch {
            preferencesRepository.setUserId(userId)
        }
    }

    /**
     * Maps the returned code to the first AppUpdateStatus entry with that code. An unknown code
     * leaves the state null, so no update prompt is shown. On error the prompt is cleared before
     * the error is displayed.
     */
    fun checkForUpdate() {
        Logger.log("checkForUpdate called")
        viewModelScope.launch {
            when (val result = userRepository.checkForUpdate(appVersion)) {
                is ApiResult.Success -> _appUpdateState.update { AppUpdateStatus.entries.find { it.code == result.data } }
                is ApiResult.Error -> {
                    _appUpdateState.update { null }
                    errorHandler.showError(result)
                }
            }
        }
    }

    fun clearCart() {
        Logger.log("clearCart called")
        viewModelScope.launch {
            // The analytics event is logged before the stored cart is cleared.
            appAnalytics.logEvent("clear_order", ClearOrderParamsProvider)
            preferencesRepository.clearCart()
        }
    }

    /**
     * Keeps the cards whose country and store extras allow the given country id and order code, in
     * their original order.
     */
    private fun filterCards(cards: List<Card>, countryId: String?, orderCode: String): List<Card> {
        fun Card.getExtra(key: String) = this.extras[key].orEmpty()
        // Splits a comma-separated extra and trims each part. For example, "CA, US" becomes
        // ["CA","US"]. A missing extra becomes "", which splits to [""].
        fun Card.getExtraList(key: String) = getExtra(key).split(",").map { it.trim() }

        return cards.filter { card ->
            val countryMatchesInclude = countryId in card.getExtraList("showCountryIds") || card.getExtra("showCountryIds").isEmpty()
            val countryNotExcluded = countryId !in card.getExtraList("hideCountryIds") || card.getExtra("hideCountryIds").isEmpty()
            val cartMatchesInclude = orderCode in card.getExtraList("showStoreIds") || card.getExtra("showStoreIds").isEmpty()
            // The store lists apply the same include and exclude rules, matched against the cart
            // order code.
            val cartNotExcluded = orderCode !in card.getExtraList("hideStoreIds") || card.getExtra("hideStoreIds").isEmpty()

            countryMatchesInclude && countryNotExcluded && cartMatchesInclude && cartNotExcluded
        }
    }

    private fun getHeroPromoCards(cards: List<Card>, countryId: String?, orderCode: String): List<ContentCard> {
        fun Card.getExtra(key: String) = this.extras[key].orEmpty()

        // Only image-only cards whose template contains "HeroPromo" are kept, sorted by ascending
        // "sort" extra. A missing or non-numeric sort counts as 0, so sorts "3", "", "1" are
        // ordered as 0, 1, 3.
        val validCards = cards.filter { card ->
            card.getExtra("template").contains("HeroPromo") && card is ImageOnlyCard
        }.sortedWith { first, second ->
            first.getExtra("sort").toIntOrNull().orZero().compareTo(second.getExtra("sort").toIntOrNull().orZero())
        }

        if (validCards.isNullOrEmpty()) return emptyList()

        // The cast cannot fail because the filter above kept only ImageOnlyCard instances. A
        // missing extra becomes an empty string in ContentCard.
        return filterCards(validCards, countryId, orderCode).map { card ->
            ContentCard(
                (card as ImageOnlyCard).imageUrl,
                card.getExtra("leftImage"),
                card.getExtra("rightImage"),
                card.url.orEmpty(),
                card.getExtra("actionButtonFill"),
                card.getExtra("actionButtonText"),
                card.getExtra("actionButtonTextColor")
            )
        }
    }

    /**
     * Builds a single ribbon banner from the allowed "RibbonPromo" image-only card with the
     * highest "sort". Returns null when no card qualifies.
     */
    private fun getRibbonPromoCard(cards: List<Card>, countryId: String?, orderCode: String): RibbonBanner? {
        fun Card.getExtra(key: String) = this.extras[key].orEmpty()

        val validCards = cards
            .filter { card ->
                card.getExtra("template").contains("RibbonPromo") && card is ImageOnlyCard
            }
        // maxByOrNull keeps the first card among equal sorts. For example, sorts 2, 5, 5 pick the
        // first card with 5, and an empty list returns null.
        val card = filterCards(validCards, countryId, orderCode).maxByOrNull { it.getExtra("sort").toIntOrNull().orZero() } as ImageOnlyCard? ?: return null

        // hasTimer is true only for the exact extra "1". expiresAt comes straight from the card.
        return RibbonBanner(
            card.getExtra("mainBackgroundColor"),
            card.getExtra("mainText"),
            card.getExtra("mainTextColor"),
            card.getExtra("promoCode"),
            card.getExtra("promoCodeTextColor"),
            card.getExtra("hasTimer") == "1",
            card.getExtra("timerTextColor"),
            card.expiresAt,
            card.url.orEmpty()
        )
    }
}

/** The setting's value, as handleMainMenu reads it. */
private fun SiteSetting.getValue(): String? = value

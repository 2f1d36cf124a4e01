/*
 * Declares the contract for the app's stored settings. Two Flow readers let callers observe user
 * data and the cart, a few one-shot suspend reads return single values, and suspend setters each
 * write one value. Values written here are read back through the flows or a matching getter:
 * setVerificationAction pairs with getVerificationAction, setUseRecaptcha with
 * isEnterpriseVerificationEnabled, and recordReviewPrompt with isReviewEnabled.
 */
package app.repository

import app.checkout.CartItemModel
import app.checkout.Country
import app.checkout.SiteSetting
import app.user.UserData
import kotlinx.coroutines.flow.Flow

/**
 * The locally stored settings (proto DataStore AppConfig): user data and app configuration, and the
 * cart/session. Nothing here calls the network.
 */
interface PreferencesRepository {

    /** User data and configuration; empty stored strings come back as null or a default. */
    fun userDataFlow(): Flow<UserData>

    /** The cart and session; isLoggedIn follows the stored auth token. */
    fun cartFlow(): Flow<CartItemModel>

    /**
     * Replaces the whole stored cart. AddDeliveryAddressViewModel reads cartFlow().first(), copies
     * the result with one field changed and passes it here, so every other field of the saved cart
     * is kept.
     */
    suspend fun saveCart(cart: CartItemModel)

    /** Resets the cart to the sample menu: delivery, store, order code and totals are cleared. */
    suspend fun clearCart()

    /** Stores the auth token; null logs out (isLoggedIn turns false). */
    suspend fun saveAuthToken(authToken: String?)

    /** Stored only while logged in. */
    suspend fun setUserId(userId: String?)

    /**
     * Writes only the country id. setCountry writes the id together with the country's related
     * fields.
     */
    suspend fun setCountryId(countryId: String?)

    /** Country id, short name, currency, phone prefix, and the API and web URLs when they are valid URLs. */
    suspend fun setCountry(country: Country)

    /** The API base URL the Apollo client uses (NetworkModule.resolveBaseUrl). */
    suspend fun setApiUrl(apiUrl: String)

    /** Merged into the stored site settings. */
    suspend fun setSiteSettings(settings: List<SiteSetting>)

    suspend fun setDarkTheme(enabled: Boolean)

    /**
     * The Datadog setters accept null for the id and token. Whether RUM runs is stored separately
     * by setDatadogRumEnabled.
     */
    suspend fun setDatadogApplicationId(applicationId: String?)

    suspend fun setDatadogClientToken(clientToken: String?)

    suspend fun setDatadogRumEnabled(enabled: Boolean)

    /**
     * Accepts null as the token.
     */
    suspend fun updateFirebaseToken(token: String?)

    /** The Braze API key (site setting braze_app_id_android), read back as UserData.brazeApiKey. */
    suspend fun saveBrazeApiKey(key: String)

    /** Stores the reCAPTCHA token the sign-up flow obtained. */
    suspend fun saveRecaptchaToken(token: String?)

    /** Whether requests carry the reCAPTCHA Enterprise verification headers (site setting use_recaptcha). */
    suspend fun setUseRecaptcha(enabled: Boolean)

    /**
     * One-shot read of the flag written by setUseRecaptcha.
     */
    suspend fun isEnterpriseVerificationEnabled(): Boolean

    /** Stores the reCAPTCHA verification action for the next requests ("login_with_email", "signup", ...); null clears it. */
    suspend fun setVerificationAction(action: String?)

    /**
     * The return type is non-null, so a String comes back even after setVerificationAction(null)
     * has cleared the action.
     */
    suspend fun getVerificationAction(): String

    /** True once more than 120 days have passed since the review prompt was last recorded. */
    fun isReviewEnabled(): Flow<Boolean>

    /**
     * Records the current prompt as the latest one, which restarts the 120-day count that
     * isReviewEnabled checks.
     */
    suspend fun recordReviewPrompt()
}

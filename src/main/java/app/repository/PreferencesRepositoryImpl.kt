/*
 * Exposes app preferences by forwarding each call to PreferencesDataSource, and every member
 * except clearCart is a single delegation. Several names differ from their targets: cartFlow reads
 * accountFlow, saveCart calls saveUser, and isReviewEnabled returns staleFlow. clearCart is the
 * only member with logic of its own. It reads the current stored item once, then writes back a
 * modified copy through the same saveUser path that saveCart uses.
 */
package app.repository

import app.checkout.CartItemModel
import app.checkout.Country
import app.checkout.DeliveryType
import app.checkout.SiteSetting
import app.checkout.MenuSource
import app.config.PreferencesDataSource
import kotlinx.coroutines.flow.first

/**
 * Preferences repository implementation.
 */
class PreferencesRepositoryImpl(
    private val preferencesDataSource: PreferencesDataSource
) : PreferencesRepository {

    override fun userDataFlow() = preferencesDataSource.settingsFlow

    /**
     * cartFlow, saveCart and clearCart all work on the same accountFlow and saveUser pair, so
     * whatever either writer saves is what cartFlow emits next.
     */
    override fun cartFlow() = preferencesDataSource.accountFlow

    override suspend fun saveCart(cart: CartItemModel) = preferencesDataSource.saveUser(cart)

    /**
     * A null token is passed through unchanged, and how storage treats it is left to the data
     * source.
     */
    override suspend fun saveAuthToken(authToken: String?) = preferencesDataSource.saveToken(authToken)

    override suspend fun setUserId(userId: String?) = preferencesDataSource.updateUserId(userId)

    override suspend fun setCountryId(countryId: String?) = preferencesDataSource.updateCountryId(countryId)

    override suspend fun setCountry(country: Country) = preferencesDataSource.updateCountry(country)

    override suspend fun setApiUrl(apiUrl: String) = preferencesDataSource.updateApiUrl(apiUrl)

    override suspend fun setSiteSettings(settings: List<SiteSetting>) = preferencesDataSource.updateSiteSettings(settings)

    override suspend fun setDarkTheme(enabled: Boolean) = preferencesDataSource.updateDarkTheme(enabled)

    override suspend fun setDatadogApplicationId(applicationId: String?) =
        preferencesDataSource.updateDatadogApplicationId(applicationId)

    override suspend fun setDatadogClientToken(clientToken: String?) =
        preferencesDataSource.updateDatadogClientToken(clientToken)

    override suspend fun setDatadogRumEnabled(enabled: Boolean) = preferencesDataSource.updateRumApiEnabled(enabled)

    override suspend fun updateFirebaseToken(token: String?) = preferencesDataSource.updateFirebaseToken(token)

    override suspend fun saveBrazeApiKey(key: String) = preferencesDataSource.updateBrazeApiKey(key)

    override suspend fun saveRecaptchaToken(token: String?) = preferencesDataSource.updateRecaptchaToken(token)

    override suspend fun setUseRecaptcha(enabled: Boolean) = preferencesDataSource.updateRecaptchaRequired(enabled)

    /**
     * This reads back the same flag that setUseRecaptcha writes, even though the two names differ.
     */
    override suspend fun isEnterpriseVerificationEnabled() = preferencesDataSource.readRecaptchaRequired()

    override suspend fun setVerificationAction(action: String?) = preferencesDataSource.updateVerificationAction(action)

    /**
     * This returns the value last stored by setVerificationAction.
     */
    override suspend fun getVerificationAction() = preferencesDataSource.readVerificationAction()

    /**
     * The result is a flow rather than a single value, so callers collect it to follow changes.
     */
    override fun isReviewEnabled() = preferencesDataSource.staleFlow

    /**
     * No time is passed in, so the data source decides which timestamp gets stored.
     */
    override suspend fun recordReviewPrompt() = preferencesDataSource.updateReviewDialogShownTimestamp()

    // Switches the stored item to the sample menu, clearing its other details and resetting its amounts
    override suspend fun clearCart() {
        // first() suspends until the flow emits, takes only that one value and ignores later
        // updates.
        val profileCard = preferencesDataSource.accountFlow.first()
        // When nothing is stored yet, nothing is written and the call returns without effect.
        profileCard?.let {
            // Every destination, store and order-code field is cleared and the item count and
            // amounts are set to zero, so no earlier order detail survives the switch to
            // the sample menu.
            preferencesDataSource.saveUser(
                it.copy(
                    menuType = DeliveryType.SAMPLE,
                    destinationAddressId = null,
                    destinationAddress = null,
                    destinationLat = null,
                    destinationLng = null,
                    storeId = MenuSource.SAMPLE_MENU.code.toString(),
                    storeLat = null,
                    storeLng = null,
                    storeAddress = null,
                    cartOrderCode = null,
                    cartTotalItems = 0,
                    cartTotalAmount = 0.0,
                    cartSubTotalAmount = 0.0,
                )
            )
        }
    }
}

/*
 * Wraps a DataStore of AppConfig: two flows turn each stored snapshot into UserData and
 * CartItemModel, and suspend setters write fields back through updateData. Setters store null text
 * as an empty string and a missing coordinate as -1.0, and the flows turn those markers back into
 * null or into fixed defaults. There is no login field; login state comes from a non-empty auth
 * token, which accountFlow and updateUserId both rely on. The one-shot readers take only the
 * current snapshot, while the flows emit again after every write.
 */
package app.config

import android.webkit.URLUtil
import androidx.datastore.core.DataStore
import app.checkout.CartItemModel
import app.checkout.Country
import app.checkout.DeliveryType
import app.checkout.MenuSource
import app.checkout.SiteSetting
import app.user.BiometricData
import app.user.LoyaltyType
import app.user.UserData
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class PreferencesDataSource(private val preferences: DataStore<AppConfig>) {
    /**
     * Emits a fresh UserData on every store change. The terms and privacy links come from site
     * settings when present; otherwise they are the stored web URL, or the default one, plus a
     * fixed path, so an empty webUrl with no setting gives the default site followed by /terms.
     */
    val settingsFlow: Flow<UserData> =
        preferences.data.map {
            // Any exception while parsing the biometric JSON gives null instead of failing, so one
            // bad stored value does not break the whole settings flow.
            val biometric = runCatching { Gson().fromJson(it.biometricData, BiometricData::class.java) }.getOrNull()
            // Empty text reads as null, except country code, currency and both base URLs, which
            // fall back to fixed defaults. A localeId of 0 reads as 1. active_loyalty is matched
            // to a LoyaltyType name ignoring case, with EZDINE for a missing or unknown value. The
            // two flags compute (setting ?: 0) == 1 because elvis binds tighter than ==: "1" gives
            // true, while "2", "yes" or a missing key gives false.
            UserData(
                authToken = it.authToken.ifEmpty { null },
                userId = it.userId.ifEmpty { null },
                deviceId = it.deviceId.ifEmpty { null },
                biometricData = biometric,
                recaptchaToken = it.recaptchaToken,
                autoCompleteToken = it.autoCompleteToken,
                firebaseToken = it.firebaseToken.ifEmpty { null },
                homeAddress = it.homeAddress.ifEmpty { null },
                shippingMethodMinAmount = it.shippingMethodMinAmount.ifEmpty { null },
                brazeApiKey = it.brazeApiKey.ifEmpty { null },
                isRumApiEnabled = it.isRumApiEnabled,
                isDisableSavedCard = it.isDisableSavedCard,
                ddApplicationId = it.ddApplicationId.ifEmpty { null },
                ddClientToken = it.ddClientToken.ifEmpty { null },
                countryId = it.countryId.ifEmpty { null },
                countryShortName = it.countryShortName.ifEmpty { "US" },
                countryPhonePrefixId = it.countryPhonePrefixId.ifEmpty { null },
                currencySymbol = it.currencySymbol.ifEmpty { "$" },
                apiUrl = it.apiUrl.ifEmpty { "https://geo.bakery.example" },
                webUrl = it.webUrl.ifEmpty { "https://bakery.example" },
                isDarkTheme = it.isDarkTheme,
                termsAndConditionsUrl = it.siteSettingsMap["footer_menu_terms_link"].orEmpty().let { link ->
                    link.ifEmpty { "${it.webUrl.ifEmpty { "https://bakery.example" }}/terms" }
                },
                privacyPolicyUrl = it.siteSettingsMap["footer_menu_privacy_policy_link"].orEmpty().let { link ->
                    link.ifEmpty { "${it.webUrl.ifEmpty { "https://bakery.example" }}/privacy-policy" }
                },
                localeId = it.localeId.takeIf { n -> n != 0 } ?: 1,
                loyaltyType = it.siteSettingsMap["active_loyalty"]?.let { value ->
                    LoyaltyType.entries.find { item -> item.name.lowercase() == value.lowercase() }
                } ?: LoyaltyType.EZDINE,
                isEnablePasswordless = it.siteSettingsMap["passwordless_enabled"]?.toIntOrNull() ?: 0 == 1,
                referralOptIn = it.siteSettingsMap["referral_enabled"]?.toIntOrNull() ?: 0 == 1,
            )
        }
    /**
     * Rebuilds the cart snapshot on every store change, undoing saveUser's encoding: -1.0
     * coordinates read as null, an empty serverId as "0", an empty storeId as the SAMPLE_MENU
     * value, and an unknown menu code as DeliveryType.SAMPLE.
     */
    val accountFlow: Flow<CartItemModel> =
        preferences.data.map {
            // isLoggedIn is true exactly when an auth token is stored, so saveToken(null) logs the
            // user out for every collector.
            CartItemModel(
                serverId = it.serverId.ifEmpty { "0" },
                firstName = it.firstName.ifEmpty { null },
                lastName = it.lastName.ifEmpty { null },
                menuType = DeliveryType.entries.find { item -> item.code == it.menuType } ?: DeliveryType.SAMPLE,
                destinationAddressId = it.destinationAddressId.ifEmpty { null },
                destinationAddress = it.destinationAddress.ifEmpty { null },
                destinationLat = it.destinationLat.takeIf { n -> n != -1.0 },
                destinationLng = it.destinationLng.takeIf { n -> n != -1.0 },
                storeId = it.storeId.ifEmpty { MenuSource.SAMPLE_MENU.value.toString() },
                storeLat = it.storeLat.takeIf { n -> n != -1.0 },
                storeLng = it.storeLng.takeIf { n -> n != -1.0 },
                storeAddress = it.storeAddress.ifEmpty { null },
                cartOrderCode = it.cartOrderCode.ifEmpty { null },
                cartTotalItems = it.cartTotalItems,
                cartTotalAmount = it.cartTotalAmount,
                cartSubTotalAmount = it.cartSubTotalAmount,
                isLoggedIn = it.authToken.isNotEmpty(),
            )
        }

    /**
     * Reads the current snapshot once and returns; it does not follow later changes.
     */
    suspend fun readRecaptchaRequired(): Boolean {
        return preferences.data.map { it.isRecaptchaRequired }.first()
    }
    /**
     * Same one-shot read; after updateVerificationAction(null) it returns an empty string, not
     * null.
     */
    suspend fun readVerificationAction(): String {
        return preferences.data.map { it.verificationAction }.first()
    }

    // True once more than 120 days have passed since the stored timestamp.
    val staleFlow: Flow<Boolean> = preferences.data.map {
        // The clock is sampled only when the store emits, so the value does not flip by itself as
        // days pass. Example: a timestamp 121 days old gives 121 > 120, true; one just written by
        // updateReviewDialogShownTimestamp gives 0, false.
        TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - it.reviewDialogShownTimestamp) > 120L
    }

    /**
     * An empty token reads back as null in settingsFlow and as logged out in accountFlow.
     */
    suspend fun saveToken(value: String?) {
        preferences.updateData { it.copy { authToken = value ?: "" } }
    }

    suspend fun updateBrazeApiKey(value: String?) {
        preferences.updateData { it.copy { brazeApiKey = value ?: "" } }
    }

    suspend fun saveDeviceId(value: String?) {
        preferences.updateData { it.copy { deviceId = value ?: "" } }
    }

    /**
     * Writes all country fields in one update. Each URL is replaced only when URLUtil accepts it,
     * so an invalid or null URL keeps the previously stored one; a null currency or id is stored
     * empty and later read as the default symbol or null.
     */
    suspend fun updateCountry(value: Country) {
        preferences.updateData {
            it.copy {
                countryId = value.id ?: ""
                countryShortName = value.shortName
                currencySymbol = value.currencySymbol ?: ""
                if (URLUtil.isValidUrl(value.apiUrl)) {
                    apiUrl = value.apiUrl ?: ""
                }
                if (URLUtil.isValidUrl(value.url)) {
                    webUrl = value.url
                }
                countryPhonePrefixId = value.phonePrefixId?.toString() ?: ""
            }
        }
    }

    suspend fun updateLocaleId(value: Int?) {
        // A null locale id is stored as 1.
        preferences.updateData { it.copy { localeId = value ?: 1 } }
    }

    /** Stores the cart's minimum order amount (shippingMethodMinAmount), which the min-order dialog reads. */
    suspend fun saveShippingMethodMinAmount(value: String?) {
        preferences.updateData { it.copy { shippingMethodMinAmount = value ?: "" } }
    }

    suspend fun updateDarkTheme(value: Boolean) {
        preferences.updateData { it.copy { darkTheme = value } }
    }

    suspend fun updateFirebaseToken(value: String?) {
        preferences.updateData { it.copy { firebaseToken = value ?: "" } }
    }

    /**
     * Changes only the id; the short name, currency and URLs set by updateCountry stay as they
     * were.
     */
    suspend fun updateCountryId(value: String?) {
        preferences.updateData { it.copy { countryId = value ?: "" } }
    }

    suspend fun updateDatadogApplicationId(value: String?) {
        preferences.updateData { it.copy { ddApplicationId = value ?: "" } }
    }

    suspend fun updateDatadogClientToken(value: String?) {
        preferences.updateData { it.copy { ddClientToken = value ?: "" } }
    }

    suspend fun updateRumApiEnabled(value: Boolean) {
        preferences.updateData { it.copy { rumApiEnabled = value } }
    }

    suspend fun updateRecaptchaToken(value: String?) {
        preferences.updateData { it.copy { recaptchaToken = value ?: "" } }
    }

    suspend fun updateRecaptchaRequired(value: Boolean) {
        preferences.updateData { it.copy { recaptchaRequired = value } }
    }

    suspend fun updateVerificationAction(value: String?) {
        preferences.updateData { it.copy { verificationAction = value ?: "" } }
    }

    /**
     * Merges into the stored map: listed names overwrite, unlisted names keep their old values,
     * and a null value is stored as an empty string. With duplicate names, associate keeps the
     * last one.
     */
    suspend fun updateSiteSettings(value: List<SiteSetting>) {
        preferences.updateData {
            it.copy {
                siteSettings.putAllSiteSettings(value.associate { setting -> setting.name to setting.value.orEmpty() })
            }
        }
    }

    /**
     * The auth token is not touched, so saving a cart never changes isLoggedIn.
     */
    suspend fun saveUser(value: CartItemModel) {
        preferences.updateData {
            it.copy {
                serverId = value.serverId
                firstName = value.firstName ?: ""
                lastName = value.lastName ?: ""
                menuType = value.menuType.code
                destinationAddressId = value.destinationAddressId ?: ""
                destinationAddress = value.destinationAddress ?: ""
                destinationLat = value.destinationLat ?: -1.0
                destinationLng = value.destinationLng ?: -1.0
                storeId = value.storeId
                storeLat = value.storeLat ?: -1.0
                storeLng = value.storeLng ?: -1.0
                storeAddress = value.storeAddress ?: ""
                cartOrderCode = value.cartOrderCode ?: ""
                cartTotalItems = value.cartTotalItems
                cartTotalAmount = value.cartTotalAmount
                cartSubTotalAmount = value.cartSubTotalAmount
            }
        }
    }

    suspend fun updateUserId(value: String?) {
        // Login state is read from the current accountFlow snapshot; with no stored token the id
        // is dropped without an error.
        if (accountFlow.firstOrNull()?.isLoggedIn != true) {
            return
        }
        preferences.updateData {
            it.copy { userId = value ?: "" }
        }
    }
    suspend fun updateAutoCompleteToken(value: String?) {
        preferences.updateData {
            it.copy { autoCompleteToken = value ?: "" }
        }
    }

    /**
     * Restarts the 120-day count, so staleFlow emits false after this write.
     */
    suspend fun updateReviewDialogShownTimestamp() {
        preferences.updateData {
            it.copy { reviewDialogShownTimestamp = System.currentTimeMillis() }
        }
    }

    /** Sets the API base URL as it stands (updateCountry keeps only valid URLs from a Country). */
    suspend fun updateApiUrl(value: String) {
        preferences.updateData { it.copy { apiUrl = value } }
    }
}

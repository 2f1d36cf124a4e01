/*
 * Holds the main menu screen's display state as one immutable value: flags for which entries to
 * show, the URLs those entries open, the selected country's short name, the theme choice and the
 * biometric state. Each show flag defaults to false, so a default instance hides every flagged
 * entry.
 */
package app.ui.menu

import app.user.BiometricState
import java.util.Calendar

data class MainMenuUiState(
    val showShipCookies: Boolean = false,
    val showCookieMagic: Boolean = false,
    val showGiftCards: Boolean = false,
    val showCountries: Boolean = false,
    val showNewsroom: Boolean = false,
    val showFaq: Boolean = false,
    val showPrivacyPolicy: Boolean = false,
    val showTerms: Boolean = false,
    val showAccessibility: Boolean = false,
    val showContact: Boolean = false,
    val showAboutUs: Boolean = false,
    val showCareers: Boolean = false,
    val showCorporateSales: Boolean = false,
    val showDonations: Boolean = false,
    val showMerch: Boolean = false,
    val showAllergen: Boolean = false,
    val showTiktok: Boolean = false,
    val showInstagram: Boolean = false,
    val showFacebook: Boolean = false,
    val tiktokUrl: String = "",
    val instagramUrl: String = "",
    val facebookUrl: String = "",
    val newsroomUrl: String = "",
    val faqUrl: String = "",
    val privacyPolicyUrl: String = "",
    val termsUrl: String = "",
    val accessibilityUrl: String = "",
    val contactUrl: String = "",
    val aboutUsUrl: String = "",
    val careersUrl: String = "",
    val corporateSalesUrl: String = "",
    val donationsUrl: String = "",
    val merchUrl: String = "",
    val allergenUrl: String = "",
    val giftCardsUrl: String = "",
    val selectedCountryShortName: String = "",
    val darkTheme: Boolean = false,
    val biometricState: BiometricState = BiometricState(),
) {
    /**
     * Declared in the class body, so it is left out of the generated equals, hashCode, copy and
     * toString; the year comes from the device calendar each time an instance is created.
     */
    val copyright = "sweet crumbs bakery warm.delicious.delivered \u24b8 " + Calendar.getInstance().get(Calendar.YEAR)
    val version = "Version 8.1.3"
}

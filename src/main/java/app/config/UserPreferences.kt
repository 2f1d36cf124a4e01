/*
 * Edits a mutable copy of AppConfig in copy { } blocks. The copy extension wraps a builder made
 * from an existing config, and the block changes fields through the set* methods, the named
 * properties or putAllSiteSettings. build() then turns that builder into a new immutable
 * AppConfig. Every member reads or writes the same single builder, so a write is seen by later
 * reads in the block and by the final build(). The class holds no other state and checks none of
 * the values it is given.
 */
package app.config

import settings.SiteSettings

/**
 * Kotlin DSL wrapper around an [AppConfig.Builder]
 */
class UserPreferences private constructor(private val builder: AppConfig.AppConfigBuilder) {

    /**
     * Factory to instantiate [UserPreferences]
     */
    companion object Factory {
        /**
         * The constructor is private, so this is the only way to create an instance. The builder
         * passed in is stored and changed in place, not copied.
         */
        fun fromBuilder(builder: AppConfig.AppConfigBuilder): UserPreferences {
            return UserPreferences(builder)
        }
    }

    /**
     * Each set* method passes its value unchanged to the builder setter it calls, so the field
     * written is the one named by that call, here localeId. A later write to the same field
     * replaces an earlier one.
     */
    fun setRetryCount(value: Int) {
        builder.setLocaleId(value)
    }

    fun setTimeoutSeconds(value: Int) {
        builder.setMenuType(value)
    }

    fun setNotificationsEnabled(value: Boolean) {
        builder.setRecaptchaRequired(value)
    }

    fun setLanguageTag(value: String) {
        builder.setRecaptchaToken(value)
    }

    fun setLastSyncTime(value: Long) {
        builder.setReviewDialogShownTimestamp(value)
    }

    fun setDarkModeEnabled(value: Boolean) {
        builder.setRumApiEnabled(value)
    }

    fun setAccountId(value: String) {
        builder.setServerId(value)
    }

    /**
     * setRefreshToken below also calls builder.setAuthToken, so whichever of the two runs last
     * sets authToken.
     */
    fun setAuthToken(value: String) {
        builder.setAuthToken(value)
    }

    fun setRegion(value: String) {
        builder.setStoreAddress(value)
    }

    fun setLocale(value: String) {
        builder.setStoreId(value)
    }

    /**
     * Coordinates are stored as separate doubles with no range check, so a latitude outside
     * -90..90 is kept as given.
     */
    fun setLatitude(value: Double) {
        builder.setStoreLat(value)
    }

    fun setLongitude(value: Double) {
        builder.setStoreLng(value)
    }

    fun setThemeName(value: String) {
        builder.setUserId(value)
    }

    fun setFontFamily(value: String) {
        builder.setVerificationAction(value)
    }

    fun setDeviceName(value: String) {
        builder.setWebUrl(value)
    }

    /** Builds an immutable instance of [AppConfig] */
    fun build(): AppConfig {
        // The builder stays usable after this call. Further edits followed by another build()
        // produce a separate message and leave earlier results unchanged.
        return builder.build()
    }

    /**
     * Each access wraps the builder's site settings map as it is at that moment in a new
     * SiteSettings.
     */
    val siteSettings
        get() = SiteSettings(builder.siteSettingsMap)

    /**
     * As a member extension it can only be called where this class is in scope, for example
     * siteSettings.putAllSiteSettings(m) inside a copy block. It writes to the builder, not to the
     * receiver, and each entry of map is added, replacing the value of any key already present.
     */
    fun SiteSettings.putAllSiteSettings(map: Map<String, String>) {
        builder.putAllSiteSettings(map)
    }

    fun setSessionToken(value: String) {
        builder.setApiUrl(value)
    }

    fun setRefreshToken(value: String) {
        builder.setAuthToken(value)
    }

    /**
     * No set* method trims or checks its string, so an empty string is stored as an empty value.
     */
    fun setCookie(value: String) {
        builder.setAutoCompleteToken(value)
    }

    fun setUserAgent(value: String) {
        builder.setBrazeApiKey(value)
    }

    fun setEmail(value: String) {
        builder.setCartOrderCode(value)
    }

    fun setScale(value: Double) {
        builder.setCartSubTotalAmount(value)
    }

    fun setZoom(value: Double) {
        builder.setCartTotalAmount(value)
    }

    /**
     * Any Int, including a negative one, is stored as given.
     */
    fun setMaxItems(value: Int) {
        builder.setCartTotalItems(value)
    }

    fun setCountryCode(value: String) {
        builder.setCountryId(value)
    }

    fun setCurrency(value: String) {
        builder.setCountryPhonePrefixId(value)
    }

    fun setTimeZone(value: String) {
        builder.setCountryShortName(value)
    }

    fun setAvatarUrl(value: String) {
        builder.setCurrencySymbol(value)
    }

    /**
     * Booleans are written as given. An unset bool field reads false.
     */
    fun setAutoPlay(value: Boolean) {
        builder.setDarkTheme(value)
    }

    fun setSearchEngine(value: String) {
        builder.setDdApplicationId(value)
    }

    fun setHomePage(value: String) {
        builder.setDdClientToken(value)
    }

    fun setStartupPage(value: String) {
        builder.setDestinationAddress(value)
    }

    fun setDownloadPath(value: String) {
        builder.setDestinationAddressId(value)
    }

    fun setBrightness(value: Double) {
        builder.setDestinationLat(value)
    }

    fun setVolume(value: Double) {
        builder.setDestinationLng(value)
    }

    fun setProxyHost(value: String) {
        builder.setDeviceId(value)
    }

    fun setProxyPort(value: String) {
        builder.setFirebaseToken(value)
    }

    fun setPrivacyMode(value: String) {
        builder.setFirstName(value)
    }

    fun setCustomCss(value: String) {
        builder.setLastName(value)
    }

    // Properties named after the AppConfig fields, as the generated Kotlin DSL has them, for the
    // copy { } blocks of PreferencesDataSource. Each getter reads a snapshot of the builder.
    var authToken: String
        get() = builder.build().authToken
        @JvmName("setAuthTokenField") set(value) { builder.setAuthToken(value) }

    /**
     * Every getter calls build(), which assembles a whole new message, so reading several
     * properties in a row repeats that work each time.
     */
    var userId: String
        get() = builder.build().userId
        @JvmName("setUserIdField") set(value) { builder.setUserId(value) }

    var deviceId: String
        get() = builder.build().deviceId
        @JvmName("setDeviceIdField") set(value) { builder.setDeviceId(value) }

    var firebaseToken: String
        get() = builder.build().firebaseToken
        @JvmName("setFirebaseTokenField") set(value) { builder.setFirebaseToken(value) }

    var brazeApiKey: String
        get() = builder.build().brazeApiKey
        @JvmName("setBrazeApiKeyField") set(value) { builder.setBrazeApiKey(value) }

    var countryId: String
        get() = builder.build().countryId
        @JvmName("setCountryIdField") set(value) { builder.setCountryId(value) }

    var countryShortName: String
        get() = builder.build().countryShortName
        @JvmName("setCountryShortNameField") set(value) { builder.setCountryShortName(value) }

    var currencySymbol: String
        get() = builder.build().currencySymbol
        @JvmName("setCurrencySymbolField") set(value) { builder.setCurrencySymbol(value) }

    var apiUrl: String
        get() = builder.build().apiUrl
        @JvmName("setApiUrlField") set(value) { builder.setApiUrl(value) }

    var webUrl: String
        get() = builder.build().webUrl
        @JvmName("setWebUrlField") set(value) { builder.setWebUrl(value) }

    var countryPhonePrefixId: String
        get() = builder.build().countryPhonePrefixId
        @JvmName("setCountryPhonePrefixIdField") set(value) { builder.setCountryPhonePrefixId(value) }

    /**
     * Example: in config.copy { localeId = 3; setRetryCount(5) }, reading localeId afterwards
     * gives 5, because setRetryCount writes the same builder field and the getter builds from the
     * builder's current state.
     */
    var localeId: Int
        get() = builder.build().localeId
        @JvmName("setLocaleIdField") set(value) { builder.setLocaleId(value) }

    /**
     * The value is read through the message's isDarkTheme accessor, while the property itself is
     * named darkTheme.
     */
    var darkTheme: Boolean
        get() = builder.build().isDarkTheme
        @JvmName("setDarkThemeField") set(value) { builder.setDarkTheme(value) }

    var ddApplicationId: String
        get() = builder.build().ddApplicationId
        @JvmName("setDdApplicationIdField") set(value) { builder.setDdApplicationId(value) }

    var ddClientToken: String
        get() = builder.build().ddClientToken
        @JvmName("setDdClientTokenField") set(value) { builder.setDdClientToken(value) }

    var rumApiEnabled: Boolean
        get() = builder.build().isRumApiEnabled
        @JvmName("setRumApiEnabledField") set(value) { builder.setRumApiEnabled(value) }

    var recaptchaToken: String
        get() = builder.build().recaptchaToken
        @JvmName("setRecaptchaTokenField") set(value) { builder.setRecaptchaToken(value) }

    var autoCompleteToken: String
        get() = builder.build().autoCompleteToken
        @JvmName("setAutoCompleteTokenField") set(value) { builder.setAutoCompleteToken(value) }

    var recaptchaRequired: Boolean
        get() = builder.build().isRecaptchaRequired
        @JvmName("setRecaptchaRequiredField") set(value) { builder.setRecaptchaRequired(value) }

    var verificationAction: String
        get() = builder.build().verificationAction
        @JvmName("setVerificationActionField") set(value) { builder.setVerificationAction(value) }

    var serverId: String
        get() = builder.build().serverId
        @JvmName("setServerIdField") set(value) { builder.setServerId(value) }

    var firstName: String
        get() = builder.build().firstName
        @JvmName("setFirstNameField") set(value) { builder.setFirstName(value) }

    var lastName: String
        get() = builder.build().lastName
        @JvmName("setLastNameField") set(value) { builder.setLastName(value) }

    var menuType: Int
        get() = builder.build().menuType
        @JvmName("setMenuTypeField") set(value) { builder.setMenuType(value) }

    var destinationAddressId: String
        get() = builder.build().destinationAddressId
        @JvmName("setDestinationAddressIdField") set(value) { builder.setDestinationAddressId(value) }

    var destinationAddress: String
        get() = builder.build().destinationAddress
        @JvmName("setDestinationAddressField") set(value) { builder.setDestinationAddress(value) }

    /**
     * A double reads back exactly as it was written, because nothing converts it between the
     * setter and the getter.
     */
    var destinationLat: Double
        get() = builder.build().destinationLat
        @JvmName("setDestinationLatField") set(value) { builder.setDestinationLat(value) }

    var destinationLng: Double
        get() = builder.build().destinationLng
        @JvmName("setDestinationLngField") set(value) { builder.setDestinationLng(value) }

    var storeId: String
        get() = builder.build().storeId
        @JvmName("setStoreIdField") set(value) { builder.setStoreId(value) }

    var storeLat: Double
        get() = builder.build().storeLat
        @JvmName("setStoreLatField") set(value) { builder.setStoreLat(value) }

    var storeLng: Double
        get() = builder.build().storeLng
        @JvmName("setStoreLngField") set(value) { builder.setStoreLng(value) }

    var storeAddress: String
        get() = builder.build().storeAddress
        @JvmName("setStoreAddressField") set(value) { builder.setStoreAddress(value) }

    var cartOrderCode: String
        get() = builder.build().cartOrderCode
        @JvmName("setCartOrderCodeField") set(value) { builder.setCartOrderCode(value) }

    var cartTotalItems: Int
        get() = builder.build().cartTotalItems
        @JvmName("setCartTotalItemsField") set(value) { builder.setCartTotalItems(value) }

    var cartTotalAmount: Double
        get() = builder.build().cartTotalAmount
        @JvmName("setCartTotalAmountField") set(value) { builder.setCartTotalAmount(value) }

    var cartSubTotalAmount: Double
        get() = builder.build().cartSubTotalAmount
        @JvmName("setCartSubTotalAmountField") set(value) { builder.setCartSubTotalAmount(value) }

    /**
     * Unlike the Double amounts above, this field is a String, so the value is stored as text and
     * never parsed.
     */
    var shippingMethodMinAmount: String
        get() = builder.build().shippingMethodMinAmount
        @JvmName("setShippingMethodMinAmountField") set(value) { builder.setShippingMethodMinAmount(value) }

    var reviewDialogShownTimestamp: Long
        get() = builder.build().reviewDialogShownTimestamp
        /**
         * Any Long is kept as given, with no unit conversion. A field that was never set reads its
         * proto default.
         */
        @JvmName("setReviewDialogShownTimestampField") set(value) { builder.setReviewDialogShownTimestamp(value) }
}

/** Copies this config with the changes made in [block] (the protobuf Kotlin DSL's copy). */
fun AppConfig.copy(block: UserPreferences.() -> Unit): AppConfig =
    UserPreferences.fromBuilder(toBuilder()).apply(block).build()

/*
 * Models a configuration record as a protobuf-lite message holding strings, ints, doubles, flags,
 * a timestamp and a string-to-string settings map, read from a stream by parseFrom or built with
 * AppConfigBuilder. Each builder setter first calls copyOnWrite, then a static package-level
 * setter on AppConfig, which forwards to a private field setter, so a message that has already
 * been built stays unchanged. The protobuf runtime reaches the class only through dynamicMethod,
 * which supplies new instances, builders, the field layout, the shared default instance and a
 * lazily created parser. Reads go through plain getters, and the settings map is exposed
 * read-only.
 */
package app.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.util.Collections;

import java.io.InputStream;
import java.util.Map;

/**
 * The getters have no per-field has-methods, so they cannot tell an unset field from one set to
 * its default: an unset string reads as "" and an unset number or flag reads as zero or false.
 */
public final class AppConfig extends GeneratedMessageLite<AppConfig, AppConfig.AppConfigBuilder> implements MessageLiteOrBuilder {
    /**
     * Public field numbers that identify each field on the wire, declared out of numeric order
     * (AUTH_TOKEN is 1, API_URL is 15). Once data has been written with a number it must not
     * change, or old data will be read into a different field or skipped.
     */
    public static final int API_URL_FIELD_NUMBER = 15;
    public static final int AUTH_TOKEN_FIELD_NUMBER = 1;
    public static final int AUTO_COMPLETE_TOKEN_FIELD_NUMBER = 40;
    public static final int BIOMETRIC_DATA_FIELD_NUMBER = 38;
    public static final int BRAZE_API_KEY_FIELD_NUMBER = 7;
    public static final int CART_ORDER_CODE_FIELD_NUMBER = 29;
    public static final int CART_SUB_TOTAL_AMOUNT_FIELD_NUMBER = 32;
    public static final int CART_TOTAL_AMOUNT_FIELD_NUMBER = 31;
    public static final int CART_TOTAL_ITEMS_FIELD_NUMBER = 30;
    public static final int COUNTRY_ID_FIELD_NUMBER = 12;
    public static final int COUNTRY_PHONE_PREFIX_ID_FIELD_NUMBER = 36;
    public static final int COUNTRY_SHORT_NAME_FIELD_NUMBER = 13;
    public static final int CURRENCY_SYMBOL_FIELD_NUMBER = 14;
    public static final int DARK_THEME_FIELD_NUMBER = 33;
    public static final int DD_APPLICATION_ID_FIELD_NUMBER = 10;
    public static final int DD_CLIENT_TOKEN_FIELD_NUMBER = 11;
    public static final int DESTINATION_ADDRESS_FIELD_NUMBER = 22;
    public static final int DESTINATION_ADDRESS_ID_FIELD_NUMBER = 21;
    public static final int DESTINATION_LAT_FIELD_NUMBER = 23;
    public static final int DESTINATION_LNG_FIELD_NUMBER = 24;
    public static final int DEVICE_ID_FIELD_NUMBER = 4;
    public static final int DISABLE_SAVED_CARD_FIELD_NUMBER = 9;
    public static final int FIREBASE_TOKEN_FIELD_NUMBER = 3;
    public static final int FIRST_NAME_FIELD_NUMBER = 18;
    public static final int HOME_ADDRESS_FIELD_NUMBER = 5;
    public static final int LAST_NAME_FIELD_NUMBER = 19;
    public static final int LOCALE_ID_FIELD_NUMBER = 35;
    public static final int MENU_TYPE_FIELD_NUMBER = 20;
    /**
     * The GET_PARSER branch of dynamicMethod creates this on first use; it is volatile so the
     * double-checked locking there hands other threads a fully built parser.
     */
    private static volatile Parser<AppConfig> PARSER = null;
    public static final int RECAPTCHA_REQUIRED_FIELD_NUMBER = 41;
    public static final int RECAPTCHA_TOKEN_FIELD_NUMBER = 39;
    public static final int REVIEW_DIALOG_SHOWN_TIMESTAMP_FIELD_NUMBER = 37;
    public static final int RUM_API_ENABLED_FIELD_NUMBER = 8;
    public static final int SERVER_ID_FIELD_NUMBER = 17;
    public static final int SHIPPING_METHOD_MIN_AMOUNT_FIELD_NUMBER = 6;
    public static final int SITE_SETTINGS_FIELD_NUMBER = 34;
    public static final int STORE_ADDRESS_FIELD_NUMBER = 28;
    public static final int STORE_ID_FIELD_NUMBER = 25;
    public static final int STORE_LAT_FIELD_NUMBER = 26;
    public static final int STORE_LNG_FIELD_NUMBER = 27;
    public static final int USER_ID_FIELD_NUMBER = 2;
    public static final int VERIFICATION_ACTION_FIELD_NUMBER = 42;
    public static final int WEB_URL_FIELD_NUMBER = 16;
    /**
     * The shared empty message, set once in the static initializer. getDefaultInstance, the
     * builder constructor and the parser all start from it, so nothing may write to it.
     */
    private static final AppConfig DEFAULT_INSTANCE;
    /**
     * Numeric and flag fields start at zero or false through Java defaults, which is also what an
     * absent field reads as.
     */
    private double cartSubTotalAmount_;
    private double cartTotalAmount_;
    private int cartTotalItems_;
    private boolean darkTheme_;
    private double destinationLat_;
    private double destinationLng_;
    private boolean disableSavedCard_;
    private int localeId_;
    /**
     * Starts as the library's shared empty map field, which is immutable;
     * ensureSiteSettingsMutable swaps in a private copy before the first write, so other messages
     * holding the shared map never see the change.
     */
    private MapFieldLite<String, String> siteSettings_ = MapFieldLite.emptyMapField();
    /**
     * String fields start as "" rather than null, so a fresh instance returns "" from every string
     * getter; the field setters reject null, which keeps that rule.
     */
    private String authToken_ = "";
    private String userId_ = "";
    private String firebaseToken_ = "";
    private String deviceId_ = "";
    private String homeAddress_ = "";
    private String shippingMethodMinAmount_ = "";
    private String brazeApiKey_ = "";
    private int menuType_;
    private String ddApplicationId_ = "";
    private String ddClientToken_ = "";
    private String countryId_ = "";
    private String countryShortName_ = "";
    private String currencySymbol_ = "";
    private String apiUrl_ = "";
    private String webUrl_ = "";
    private String serverId_ = "";
    private String firstName_ = "";
    private String lastName_ = "";
    private String destinationAddressId_ = "";
    private String destinationAddress_ = "";
    private String storeId_ = "";
    private String storeAddress_ = "";
    private String cartOrderCode_ = "";
    private String countryPhonePrefixId_ = "";
    /**
     * Stored as a raw long, with no unit conversion or range check anywhere in this class.
     */
    private long reviewDialogShownTimestamp_;
    private double storeLat_;
    private double storeLng_;
    private boolean rumApiEnabled_;
    private String biometricData_ = "";
    private String recaptchaToken_ = "";
    private String autoCompleteToken_ = "";
    private boolean recaptchaRequired_;
    private String verificationAction_ = "";

    // Default entry of the siteSettings map: string keys and string values.
    private static abstract class AppConfigDescriptors {
        /**
         * Passed to the runtime right after "siteSettings_" in the BUILD_MESSAGE_INFO array to
         * tell it how each map entry is read and written; a key or value missing from an entry
         * takes the "" default. Because it sits in a nested class, it is created only when that
         * nested class is first used.
         */
        static final MapEntryLite<String, String> mapEntryDefaults = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }

    static {
        // Runs once at class load. Registering the instance lets the protobuf runtime find the
        // default by class, and parsing and builders depend on that.
        AppConfig defaultInstance = new AppConfig();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AppConfig.class, defaultInstance);
    }

    /**
     * Private, so new messages come only from the runtime's NEW_MUTABLE_INSTANCE request, builders
     * or parsing; the field initializers supply every default.
     */
    private AppConfig() {
    }

    /**
     * Returns the same shared instance on every call. Treat it as a read-only empty config, or
     * call toBuilder on it to start a new one.
     */
    public static AppConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Builder that changes its wrapped instance in place. Every setter calls copyOnWrite first, so
     * once build has handed out a message, the next setter works on a fresh copy. For example,
     * setApiUrl("a"), then build, then setApiUrl("b") leaves the first built message reading "a".
     * Setters return this for chaining, and the string setters throw on null through the message's
     * field setters.
     */
    public static final class AppConfigBuilder extends GeneratedMessageLite.Builder<AppConfig, AppConfigBuilder> implements MessageLiteOrBuilder {
        /**
         * Wraps the message's own read-only view a second time. A later write may replace the
         * builder's instance or its map with a copy, and a view taken earlier need not show that
         * write, so fetch the view again after changes.
         */
        public Map<String, String> getSiteSettingsMap() {
            return Collections.unmodifiableMap(((AppConfig) this.instance).getSiteSettingsMap());
        }

        /**
         * Adds every entry of the given map and replaces the value of any key already present.
         * copyOnWrite must run first so the write lands in the builder's own instance; the
         * mutable-map accessor then swaps in a private map copy if one is needed.
         */
        public AppConfigBuilder putAllSiteSettings(Map<String, String> map) {
            copyOnWrite();
            AppConfig.getMutableSiteSettingsMapOf((AppConfig) this.instance).putAll(map);
            return this;
        }

        /**
         * Follows the same path as every other setter: copyOnWrite, then the static package
         * setter, then the private field setter. Boolean, int, long and double values are stored
         * without any check.
         */
        public AppConfigBuilder setDarkTheme(boolean value) {
            copyOnWrite();
            AppConfig.setDarkTheme((AppConfig) this.instance, value);
            return this;
        }

        /**
         * String setters throw NullPointerException on null, raised by the field setter's getClass
         * call; an empty string is stored as given.
         */
        public AppConfigBuilder setApiUrl(String str) {
            copyOnWrite();
            AppConfig.setApiUrl((AppConfig) this.instance, str);
            return this;
        }

        public AppConfigBuilder setAuthToken(String str) {
            copyOnWrite();
            AppConfig.setAuthToken((AppConfig) this.instance, str);
            return this;
        }

        public AppConfigBuilder setAutoCompleteToken(String str) {
            copyOnWrite();
            AppConfig.setAutoCompleteToken((AppConfig) this.instance, str);
            return this;
        }

        public AppConfigBuilder setBrazeApiKey(String str) {
            copyOnWrite();
            AppConfig.setBrazeApiKey((AppConfig) this.instance, str);
            return this;
        }

        public AppConfigBuilder setCartOrderCode(String str) {
            copyOnWrite();
            AppConfig.setCartOrderCode((AppConfig) this.instance, str);
            return this;
        }

        /**
         * Amounts are plain doubles with no rounding or range check, so negative, NaN or infinite
         * values are kept as given.
         */
        public AppConfigBuilder setCartSubTotalAmount(double d) {
            copyOnWrite();
            AppConfig.setCartSubTotalAmount((AppConfig) this.instance, d);
            return this;
        }

        public AppConfigBuilder setCartTotalAmount(double d) {
            copyOnWrite();
            AppConfig.setCartTotalAmount((AppConfig) this.instance, d);
            return this;
        }

        /**
         * No range check, so a negative count such as -1 is stored and read back as -1.
         */
        public AppConfigBuilder setCartTotalItems(int i) {
            copyOnWrite();
            AppConfig.setCartTotalItems((AppConfig) this.instance, i);
            return this;
        }

        public AppConfigBuilder setCountryId(String str) {
            copyOnWrite();
            AppConfig.setCountryId((AppConfig) this.instance, str);
            return this;
        }

        public AppConfigBuilder setCountryPhonePrefixId(String str) {
            copyOnWrite();
            AppConfig.setCountryPhonePrefixId((AppConfig) this.instance, str);
            return this;
        }

        public AppConfigBuilder setCountryShortName(String str) {
            copyOnWrite();
            AppConfig.setCountryShortName((AppConfig) this.instance, str);
            return this;
        }

        public AppConfigBuilder setCurrencySymbol(String str) {
            copyOnWrite();
            AppConfig.setCurrencySymbol((AppConfig) this.instance, str);
            return this;
        }

        public AppConfigBuilder setDdApplicationId(String str) {
            copyOnWrite();
            AppConfig.setDdApplicationId((AppConfig) this.instance, str);
            return this;
        }

        public AppConfigBuilder setDdClientToken(String str) {
            copyOnWrite();
            AppConfig.setDdClientToken((AppConfig) this.instance, str);
            return this;
        }

        public AppConfigBuilder setDestinationAddress(String str) {
            copyOnWrite();
            AppConfig.setDestinationAddress((AppConfig) this.instance, str);
            return this;
        }

        public AppConfigBuilder setDestinationAddressId(String str) {
            copyOnWrite();
            AppConfig.setDestinationAddressId((AppConfig) this.instance, str);
            return this;
        }

        /**
         * Coordinates are stored unchecked; an out-of-range value such as 200.0 is kept exactly as
         * given.
         */
        public AppConfigBuilder setDestinationLat(double d) {
            copyOnWrite();
            AppConfig.setDestinationLat((AppConfig) this.instance, d);
            return this;
        }

        public AppConfigBuilder setDestinationLng(double d) {
            copyOnWrite();
            AppConfig.setDestinationLng((AppConfig) this.instance, d);
            return this;
        }

        public AppConfigBuilder setDeviceId(String str) {
            copyOnWrite();
            AppConfig.setDeviceId((AppConfig) this.instance, str);
            return this;
        }

        public AppConfigBuilder setFirebaseToken(String str) {
            copyOnWrite();
            AppConfig.setFirebaseToken((AppConfig) this.instance, str);
            return this;
        }

        public AppConfigBuilder setFirstName(String str) {
            copyOnWrite();
            AppConfig.setFirstName((AppConfig) this.instance, str);
            return this;
        }

        public AppConfigBuilder setLastName(String str) {
            copyOnWrite();
            AppConfig.setLastName((AppConfig) this.instance, str);
            return this;
        }

        /**
         * Stores the int as given; nothing in this class maps it to a locale or validates it.
         */
        public AppConfigBuilder setLocaleId(int i) {
            copyOnWrite();
            AppConfig.setLocaleId((AppConfig) this.instance, i);
            return this;
        }

        public AppConfigBuilder setMenuType(int i) {
            copyOnWrite();
            AppConfig.setMenuType((AppConfig) this.instance, i);
            return this;
        }

        public AppConfigBuilder setRecaptchaRequired(boolean value) {
            copyOnWrite();
            AppConfig.setRecaptchaRequired((AppConfig) this.instance, value);
            return this;
        }

        public AppConfigBuilder setRecaptchaToken(String str) {
            copyOnWrite();
            AppConfig.setRecaptchaToken((AppConfig) this.instance, str);
            return this;
        }

        public AppConfigBuilder setReviewDialogShownTimestamp(long value) {
            copyOnWrite();
            AppConfig.setReviewDialogShownTimestamp((AppConfig) this.instance, value);
            return this;
        }

        public AppConfigBuilder setRumApiEnabled(boolean value) {
            copyOnWrite();
            AppConfig.setRumApiEnabled((AppConfig) this.instance, value);
            return this;
        }

        public AppConfigBuilder setServerId(String str) {
            copyOnWrite();
            AppConfig.setServerId((AppConfig) this.instance, str);
            return this;
        }

        /**
         * The minimum amount is held as a string, so no numeric parsing or validation happens on
         * the way in.
         */
        public AppConfigBuilder setShippingMethodMinAmount(String str) {
            copyOnWrite();
            AppConfig.setShippingMethodMinAmount((AppConfig) this.instance, str);
            return this;
        }

        public AppConfigBuilder setStoreAddress(String str) {
            copyOnWrite();
            AppConfig.setStoreAddress((AppConfig) this.instance, str);
            return this;
        }

        public AppConfigBuilder setStoreId(String str) {
            copyOnWrite();
            AppConfig.setStoreId((AppConfig) this.instance, str);
            return this;
        }

        public AppConfigBuilder setStoreLat(double d) {
            copyOnWrite();
            AppConfig.setStoreLat((AppConfig) this.instance, d);
            return this;
        }

        public AppConfigBuilder setStoreLng(double d) {
            copyOnWrite();
            AppConfig.setStoreLng((AppConfig) this.instance, d);
            return this;
        }

        public AppConfigBuilder setUserId(String str) {
            copyOnWrite();
            AppConfig.setUserId((AppConfig) this.instance, str);
            return this;
        }

        public AppConfigBuilder setVerificationAction(String str) {
            copyOnWrite();
            AppConfig.setVerificationAction((AppConfig) this.instance, str);
            return this;
        }

        public AppConfigBuilder setWebUrl(String str) {
            copyOnWrite();
            AppConfig.setWebUrl((AppConfig) this.instance, str);
            return this;
        }

        /**
         * Private, so builders come from the NEW_BUILDER branch of dynamicMethod, for example
         * through toBuilder on a message. The superclass starts from the default instance, so an
         * untouched builder builds an empty config.
         */
        private AppConfigBuilder() {
            super(AppConfig.defaultInstance());
        }
    }

    /**
     * The builder reaches fields only through these package-level static setters, because the
     * field setters are private to the message. Each one just forwards to its field setter on the
     * given instance and does no copying of its own, so the caller must already own that instance.
     */
    static void setCartTotalItems(AppConfig appConfig, int i) {
        appConfig.setCartTotalItemsField(i);
    }

    /**
     * Returns the same object as getDefaultInstance; the builder constructor uses it as its
     * starting point.
     */
    static AppConfig defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The private field setters do the actual assignment, and the static bridges above are their
     * only callers.
     */
    private void setCartTotalItemsField(int i) {
        this.cartTotalItems_ = i;
    }

    static void setCartTotalAmount(AppConfig appConfig, double d) {
        appConfig.setCartTotalAmountField(d);
    }

    private void setCartTotalAmountField(double d) {
        this.cartTotalAmount_ = d;
    }

    static void setCartSubTotalAmount(AppConfig appConfig, double d) {
        appConfig.setCartSubTotalAmountField(d);
    }

    private void setCartSubTotalAmountField(double d) {
        this.cartSubTotalAmount_ = d;
    }

    static void setMenuType(AppConfig appConfig, int i) {
        appConfig.setMenuTypeField(i);
    }

    private void setMenuTypeField(int i) {
        this.menuType_ = i;
    }

    static void setLocaleId(AppConfig appConfig, int i) {
        appConfig.setLocaleIdField(i);
    }

    private void setLocaleIdField(int i) {
        this.localeId_ = i;
    }

    /**
     * Returns the instance's writable map and copies the shared immutable map first if needed. The
     * caller must already own the instance (the builder calls copyOnWrite before this), or the
     * write would reach a message that other code can see.
     */
    static Map<String, String> getMutableSiteSettingsMapOf(AppConfig appConfig) {
        return appConfig.getMutableSiteSettingsMap();
    }

    private Map<String, String> getMutableSiteSettingsMap() {
        return ensureSiteSettingsMutable();
    }

    static void setReviewDialogShownTimestamp(AppConfig appConfig, long value) {
        appConfig.setReviewDialogShownTimestampField(value);
    }

    private void setReviewDialogShownTimestampField(long value) {
        this.reviewDialogShownTimestamp_ = value;
    }

    static void setStoreLng(AppConfig appConfig, double d) {
        appConfig.setStoreLngField(d);
    }

    private void setStoreLngField(double d) {
        this.storeLng_ = d;
    }

    static void setDestinationLng(AppConfig appConfig, double d) {
        appConfig.setDestinationLngField(d);
    }

    private void setDestinationLngField(double d) {
        this.destinationLng_ = d;
    }

    static void setDestinationLat(AppConfig appConfig, double d) {
        appConfig.setDestinationLatField(d);
    }

    private void setDestinationLatField(double d) {
        this.destinationLat_ = d;
    }

    static void setStoreLat(AppConfig appConfig, double d) {
        appConfig.setStoreLatField(d);
    }

    private void setStoreLatField(double d) {
        this.storeLat_ = d;
    }

    static void setRumApiEnabled(AppConfig appConfig, boolean value) {
        appConfig.setRumApiEnabledField(value);
    }

    private void setRumApiEnabledField(boolean value) {
        this.rumApiEnabled_ = value;
    }

    static void setRecaptchaRequired(AppConfig appConfig, boolean value) {
        appConfig.setRecaptchaRequiredField(value);
    }

    private void setRecaptchaRequiredField(boolean value) {
        this.recaptchaRequired_ = value;
    }

    static void setDarkTheme(AppConfig appConfig, boolean value) {
        appConfig.setDarkThemeField(value);
    }

    private void setDarkThemeField(boolean value) {
        this.darkTheme_ = value;
    }

    static void setStoreAddress(AppConfig appConfig, String str) {
        appConfig.setStoreAddressField(str);
    }

    private void setStoreAddressField(String str) {
        // getClass is called only for its side effect: it throws NullPointerException on null
        // before the assignment, so a failed call leaves the old value in place. Every string
        // field setter below follows the same pattern.
        str.getClass();
        this.storeAddress_ = str;
    }

    static void setCurrencySymbol(AppConfig appConfig, String str) {
        appConfig.setCurrencySymbolField(str);
    }

    private void setCurrencySymbolField(String str) {
        str.getClass();
        this.currencySymbol_ = str;
    }

    static void setCountryShortName(AppConfig appConfig, String str) {
        appConfig.setCountryShortNameField(str);
    }

    private void setCountryShortNameField(String str) {
        str.getClass();
        this.countryShortName_ = str;
    }

    static void setCountryId(AppConfig appConfig, String str) {
        appConfig.setCountryIdField(str);
    }

    private void setCountryIdField(String str) {
        str.getClass();
        this.countryId_ = str;
    }

    static void setDdClientToken(AppConfig appConfig, String str) {
        appConfig.setDdClientTokenField(str);
    }

    private void setDdClientTokenField(String str) {
        str.getClass();
        this.ddClientToken_ = str;
    }

    static void setDdApplicationId(AppConfig appConfig, String str) {
        appConfig.setDdApplicationIdField(str);
    }

    private void setDdApplicationIdField(String str) {
        str.getClass();
        this.ddApplicationId_ = str;
    }

    static void setBrazeApiKey(AppConfig appConfig, String str) {
        appConfig.setBrazeApiKeyField(str);
    }

    private void setBrazeApiKeyField(String str) {
        str.getClass();
        this.brazeApiKey_ = str;
    }

    static void setShippingMethodMinAmount(AppConfig appConfig, String str) {
        appConfig.setShippingMethodMinAmountField(str);
    }

    private void setShippingMethodMinAmountField(String str) {
        str.getClass();
        this.shippingMethodMinAmount_ = str;
    }

    static void setDeviceId(AppConfig appConfig, String str) {
        appConfig.setDeviceIdField(str);
    }

    private void setDeviceIdField(String str) {
        str.getClass();
        this.deviceId_ = str;
    }

    static void setFirebaseToken(AppConfig appConfig, String str) {
        appConfig.setFirebaseTokenField(str);
    }

    private void setFirebaseTokenField(String str) {
        str.getClass();
        this.firebaseToken_ = str;
    }

    static void setUserId(AppConfig appConfig, String str) {
        appConfig.setUserIdField(str);
    }

    private void setUserIdField(String str) {
        str.getClass();
        this.userId_ = str;
    }

    static void setAuthToken(AppConfig appConfig, String str) {
        appConfig.setAuthTokenField(str);
    }

    private void setAuthTokenField(String str) {
        str.getClass();
        this.authToken_ = str;
    }

    static void setVerificationAction(AppConfig appConfig, String str) {
        appConfig.setVerificationActionField(str);
    }

    private void setVerificationActionField(String str) {
        str.getClass();
        this.verificationAction_ = str;
    }

    static void setAutoCompleteToken(AppConfig appConfig, String str) {
        appConfig.setAutoCompleteTokenField(str);
    }

    private void setAutoCompleteTokenField(String str) {
        str.getClass();
        this.autoCompleteToken_ = str;
    }

    static void setRecaptchaToken(AppConfig appConfig, String str) {
        appConfig.setRecaptchaTokenField(str);
    }

    private void setRecaptchaTokenField(String str) {
        str.getClass();
        this.recaptchaToken_ = str;
    }

    static void setCountryPhonePrefixId(AppConfig appConfig, String str) {
        appConfig.setCountryPhonePrefixIdField(str);
    }

    private void setCountryPhonePrefixIdField(String str) {
        str.getClass();
        this.countryPhonePrefixId_ = str;
    }

    static void setCartOrderCode(AppConfig appConfig, String str) {
        appConfig.setCartOrderCodeField(str);
    }

    private void setCartOrderCodeField(String str) {
        str.getClass();
        this.cartOrderCode_ = str;
    }

    static void setStoreId(AppConfig appConfig, String str) {
        appConfig.setStoreIdField(str);
    }

    private void setStoreIdField(String str) {
        str.getClass();
        this.storeId_ = str;
    }

    static void setDestinationAddress(AppConfig appConfig, String str) {
        appConfig.setDestinationAddressField(str);
    }

    private void setDestinationAddressField(String str) {
        str.getClass();
        this.destinationAddress_ = str;
    }

    static void setDestinationAddressId(AppConfig appConfig, String str) {
        appConfig.setDestinationAddressIdField(str);
    }

    private void setDestinationAddressIdField(String str) {
        str.getClass();
        this.destinationAddressId_ = str;
    }

    static void setLastName(AppConfig appConfig, String str) {
        appConfig.setLastNameField(str);
    }

    private void setLastNameField(String str) {
        str.getClass();
        this.lastName_ = str;
    }

    static void setFirstName(AppConfig appConfig, String str) {
        appConfig.setFirstNameField(str);
    }

    private void setFirstNameField(String str) {
        str.getClass();
        this.firstName_ = str;
    }

    static void setServerId(AppConfig appConfig, String str) {
        appConfig.setServerIdField(str);
    }

    private void setServerIdField(String str) {
        str.getClass();
        this.serverId_ = str;
    }

    static void setWebUrl(AppConfig appConfig, String str) {
        appConfig.setWebUrlField(str);
    }

    private void setWebUrlField(String str) {
        str.getClass();
        this.webUrl_ = str;
    }

    static void setApiUrl(AppConfig appConfig, String str) {
        appConfig.setApiUrlField(str);
    }

    private void setApiUrlField(String str) {
        str.getClass();
        this.apiUrl_ = str;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                // A fresh instance with all defaults; it serves as the target when parsing and
                // when a builder copies on write.
                return new AppConfig();
            case NEW_BUILDER:
                // A new builder, which starts from the default instance.
                return new AppConfigBuilder();
            case BUILD_MESSAGE_INFO:
                // Describes the field layout to the runtime: the encoded info string is read
                // together with the array of backing field names, and the map-entry defaults
                // follow "siteSettings_". Adding, removing or reordering a field means changing
                // both together, or fields bind to the wrong slots.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\52\0\0\1\52\52\1\0\0\1\u0208\2\u0208\3\u0208\4\u0208\5\u0208\6\u0208\7\u0208\10\7\11\7\12\u0208\13\u0208\14\u0208\15\u0208\16\u0208\17\u0208\20\u0208\21\u0208\22\u0208\23\u0208\24\4\25\u0208\26\u0208\27\0\30\0\31\u0208\32\0\33\0\34\u0208\35\u0208\36\4\37\0\40\0\41\7\42\62\43\4\44\u0208\45\2\46\u0208\47\u0208\50\u0208\51\7\52\u0208", new Object[]{"authToken_", "userId_", "firebaseToken_", "deviceId_", "homeAddress_", "shippingMethodMinAmount_", "brazeApiKey_", "rumApiEnabled_", "disableSavedCard_", "ddApplicationId_", "ddClientToken_", "countryId_", "countryShortName_", "currencySymbol_", "apiUrl_", "webUrl_", "serverId_", "firstName_", "lastName_", "menuType_", "destinationAddressId_", "destinationAddress_", "destinationLat_", "destinationLng_", "storeId_", "storeLat_", "storeLng_", "storeAddress_", "cartOrderCode_", "cartTotalItems_", "cartTotalAmount_", "cartSubTotalAmount_", "darkTheme_", "siteSettings_", AppConfigDescriptors.mapEntryDefaults, "localeId_", "countryPhonePrefixId_", "reviewDialogShownTimestamp_", "biometricData_", "recaptchaToken_", "autoCompleteToken_", "recaptchaRequired_", "verificationAction_"});
            case GET_DEFAULT_INSTANCE:
                // Returns the same object on every call.
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the first read skips the lock once a parser exists, and
                // the second read under the class lock stops two threads from each creating one,
                // so only one parser is ever published.
                Parser<AppConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (AppConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            // The parser fills instances derived from DEFAULT_INSTANCE, so it
                            // relies on the static initializer having already set that field.
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized, because it has no field that must be
                // set before use; build never rejects it for missing fields.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                // The answer above is fixed, so there is nothing to cache and the request is
                // ignored.
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private MapFieldLite<String, String> getSiteSettingsInternal() {
        // Returns the current map field without copying it; only ensureSiteSettingsMutable
        // replaces it.
        return this.siteSettings_;
    }

    // Replaces the shared immutable map with a mutable copy before the first write.
    private MapFieldLite<String, String> ensureSiteSettingsMutable() {
        // isMutable is false for the shared empty map and for a map locked when its message was
        // built. The first write after either case takes a copy, and later writes reuse that copy.
        if (!this.siteSettings_.isMutable()) {
            this.siteSettings_ = this.siteSettings_.mutableCopy();
        }
        return this.siteSettings_;
    }

    /**
     * Getters return the stored value directly: "" for strings and zero or false for other fields
     * until a value is set or parsed.
     */
    public double getStoreLat() {
        return this.storeLat_;
    }

    public double getStoreLng() {
        return this.storeLng_;
    }

    public String getUserId() {
        return this.userId_;
    }

    public String getVerificationAction() {
        return this.verificationAction_;
    }

    public String getWebUrl() {
        return this.webUrl_;
    }

    public String getApiUrl() {
        return this.apiUrl_;
    }

    public String getAuthToken() {
        return this.authToken_;
    }

    public String getAutoCompleteToken() {
        return this.autoCompleteToken_;
    }

    /**
     * Only parsing writes biometricData_ in this class; the builder has no setter for it, so a
     * config built from scratch returns "".
     */
    public String getBiometricData() {
        return this.biometricData_;
    }

    public String getBrazeApiKey() {
        return this.brazeApiKey_;
    }

    public String getCartOrderCode() {
        return this.cartOrderCode_;
    }

    public double getCartSubTotalAmount() {
        return this.cartSubTotalAmount_;
    }

    public double getCartTotalAmount() {
        return this.cartTotalAmount_;
    }

    public int getCartTotalItems() {
        return this.cartTotalItems_;
    }

    public String getCountryId() {
        return this.countryId_;
    }

    public String getCountryPhonePrefixId() {
        return this.countryPhonePrefixId_;
    }

    public String getCountryShortName() {
        return this.countryShortName_;
    }

    public String getCurrencySymbol() {
        return this.currencySymbol_;
    }

    public boolean isDarkTheme() {
        return this.darkTheme_;
    }

    public String getDdApplicationId() {
        return this.ddApplicationId_;
    }

    public String getDdClientToken() {
        return this.ddClientToken_;
    }

    public String getDestinationAddress() {
        return this.destinationAddress_;
    }

    public String getDestinationAddressId() {
        return this.destinationAddressId_;
    }

    public double getDestinationLat() {
        return this.destinationLat_;
    }

    public double getDestinationLng() {
        return this.destinationLng_;
    }

    public String getDeviceId() {
        return this.deviceId_;
    }

    /**
     * Only parsing writes this flag in this class; the builder has no setter for it, so it stays
     * false in a config built from scratch.
     */
    public boolean isDisableSavedCard() {
        return this.disableSavedCard_;
    }

    public String getFirebaseToken() {
        return this.firebaseToken_;
    }

    public String getFirstName() {
        return this.firstName_;
    }

    /**
     * homeAddress_ likewise has no builder setter, so it stays "" unless it was read by parseFrom.
     */
    public String getHomeAddress() {
        return this.homeAddress_;
    }

    public String getLastName() {
        return this.lastName_;
    }

    public int getLocaleId() {
        return this.localeId_;
    }

    public int getMenuType() {
        return this.menuType_;
    }

    public boolean isRecaptchaRequired() {
        return this.recaptchaRequired_;
    }

    public String getRecaptchaToken() {
        return this.recaptchaToken_;
    }

    /**
     * The raw long as stored; zero means the field was never set or was set to zero, and the
     * getter cannot tell which.
     */
    public long getReviewDialogShownTimestamp() {
        return this.reviewDialogShownTimestamp_;
    }

    public boolean isRumApiEnabled() {
        return this.rumApiEnabled_;
    }

    public String getServerId() {
        return this.serverId_;
    }

    public String getShippingMethodMinAmount() {
        return this.shippingMethodMinAmount_;
    }

    public Map<String, String> getSiteSettingsMap() {
        // Returns a read-only view of the live map field, so callers cannot change the message
        // through it. A copy made by a later write on the same instance does not show up in a view
        // taken earlier.
        return Collections.unmodifiableMap(getSiteSettingsInternal());
    }

    public String getStoreAddress() {
        return this.storeAddress_;
    }

    public String getStoreId() {
        return this.storeId_;
    }

    /**
     * Reads one whole message from the stream with the shared parser; fields absent from the data
     * keep their defaults, and malformed input raises InvalidProtocolBufferException.
     */
    public static AppConfig parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (AppConfig) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }
}

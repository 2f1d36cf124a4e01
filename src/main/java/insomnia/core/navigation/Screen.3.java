/*
 * Defines the argument-carrying and singleton screens of Screen and how each is written to and
 * read from kotlinx.serialization form. Each screen with arguments has a nested $serializer
 * singleton and a descriptor that lists its elements by index. Its deserialize loop gathers the
 * elements it finds, records which ones were present as bits in an int, and passes that int to a
 * constructor that fills in defaults or rejects a missing required field. Writing goes the other
 * way through a static write$Self$navigation, which leaves out elements still at their default
 * unless the encoder asks for defaults. The screens without arguments are single INSTANCE objects
 * that compare equal by type and reach an ObjectSerializer through a lazy value, and each
 * Companion hands out the matching serializer.
 */
package insomnia.core.navigation;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.BooleanSerializer;
import unnamed.BuiltinSerializers;
import unnamed.CompositeDecoder;
import unnamed.CompositeEncoder;
import unnamed.DefaultConstructorMarker;
import unnamed.EmptyArrays;
import unnamed.Equality;
import unnamed.ExceptionUtils;
import unnamed.GeneratedDescriptor;
import unnamed.GeneratedSerializer;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.ObjectSerializer;
import unnamed.SerialConstructorMarker;
import unnamed.SerialErrors;
import unnamed.SerializerInitializer;
import unnamed.SerializerMarker;
import unnamed.Serializable;
import unnamed.StringSerializer;

/*
 * Part of the Screen interface: the nested screen types that carry arguments
 * (location picker, locations list, order cancel and confirm) and the
 * singleton screens (login, main menu, menu). Each gives its serialization
 * support, equality, hashing and text form. Members used here but declared
 * elsewhere in the interface:
 *   default String getScreenName()
 *   final class Companion
 */
@Serializable
public interface Screen {

    /**
     * All three arguments are optional, with the defaults null, null and false. These defaults
     * appear in three places: the mask constructor, the seen constructor and the conditions in
     * write$Self$navigation. If one changes, all three must change together, or a value that skips
     * encoding as a default would decode back as something else.
     */
    @Serializable
    public final class LocationPicker implements Screen {

        /**
         * Assigned once in the static block at the end of the class; it is the entry point for
         * serializer().
         */
        public static final Companion Companion;

        /**
         * Either string may be null; equals, hashCode, toString and the encoder all accept a null
         * here.
         */
        private final String addressDetailsJson;
        private final String storeJson;
        private final boolean showPickupOnly;

        /**
         * Stores the arguments as given, with no checks, so null strings are allowed.
         */
        public LocationPicker(String storeJson, String addressDetailsJson, boolean showPickupOnly) {
            this.storeJson = storeJson;
            this.addressDetailsJson = addressDetailsJson;
            this.showPickupOnly = showPickupOnly;
        }

        // Bits in defaultsMask mark the arguments that take their default value.
        public LocationPicker(String storeJson, String addressDetailsJson, boolean showPickupOnly, int defaultsMask, DefaultConstructorMarker marker) {
            // For example, a mask of 5 (bits 1 and 4) gives LocationPicker(null,
            // addressDetailsJson, false): the store JSON and the flag take their defaults and only
            // the address details come from the caller.
            this((defaultsMask & 1) != 0 ? null : storeJson, (defaultsMask & 2) != 0 ? null : addressDetailsJson, (defaultsMask & 4) != 0 ? false : showPickupOnly);
        }

        /**
         * Element indexes 0, 1 and 2 must match the order of the addElement calls in the
         * descriptor. For LocationPicker(null, "x", false) with an encoder that skips defaults,
         * only element 1 is written.
         */
        public static final void write$Self$navigation(LocationPicker self, CompositeEncoder output, SerialDescriptor serialDesc) {
            if (output.shouldEncodeElementDefault(serialDesc) || self.storeJson != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.storeJson);
            }
            if (output.shouldEncodeElementDefault(serialDesc) || self.addressDetailsJson != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.addressDetailsJson);
            }
            if (output.shouldEncodeElementDefault(serialDesc) || self.showPickupOnly) {
                output.encodeBooleanElement(serialDesc, 2, self.showPickupOnly);
            }
        }

        // Bits in seen mark the fields that were present in the decoded input.
        public LocationPicker(int seen, String storeJson, String addressDetailsJson, boolean showPickupOnly, SerialConstructorMarker marker) {
            // Each absent field gets the same default the writer skips. For example, seen = 2
            // gives storeJson null, addressDetailsJson as decoded and showPickupOnly false.
            if ((seen & 1) == 0) {
                this.storeJson = null;
            } else {
                this.storeJson = storeJson;
            }
            if ((seen & 2) == 0) {
                this.addressDetailsJson = null;
            } else {
                this.addressDetailsJson = addressDetailsJson;
            }
            if ((seen & 4) == 0) {
                this.showPickupOnly = false;
            } else {
                this.showPickupOnly = showPickupOnly;
            }
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LocationPicker)) {
                return false;
            }
            LocationPicker locationPicker = (LocationPicker) obj;
            // Equality.areEqual is used for the nullable strings so that two nulls match; the
            // boolean is compared directly.
            return Equality.areEqual(this.storeJson, locationPicker.storeJson) && Equality.areEqual(this.addressDetailsJson, locationPicker.addressDetailsJson) && this.showPickupOnly == locationPicker.showPickupOnly;
        }

        public final String getAddressDetailsJson() {
            return this.addressDetailsJson;
        }

        public final String getStoreJson() {
            return this.storeJson;
        }

        public final boolean getShowPickupOnly() {
            return this.showPickupOnly;
        }

        public int hashCode() {
            String storeJson = this.storeJson;
            // Combines the fields with the factor 31, and a null string counts as 0. For example,
            // (null, null, true) gives (0 * 31 + 0) * 31 + Boolean.hashCode(true) = 1231.
            int hashCode = (storeJson == null ? 0 : storeJson.hashCode()) * 31;
            String addressDetailsJson = this.addressDetailsJson;
            return ((hashCode + (addressDetailsJson != null ? addressDetailsJson.hashCode() : 0)) * 31) + Boolean.hashCode(this.showPickupOnly);
        }

        public String toString() {
            // A null field prints as the text null.
            return "LocationPicker(storeJson=" + this.storeJson + ", addressDetailsJson=" + this.addressDetailsJson + ", showPickupOnly=" + this.showPickupOnly + ")";
        }

        @SerializerMarker
        public static final class $serializer implements GeneratedSerializer {
            /**
             * The only instance; Companion.serializer() returns it.
             */
            public static final $serializer INSTANCE;
            public static final int $stable = 8;
            private static final SerialDescriptor descriptor;

            private $serializer() {
            }

            static {
                $serializer $serializer = new $serializer();
                // INSTANCE is set before the descriptor is built, and the descriptor is handed
                // that same object.
                INSTANCE = $serializer;
                GeneratedDescriptor pluginGeneratedSerialDescriptor = new GeneratedDescriptor("insomnia.core.navigation.Screen.LocationPicker", $serializer, 3);
                // The second argument is true for every element here, in step with each field
                // having a default; the required order codes further down pass false.
                pluginGeneratedSerialDescriptor.addElement("storeJson", true);
                pluginGeneratedSerialDescriptor.addElement("addressDetailsJson", true);
                pluginGeneratedSerialDescriptor.addElement("showPickupOnly", true);
                descriptor = pluginGeneratedSerialDescriptor;
            }

            @Override
            public final KSerializer[] childSerializers() {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                // The array order must follow the element indexes. The two strings are wrapped by
                // BuiltinSerializers.nullable so a null can be written, while the boolean uses
                // BooleanSerializer directly.
                return new KSerializer[]{BuiltinSerializers.nullable(stringSerializer), BuiltinSerializers.nullable(stringSerializer), BooleanSerializer.INSTANCE};
            }

            @Override
            public final LocationPicker deserialize(Decoder decoder) {
                SerialDescriptor serialDescriptor = descriptor;
                CompositeDecoder input = decoder.beginStructure(serialDescriptor);
                // The locals start at the defaults and seen starts at 0, so an element that never
                // appears leaves its bit clear.
                String storeJson = null;
                String addressDetailsJson = null;
                boolean showPickupOnly = false;
                boolean reading = true;
                int seen = 0;
                while (reading) {
                    int index = input.decodeElementIndex(serialDescriptor);
                    // An index of -1 ends the structure and the loop.
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        // The current value is passed as the previous one. If an index repeats,
                        // the later value overwrites the earlier one and the bit stays set.
                        storeJson = (String) input.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, storeJson);
                        seen |= 1;
                    } else if (index == 1) {
                        addressDetailsJson = (String) input.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, addressDetailsJson);
                        seen |= 2;
                    } else if (index != 2) {
                        SerialErrors.throwUnknownField(index);
                        return null;
                    } else {
                        showPickupOnly = input.decodeBooleanElement(serialDescriptor, 2);
                        seen |= 4;
                    }
                }
                // The structure is closed before construction, and the seen constructor then
                // decides each default.
                input.endStructure(serialDescriptor);
                return new LocationPicker(seen, storeJson, addressDetailsJson, showPickupOnly, null);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public final void serialize(Encoder encoder, LocationPicker value) {
                SerialDescriptor serialDescriptor = descriptor;
                // The structure is opened, the fields are written by write$Self$navigation and the
                // structure is closed, in that order.
                CompositeEncoder output = encoder.beginStructure(serialDescriptor);
                LocationPicker.write$Self$navigation(value, output, serialDescriptor);
                output.endStructure(serialDescriptor);
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                // The screen has no type parameters, so no serializers are supplied for them.
                return EmptyArrays.EMPTY_SERIALIZERS;
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                // Casts the untyped value to LocationPicker, so a value of another type fails with
                // ClassCastException.
                serialize(encoder, (LocationPicker) value);
            }
        }

        @Override
        public String getScreenName() {
            // Uses the interface default unchanged.
            return Screen.super.getScreenName();
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            public final KSerializer serializer() {
                // Returns the shared $serializer instance rather than building a new one.
                return $serializer.INSTANCE;
            }
        }

        static {
            Companion companion;
            // The companion is built once, when the class is initialized.
            companion = new Companion(null);
            Companion = companion;
        }
    }

    /**
     * The only argument is the search query, whose default is the empty string rather than null.
     */
    @Serializable
    public final class Locations implements Screen {

        public static final Companion Companion;

        /**
         * hashCode calls searchQuery.hashCode() without a null check, so it requires a non-null
         * query.
         */
        private final String searchQuery;

        public Locations(String searchQuery) {
            this.searchQuery = searchQuery;
        }

        // Bit 1 of defaultsMask marks a search query that takes its default value.
        public Locations(String searchQuery, int defaultsMask, DefaultConstructorMarker marker) {
            // A mask with bit 1 set gives Locations(""), whatever value was passed.
            this((defaultsMask & 1) != 0 ? "" : searchQuery);
        }

        public static final void write$Self$navigation(Locations self, CompositeEncoder output, SerialDescriptor serialDesc) {
            // An empty query counts as the default. Locations("") writes no element unless the
            // encoder asks for defaults, and decoding that empty structure gives "" again.
            if (output.shouldEncodeElementDefault(serialDesc) || !Equality.areEqual(self.searchQuery, "")) {
                output.encodeStringElement(serialDesc, 0, self.searchQuery);
            }
        }

        public Locations(int seen, String searchQuery, SerialConstructorMarker marker) {
            if ((seen & 1) == 0) {
                // An absent query becomes "", which matches what the writer skips.
                this.searchQuery = "";
            } else {
                this.searchQuery = searchQuery;
            }
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Locations)) {
                return false;
            }
            // Two Locations are equal exactly when their queries are equal, which agrees with
            // hashCode using only the query.
            return Equality.areEqual(this.searchQuery, ((Locations) obj).searchQuery);
        }

        public final String getSearchQuery() {
            return this.searchQuery;
        }

        public int hashCode() {
            return this.searchQuery.hashCode();
        }

        public String toString() {
            return "Locations(searchQuery=" + this.searchQuery + ")";
        }

        @SerializerMarker
        public static final class $serializer implements GeneratedSerializer {
            public static final $serializer INSTANCE;
            public static final int $stable = 8;
            private static final SerialDescriptor descriptor;

            private $serializer() {
            }

            static {
                $serializer $serializer = new $serializer();
                INSTANCE = $serializer;
                GeneratedDescriptor pluginGeneratedSerialDescriptor = new GeneratedDescriptor("insomnia.core.navigation.Screen.Locations", $serializer, 1);
                // The element is marked with true, matching its default of "".
                pluginGeneratedSerialDescriptor.addElement("searchQuery", true);
                descriptor = pluginGeneratedSerialDescriptor;
            }

            @Override
            public final KSerializer[] childSerializers() {
                return new KSerializer[]{StringSerializer.INSTANCE};
            }

            @Override
            public final Locations deserialize(Decoder decoder) {
                SerialDescriptor serialDescriptor = descriptor;
                CompositeDecoder input = decoder.beginStructure(serialDescriptor);
                // The local starts as null, but if index 0 never arrives seen stays 0 and the
                // constructor replaces the null with "".
                String searchQuery = null;
                boolean reading = true;
                int seen = 0;
                while (reading) {
                    int index = input.decodeElementIndex(serialDescriptor);
                    if (index == -1) {
                        reading = false;
                    } else if (index != 0) {
                        SerialErrors.throwUnknownField(index);
                        return null;
                    } else {
                        searchQuery = input.decodeStringElement(serialDescriptor, 0);
                        // seen is assigned rather than OR-ed because there is only one bit; a
                        // repeated element just overwrites the query.
                        seen = 1;
                    }
                }
                input.endStructure(serialDescriptor);
                return new Locations(seen, searchQuery, null);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public final void serialize(Encoder encoder, Locations value) {
                SerialDescriptor serialDescriptor = descriptor;
                CompositeEncoder output = encoder.beginStructure(serialDescriptor);
                Locations.write$Self$navigation(value, output, serialDescriptor);
                output.endStructure(serialDescriptor);
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return EmptyArrays.EMPTY_SERIALIZERS;
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (Locations) value);
            }
        }

        @Override
        public String getScreenName() {
            return Screen.super.getScreenName();
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            public final KSerializer serializer() {
                return $serializer.INSTANCE;
            }
        }

        static {
            Companion companion;
            companion = new Companion(null);
            Companion = companion;
        }
    }

    /**
     * The screen has no arguments; the private constructor means INSTANCE is the only Login.
     */
    @Serializable
    public final class Login implements Screen {

        public static final Login INSTANCE = new Login();
        /**
         * Holds the serializer that serializer() returns; the value is read through getValue on
         * each call.
         */
        private static final LazyValue $cachedSerializer$delegate = LazyFactory.lazy(LazyMode.PUBLICATION, new SerializerInitializer(6));

        private Login() {
        }

        private static final KSerializer _init_$_anonymous_() {
            // Pairs the serial name with INSTANCE, and builds a new ObjectSerializer every time it
            // is called.
            return new ObjectSerializer("insomnia.core.navigation.Screen.Login", INSTANCE, new Annotation[0]);
        }

        public static KSerializer createSerializer() {
            // Calls the builder directly, so it does not go through the lazy value.
            return _init_$_anonymous_();
        }

        private final KSerializer get$cachedSerializer() {
            return (KSerializer) $cachedSerializer$delegate.getValue();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Any Login equals any other, which is consistent with a fixed hash code.
            return obj instanceof Login;
        }

        public int hashCode() {
            // A fixed constant: all Login values are equal, so they must all hash the same.
            return -1997329178;
        }

        public String toString() {
            return "Login";
        }

        public final KSerializer serializer() {
            // Goes through the lazy value rather than createSerializer.
            return get$cachedSerializer();
        }

        @Override
        public String getScreenName() {
            return Screen.super.getScreenName();
        }
    }

    /**
     * A singleton screen with no arguments, built the same way as Login but with its own serial
     * name and constant hash code.
     */
    @Serializable
    public final class MainMenu implements Screen {

        public static final MainMenu INSTANCE = new MainMenu();
        private static final LazyValue $cachedSerializer$delegate = LazyFactory.lazy(LazyMode.PUBLICATION, new SerializerInitializer(7));

        private MainMenu() {
        }

        private static final KSerializer _init_$_anonymous_() {
            // The serial name is distinct from the other singletons, so the encoded forms do not
            // collide.
            return new ObjectSerializer("insomnia.core.navigation.Screen.MainMenu", INSTANCE, new Annotation[0]);
        }

        public static KSerializer createSerializer() {
            return _init_$_anonymous_();
        }

        private final KSerializer get$cachedSerializer() {
            return (KSerializer) $cachedSerializer$delegate.getValue();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Equality is by type alone, which is consistent with the fixed hash code below.
            return obj instanceof MainMenu;
        }

        public int hashCode() {
            return -1987936229;
        }

        public String toString() {
            return "MainMenu";
        }

        public final KSerializer serializer() {
            return get$cachedSerializer();
        }

        @Override
        public String getScreenName() {
            return Screen.super.getScreenName();
        }
    }

    /**
     * A singleton screen with no arguments, built the same way as Login and MainMenu, with its own
     * serial name and hash.
     */
    @Serializable
    public final class Menu implements Screen {

        public static final Menu INSTANCE = new Menu();
        private static final LazyValue $cachedSerializer$delegate = LazyFactory.lazy(LazyMode.PUBLICATION, new SerializerInitializer(8));

        private Menu() {
        }

        private static final KSerializer _init_$_anonymous_() {
            return new ObjectSerializer("insomnia.core.navigation.Screen.Menu", INSTANCE, new Annotation[0]);
        }

        public static KSerializer createSerializer() {
            return _init_$_anonymous_();
        }

        private final KSerializer get$cachedSerializer() {
            return (KSerializer) $cachedSerializer$delegate.getValue();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Any Menu equals any other, and none equals a MainMenu or a Login because the
            // instanceof check is by exact type.
            return obj instanceof Menu;
        }

        public int hashCode() {
            return 1043969090;
        }

        public String toString() {
            return "Menu";
        }

        public final KSerializer serializer() {
            return get$cachedSerializer();
        }

        @Override
        public String getScreenName() {
            return Screen.super.getScreenName();
        }
    }

    /**
     * The order code is required: it has no default, and every write includes it.
     */
    @Serializable
    public final class OrderCancel implements Screen {

        public static final Companion Companion;

        private final String orderCode;

        @SerializerMarker
        public static final class $serializer implements GeneratedSerializer {
            public static final $serializer INSTANCE;
            public static final int $stable = 8;
            private static final SerialDescriptor descriptor;

            private $serializer() {
            }

            static {
                $serializer $serializer = new $serializer();
                INSTANCE = $serializer;
                GeneratedDescriptor pluginGeneratedSerialDescriptor = new GeneratedDescriptor("insomnia.core.navigation.Screen.OrderCancel", $serializer, 1);
                // The element is marked with false, in step with the constructor that rejects a
                // missing order code.
                pluginGeneratedSerialDescriptor.addElement("orderCode", false);
                descriptor = pluginGeneratedSerialDescriptor;
            }

            @Override
            public final KSerializer[] childSerializers() {
                return new KSerializer[]{StringSerializer.INSTANCE};
            }

            @Override
            public final OrderCancel deserialize(Decoder decoder) {
                SerialDescriptor serialDescriptor = descriptor;
                CompositeDecoder input = decoder.beginStructure(serialDescriptor);
                // If index 0 never arrives, orderCode stays null and seen stays 0, so the
                // constructor fails instead of storing that null.
                String orderCode = null;
                boolean reading = true;
                int seen = 0;
                while (reading) {
                    int index = input.decodeElementIndex(serialDescriptor);
                    if (index == -1) {
                        reading = false;
                    } else if (index != 0) {
                        SerialErrors.throwUnknownField(index);
                        return null;
                    } else {
                        orderCode = input.decodeStringElement(serialDescriptor, 0);
                        seen = 1;
                    }
                }
                input.endStructure(serialDescriptor);
                return new OrderCancel(seen, orderCode, null);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public final void serialize(Encoder encoder, OrderCancel value) {
                SerialDescriptor serialDescriptor = descriptor;
                CompositeEncoder output = encoder.beginStructure(serialDescriptor);
                OrderCancel.write$Self$navigation(value, output, serialDescriptor);
                output.endStructure(serialDescriptor);
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return EmptyArrays.EMPTY_SERIALIZERS;
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (OrderCancel) value);
            }
        }

        // The order code is required, so a missing bit 1 in seen is an error.
        public OrderCancel(int seen, String orderCode, SerialConstructorMarker marker) {
            // With seen = 1 the code is stored. With seen = 0, the present bits (0), the required
            // mask (1) and the descriptor go to throwMissingFieldException, which reports which
            // field is missing.
            if (1 == (seen & 1)) {
                this.orderCode = orderCode;
                return;
            }
            ExceptionUtils.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }

        public static final void write$Self$navigation(OrderCancel self, CompositeEncoder output, SerialDescriptor serialDesc) {
            // Written without a default check because the field has no default.
            output.encodeStringElement(serialDesc, 0, self.orderCode);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OrderCancel)) {
                return false;
            }
            // Equality.areEqual compares the codes. Because of the instanceof check,
            // OrderCancel("A") never equals OrderConfirm("A").
            return Equality.areEqual(this.orderCode, ((OrderCancel) obj).orderCode);
        }

        public final String getOrderCode() {
            return this.orderCode;
        }

        public int hashCode() {
            // Relies on orderCode being non-null, which a decoded value always meets because the
            // seen constructor rejects a missing code.
            return this.orderCode.hashCode();
        }

        public String toString() {
            return "OrderCancel(orderCode=" + this.orderCode + ")";
        }

        /**
         * Stores the code with no check.
         */
        public OrderCancel(String orderCode) {
            this.orderCode = orderCode;
        }

        @Override
        public String getScreenName() {
            return Screen.super.getScreenName();
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            public final KSerializer serializer() {
                return $serializer.INSTANCE;
            }
        }

        static {
            Companion companion;
            companion = new Companion(null);
            Companion = companion;
        }
    }

    /**
     * The same shape as OrderCancel but a separate type with its own serial name, so the two
     * screens never decode as each other.
     */
    @Serializable
    public final class OrderConfirm implements Screen {

        public static final Companion Companion;

        private final String orderCode;

        @SerializerMarker
        public static final class $serializer implements GeneratedSerializer {
            public static final $serializer INSTANCE;
            public static final int $stable = 8;
            private static final SerialDescriptor descriptor;

            private $serializer() {
            }

            static {
                $serializer $serializer = new $serializer();
                INSTANCE = $serializer;
                GeneratedDescriptor pluginGeneratedSerialDescriptor = new GeneratedDescriptor("insomnia.core.navigation.Screen.OrderConfirm", $serializer, 1);
                // The element is marked with false because the order code is required.
                pluginGeneratedSerialDescriptor.addElement("orderCode", false);
                descriptor = pluginGeneratedSerialDescriptor;
            }

            @Override
            public final KSerializer[] childSerializers() {
                return new KSerializer[]{StringSerializer.INSTANCE};
            }

            @Override
            public final OrderConfirm deserialize(Decoder decoder) {
                SerialDescriptor serialDescriptor = descriptor;
                CompositeDecoder input = decoder.beginStructure(serialDescriptor);
                // If orderCode is never read, seen stays 0 and construction fails with a
                // missing-field error.
                String orderCode = null;
                boolean reading = true;
                int seen = 0;
                while (reading) {
                    int index = input.decodeElementIndex(serialDescriptor);
                    if (index == -1) {
                        reading = false;
                    } else if (index != 0) {
                        SerialErrors.throwUnknownField(index);
                        return null;
                    } else {
                        orderCode = input.decodeStringElement(serialDescriptor, 0);
                        seen = 1;
                    }
                }
                input.endStructure(serialDescriptor);
                return new OrderConfirm(seen, orderCode, null);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public final void serialize(Encoder encoder, OrderConfirm value) {
                SerialDescriptor serialDescriptor = descriptor;
                CompositeEncoder output = encoder.beginStructure(serialDescriptor);
                OrderConfirm.write$Self$navigation(value, output, serialDescriptor);
                output.endStructure(serialDescriptor);
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return EmptyArrays.EMPTY_SERIALIZERS;
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (OrderConfirm) value);
            }
        }

        // The order code is required, so a missing bit 1 in seen is an error.
        public OrderConfirm(int seen, String orderCode, SerialConstructorMarker marker) {
            // Stores the code only when bit 1 is set. Otherwise throwMissingFieldException gets
            // the present bits, the required mask of 1 and this class's descriptor.
            if (1 == (seen & 1)) {
                this.orderCode = orderCode;
                return;
            }
            ExceptionUtils.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }

        public static final void write$Self$navigation(OrderConfirm self, CompositeEncoder output, SerialDescriptor serialDesc) {
            // The order code is always written, since there is no default to leave out.
            output.encodeStringElement(serialDesc, 0, self.orderCode);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OrderConfirm)) {
                return false;
            }
            return Equality.areEqual(this.orderCode, ((OrderConfirm) obj).orderCode);
        }

        public final String getOrderCode() {
            return this.orderCode;
        }

        public int hashCode() {
            // Uses only the order code, in step with equals.
            return this.orderCode.hashCode();
        }

        public String toString() {
            return "OrderConfirm(orderCode=" + this.orderCode + ")";
        }

        public OrderConfirm(String orderCode) {
            this.orderCode = orderCode;
        }

        @Override
        public String getScreenName() {
            return Screen.super.getScreenName();
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            public final KSerializer serializer() {
                return $serializer.INSTANCE;
            }
        }

        static {
            Companion companion;
            companion = new Companion(null);
            Companion = companion;
        }
    }
}

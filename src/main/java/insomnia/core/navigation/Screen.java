/*
 * Models navigation destinations as immutable value classes nested in Screen, each able to
 * round-trip through kotlinx.serialization. Every class keeps its state in final fields, compares
 * and hashes by all of them, and has a static write$Self$navigation that writes each field,
 * skipping ones that still hold their default unless the writer asks for defaults. Its nested
 * $serializer singleton builds a SerialDescriptor once and wraps write$Self$navigation between
 * beginStructure and endStructure. On reading, it collects elements by index into locals while
 * setting one bit per element in a seen mask. That mask goes to a constructor that fills defaults
 * for absent optional fields and rejects absent required ones.
 */
package insomnia.core.navigation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.AccountTab;
import unnamed.BoolSerializer;
import unnamed.BooleanLabel;
import unnamed.CompositeReader;
import unnamed.CompositeWriter;
import unnamed.DefaultArgsMarker;
import unnamed.Equality;
import unnamed.GeneratedDescriptor;
import unnamed.GeneratedTypeSerializer;
import unnamed.HiddenDeclaration;
import unnamed.IntegerSerializer;
import unnamed.KClasses;
import unnamed.Lazies;
import unnamed.LazyMode;
import unnamed.LazyRef;
import unnamed.MissingFieldErrors;
import unnamed.NullableSerializers;
import unnamed.SerialCtorMarker;
import unnamed.SerializableModel;
import unnamed.SerializerArrays;
import unnamed.SerializerSupplier;
import unnamed.StringBuilderFactory;
import unnamed.StringBuilderTail;
import unnamed.StringConcat;
import unnamed.TextSerializer;
import unnamed.UnknownFieldErrors;

@SerializableModel
public interface Screen {
    /**
     * Exposes the single Companion object; Companion has only a private constructor, so $$INSTANCE
     * is the one instance that can exist.
     */
    Companion INSTANCE = Companion.$$INSTANCE;

    final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }

    /**
     * The name is the simple class name looked up through KClasses, with "unknown" substituted
     * when that lookup returns null. Every nested class here overrides this only to delegate back,
     * so each destination's name is whatever KClasses reports for its own runtime class.
     */
    default String getScreenName() {
        String name = KClasses.of(getClass()).simpleName();
        return name == null ? "unknown" : name;
    }

    @SerializableModel
    final class Account implements Screen {

        /**
         * Gives static access to serializer(); it is built through the DefaultArgsMarker
         * constructor with a null argument, which that constructor ignores.
         */
        public static final Screen.Account.Companion Companion = new Screen.Account.Companion(null);
        /**
         * Holds one LazyRef whose getValue() supplies the serializer used for accountTab at
         * element index 0, both in write$Self$navigation and in deserialize; childSerializers
         * reads the same entry.
         */
        private static final LazyRef[] $childSerializers;
        /**
         * Becomes AccountTab.SIGN_IN when read from input that lacks it; the public constructor
         * stores whatever the caller passes.
         */
        private final AccountTab accountTab;

        static {
            SerializerSupplier supplier = new SerializerSupplier(3);
            $childSerializers = new LazyRef[]{Lazies.lazy(LazyMode.PUBLICATION, supplier)};
        }

        // Used by the serializer; a clear bit in seen0 means the field was absent from the input.
        public Account(int seen0, AccountTab accountTab, SerialCtorMarker serializationConstructorMarker) {
            // Bit 0x1 stands for element index 0, accountTab, and deserialize sets seen to 1 only
            // after reading it. Input without the element therefore stores SIGN_IN and ignores the
            // passed accountTab, which deserialize leaves null in that case.
            if ((seen0 & 0x1) == 0) {
                this.accountTab = AccountTab.SIGN_IN;
                return;
            }
            this.accountTab = accountTab;
        }

        public Account(AccountTab accountTab) {
            this.accountTab = accountTab;
        }

        /**
         * Resolved through AccountTab's own companion; getAccountTabSerializer only exposes this
         * private lookup.
         */
        private static final KSerializer accountTabSerializer() {
            return AccountTab.Companion.serializer();
        }

        public static KSerializer getAccountTabSerializer() {
            return accountTabSerializer();
        }

        /**
         * Writes accountTab only when it differs from SIGN_IN or when shouldWriteDefault reports
         * true for this descriptor. Example: Account(SIGN_IN) normally produces an empty
         * structure; reading that back leaves bit 0x1 clear, so the seen-mask constructor restores
         * SIGN_IN and the round trip still keeps the value. The != test compares references.
         */
        public static final void write$Self$navigation(Screen.Account self, CompositeWriter output, SerialDescriptor serialDesc) {
            LazyRef[] serializers = Screen.Account.$childSerializers;
            if (output.shouldWriteDefault(serialDesc) || self.accountTab != AccountTab.SIGN_IN) {
                output.writeSerializable(serialDesc, 0, (KSerializer) serializers[0].getValue(), self.accountTab);
            }
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Screen.Account)) {
                return false;
            }
            // Compares accountTab by reference, the same test write$Self$navigation uses against
            // SIGN_IN; hashCode hashes only this field, so the two stay consistent.
            return this.accountTab == ((Screen.Account) other).accountTab;
        }

        public final AccountTab getAccountTab() {
            return this.accountTab;
        }

        /**
         * Overrides only to delegate to the interface default, so the name still comes from the
         * runtime class.
         */
        @Override  // insomnia.core.navigation.Screen
        public String getScreenName() {
            return Screen.super.getScreenName();
        }

        @Override
        public int hashCode() {
            // Hashes only accountTab, matching equals, which compares nothing else.
            return this.accountTab.hashCode();
        }

        @Override
        public String toString() {
            return "Account(accountTab=" + this.accountTab + ")";
        }

        /**
         * Singleton reader and writer for Account; Account.Companion.serializer() returns its
         * INSTANCE.
         */
        @HiddenDeclaration
        public static final class $serializer implements GeneratedTypeSerializer {
            public static final Screen.Account.$serializer INSTANCE;
            public static final int $stable;
            /**
             * Built once in the static initializer below and describes a single element,
             * accountTab, at index 0.
             */
            private static final SerialDescriptor descriptor;

            private $serializer() {
            }

            @Override
            public final KSerializer[] childSerializers() {
                // Wraps the same lazily held serializer that reading and writing use, so all three
                // agree on how accountTab is encoded.
                return new KSerializer[]{(KSerializer) Screen.Account.$childSerializers[0].getValue()};
            }

            @Override
            public final Screen.Account deserialize(Decoder decoder) {
                AccountTab accountTab;
                SerialDescriptor serialDescriptor = this.getDescriptor();
                CompositeReader reader = decoder.beginStructure(serialDescriptor);
                LazyRef[] serializers = Screen.Account.$childSerializers;
                boolean reading = true;
                int seen = 0;
                accountTab = null;
                while(reading) {
                    int index = reader.readElementIndex(serialDescriptor);
                    if(index == -1) {
                        reading = false;
                    }
                    else if(index == 0) {
                        // Passes the current accountTab as the previous value, so a repeated
                        // element replaces what an earlier one read.
                        accountTab = (AccountTab)reader.readSerializable(serialDescriptor, 0, (KSerializer) serializers[0].getValue(), accountTab);
                        seen = 1;
                    }
                    else {
                        UnknownFieldErrors.throwUnknownField(index);
                        return null;
                    }
                }
                // Closes the structure opened by beginStructure before the object is built,
                // pairing the two calls on the same descriptor.
                reader.endStructure(serialDescriptor);
                return new Screen.Account(seen, accountTab, null);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return Screen.Account.$serializer.descriptor;
            }

            /**
             * Order matters: beginStructure opens the structure, write$Self$navigation writes the
             * fields into it, and endStructure closes it. The Object overload below casts and
             * forwards here.
             */
            public final void serialize(Encoder encoder, Screen.Account value) {
                SerialDescriptor serialDescriptor = this.getDescriptor();
                CompositeWriter output = encoder.beginStructure(serialDescriptor);
                Screen.Account.write$Self$navigation(value, output, serialDescriptor);
                output.endStructure(serialDescriptor);
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                // Account has no type parameters, so there are no serializers to supply for them.
                return SerializerArrays.EMPTY;
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                // The cast means a value of any other type fails with ClassCastException before
                // anything is written.
                serialize(encoder, (Screen.Account) value);
            }

            static {
                Screen.Account.$serializer serializer = new Screen.Account.$serializer();
                INSTANCE = serializer;
                // The serial name is the fully qualified class name, and the element count 1 must
                // match the single addElement call below.
                GeneratedDescriptor descriptorBuilder = new GeneratedDescriptor("insomnia.core.navigation.Screen.Account", serializer, 1);
                // The true flag goes to the one element whose absence the seen-mask constructor
                // covers with a default; this first call pairs with the index 0 used when reading
                // and writing.
                descriptorBuilder.addElement("accountTab", true);
                descriptor = descriptorBuilder;
                $stable = 8;
            }
        }


        public static final class Companion {
            private Companion() {
            }

            /**
             * The argument is ignored; the static Companion field is created through this
             * constructor with null.
             */
            public Companion(DefaultArgsMarker defaultConstructorMarker) {
                this();
            }

            public final KSerializer serializer() {
                return Screen.Account.$serializer.INSTANCE;
            }
        }

    }


    @SerializableModel
    final class BoxProduct implements Screen {

        public static final Screen.BoxProduct.Companion Companion = new Screen.BoxProduct.Companion(null);
        /**
         * Required: the only field whose absence from input makes the seen-mask constructor throw,
         * and the only one write$Self$navigation writes unconditionally.
         */
        private final String productId;
        /**
         * This and the three fields below are optional and become null when absent; each is
         * written only when non-null or when defaults are requested.
         */
        private final String orderProductId;
        private final Integer points;
        private final String redeemableId;
        private final String dealId;

        /**
         * Stores arguments as given, with no null checks; hashCode dereferences productId, so
         * callers must pass a non-null one.
         */
        public BoxProduct(String productId, String orderProductId, Integer points, String redeemableId, String dealId) {
            this.productId = productId;
            this.orderProductId = orderProductId;
            this.points = points;
            this.redeemableId = redeemableId;
            this.dealId = dealId;
        }

        // Used by the serializer; productId is required, the other fields default to null when absent.
        public BoxProduct(int seen0, String productId, String orderProductId, Integer points, String redeemableId, String dealId, SerialCtorMarker serializationConstructorMarker) {
            // Bit 0x1 is productId. Example: input with only productId and points gives seen = 1 |
            // 4 = 5, so those two keep their read values while orderProductId, redeemableId and
            // dealId become null. Input lacking productId gives an even mask and goes to
            // throwMissingFields, which receives the seen mask, the required mask 0x1 and the
            // descriptor.
            if(0x1 != (seen0 & 0x1)) {
                MissingFieldErrors.throwMissingFields(seen0, 0x1, Screen.BoxProduct.$serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.productId = productId;
            // Each optional field keeps the read value only if its bit is set: 0x2 orderProductId,
            // 0x4 points, 0x8 redeemableId, 0x10 dealId, matching the bits deserialize ORs in.
            if((seen0 & 0x2) == 0) {
                this.orderProductId = null;
            }
            else {
                this.orderProductId = orderProductId;
            }
            if((seen0 & 0x4) == 0) {
                this.points = null;
            }
            else {
                this.points = points;
            }
            if((seen0 & 0x8) == 0) {
                this.redeemableId = null;
            }
            else {
                this.redeemableId = redeemableId;
            }
            if((seen0 & 0x10) == 0) {
                this.dealId = null;
            }
            else {
                this.dealId = dealId;
            }
        }

        // Bits in mask select which optional arguments fall back to null.
        public BoxProduct(String productId, String orderProductId, Integer points, String redeemableId, String dealId, int mask, DefaultArgsMarker defaultConstructorMarker) {
            // Example: mask 6 (2 | 4) forces orderProductId and points to null while productId,
            // redeemableId and dealId pass through. Bit 1 is never tested, so productId is always
            // taken as given.
            this(productId, (mask & 2) != 0 ? null : orderProductId, (mask & 4) != 0 ? null : points,
                    (mask & 8) != 0 ? null : redeemableId, (mask & 16) != 0 ? null : dealId);
        }

        /**
         * productId goes out at index 0 through writeString; indices 1 to 4 use nullable
         * serializers and are written only when the field is non-null or shouldWriteDefault
         * reports true. A reader that gets no element for an omitted field rebuilds it as null
         * through the seen-mask constructor, so skipping nulls loses nothing.
         */
        public static final void write$Self$navigation(Screen.BoxProduct self, CompositeWriter output, SerialDescriptor serialDesc) {
            output.writeString(serialDesc, 0, self.productId);
            if(output.shouldWriteDefault(serialDesc) || self.orderProductId != null) {
                output.writeNullable(serialDesc, 1, TextSerializer.INSTANCE, self.orderProductId);
            }
            if(output.shouldWriteDefault(serialDesc) || self.points != null) {
                output.writeNullable(serialDesc, 2, IntegerSerializer.INSTANCE, self.points);
            }
            if(output.shouldWriteDefault(serialDesc) || self.redeemableId != null) {
                output.writeNullable(serialDesc, 3, TextSerializer.INSTANCE, self.redeemableId);
            }
            if(output.shouldWriteDefault(serialDesc) || self.dealId != null) {
                output.writeNullable(serialDesc, 4, TextSerializer.INSTANCE, self.dealId);
            }
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Screen.BoxProduct)) {
                return false;
            }
            Screen.BoxProduct boxProduct = (Screen.BoxProduct) other;
            // Equality.areEqual handles every field, so the nullable ones need no separate null
            // check here; hashCode combines the same five fields.
            return Equality.areEqual(this.productId, boxProduct.productId) && Equality.areEqual(this.orderProductId, boxProduct.orderProductId) && Equality.areEqual(this.points, boxProduct.points) && Equality.areEqual(this.redeemableId, boxProduct.redeemableId) && Equality.areEqual(this.dealId, boxProduct.dealId);
        }

        public final String getDealId() {
            return this.dealId;
        }

        public final String getOrderProductId() {
            return this.orderProductId;
        }

        public final Integer getPoints() {
            return this.points;
        }

        public final String getProductId() {
            return this.productId;
        }

        public final String getRedeemableId() {
            return this.redeemableId;
        }

        @Override  // insomnia.core.navigation.Screen
        public String getScreenName() {
            return Screen.super.getScreenName();
        }

        @Override
        public int hashCode() {
            // Folds the five fields in declaration order with multiplier 31, using 0 for a null
            // optional field; int overflow wraps. Example: with all optional fields null the
            // result is productId.hashCode() multiplied by 31 four times.
            int hash = this.productId.hashCode() * 0x1F;
            String str = this.orderProductId;
            int dealHash = 0;
            int hash1 = (hash + (str == null ? 0 : str.hashCode())) * 0x1F;
            Integer integer = this.points;
            int hash2 = (hash1 + (integer == null ? 0 : integer.hashCode())) * 0x1F;
            String str1 = this.redeemableId;
            int hash3 = (hash2 + (str1 == null ? 0 : str1.hashCode())) * 0x1F;
            String str2 = this.dealId;
            if(str2 != null) {
                dealHash = str2.hashCode();
            }
            return hash3 + dealHash;
        }

        @Override
        public String toString() {
            // Lists all five fields in declaration order; appending a null Integer or String to a
            // StringBuilder writes the text null.
            StringBuilder stringBuilder = StringBuilderFactory.create("BoxProduct(productId=", this.productId, ", orderProductId=", this.orderProductId, ", points=");
            stringBuilder.append(this.points);
            stringBuilder.append(", redeemableId=");
            stringBuilder.append(this.redeemableId);
            stringBuilder.append(", dealId=");
            return StringBuilderTail.appendTail(stringBuilder, this.dealId, ")");
        }


        @HiddenDeclaration
        public static final class $serializer implements GeneratedTypeSerializer {
            public static final Screen.BoxProduct.$serializer INSTANCE;
            public static final int $stable;
            private static final SerialDescriptor descriptor;

            private $serializer() {
            }

            @Override
            public final KSerializer[] childSerializers() {
                // Index order matters: element 0 uses the plain text serializer because productId
                // is required, while elements 1 to 4 wrap theirs with NullableSerializers.nullable
                // since their fields may be null. One TextSerializer instance serves every String
                // element.
                TextSerializer textSerializer = TextSerializer.INSTANCE;
                return new KSerializer[]{textSerializer, NullableSerializers.nullable(textSerializer), NullableSerializers.nullable(IntegerSerializer.INSTANCE), NullableSerializers.nullable(textSerializer), NullableSerializers.nullable(textSerializer)};
            }

            @Override
            public final Screen.BoxProduct deserialize(Decoder decoder) {
                SerialDescriptor serialDescriptor = this.getDescriptor();
                CompositeReader reader = decoder.beginStructure(serialDescriptor);
                boolean reading = true;
                int seen = 0;
                String productId = null;
                String orderProductId = null;
                Integer points = null;
                String redeemableId = null;
                String dealId = null;
                while(reading) {
                    int index = reader.readElementIndex(serialDescriptor);
                    if(index == -1) {
                        reading = false;
                    }
                    else if(index == 0) {
                        // Read with readString rather than readNullable, mirroring the writeString
                        // call in write$Self$navigation.
                        productId = reader.readString(serialDescriptor, 0);
                        seen |= 1;
                    }
                    else if(index == 1) {
                        // Each nullable read receives the previous local value, so a repeated
                        // element overwrites an earlier one.
                        orderProductId = (String)reader.readNullable(serialDescriptor, 1, TextSerializer.INSTANCE, orderProductId);
                        seen |= 2;
                    }
                    else if(index == 2) {
                        points = (Integer)reader.readNullable(serialDescriptor, 2, IntegerSerializer.INSTANCE, points);
                        seen |= 4;
                    }
                    else if(index == 3) {
                        redeemableId = (String)reader.readNullable(serialDescriptor, 3, TextSerializer.INSTANCE, redeemableId);
                        seen |= 8;
                    }
                    else if(index == 4) {
                        dealId = (String)reader.readNullable(serialDescriptor, 4, TextSerializer.INSTANCE, dealId);
                        seen |= 16;
                    }
                    else {
                        // Any index outside 0 to 4 is handed to throwUnknownField.
                        UnknownFieldErrors.throwUnknownField(index);
                        return null;
                    }
                }
                reader.endStructure(serialDescriptor);
                return new Screen.BoxProduct(seen, productId, orderProductId, points, redeemableId, dealId, null);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return Screen.BoxProduct.$serializer.descriptor;
            }

            /**
             * Same begin, write, end sequence as the other destinations, leaving every per-field
             * decision to write$Self$navigation.
             */
            public final void serialize(Encoder encoder, Screen.BoxProduct value) {
                SerialDescriptor serialDescriptor = this.getDescriptor();
                CompositeWriter output = encoder.beginStructure(serialDescriptor);
                Screen.BoxProduct.write$Self$navigation(value, output, serialDescriptor);
                output.endStructure(serialDescriptor);
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return SerializerArrays.EMPTY;
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (Screen.BoxProduct) value);
            }

            static {
                Screen.BoxProduct.$serializer serializer = new Screen.BoxProduct.$serializer();
                INSTANCE = serializer;
                // The element count 5 must equal the number of addElement calls, and their order
                // pairs with the indices 0 to 4 used in deserialize and write$Self$navigation.
                GeneratedDescriptor descriptorBuilder = new GeneratedDescriptor("insomnia.core.navigation.Screen.BoxProduct", serializer, 5);
                // false only for productId, the one element the seen-mask constructor requires;
                // reordering these calls would pair names with the wrong indices.
                descriptorBuilder.addElement("productId", false);
                descriptorBuilder.addElement("orderProductId", true);
                descriptorBuilder.addElement("points", true);
                descriptorBuilder.addElement("redeemableId", true);
                descriptorBuilder.addElement("dealId", true);
                descriptor = descriptorBuilder;
                $stable = 8;
            }
        }


        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultArgsMarker defaultConstructorMarker) {
                this();
            }

            public final KSerializer serializer() {
                return Screen.BoxProduct.$serializer.INSTANCE;
            }
        }

    }


    @SerializableModel
    final class Cart implements Screen {

        public static final Screen.Cart.Companion Companion = new Screen.Cart.Companion(null);
        /**
         * Optional on input and false when absent; write$Self$navigation omits it while it is
         * false.
         */
        private final boolean fromCheckout;

        public Cart(boolean fromCheckout) {
            this.fromCheckout = fromCheckout;
        }

        // Bit 0 of mask selects the default value false.
        public Cart(boolean fromCheckout, int mask, DefaultArgsMarker defaultConstructorMarker) {
            this((mask & 1) != 0 ? false : fromCheckout);
        }

        /**
         * Bit 0x1 records whether fromCheckout was read; when it is clear, false is stored and the
         * passed value, which deserialize initializes to false, is ignored.
         */
        public Cart(int seen0, boolean fromCheckout, SerialCtorMarker serializationConstructorMarker) {
            if((seen0 & 0x1) == 0) {
                this.fromCheckout = false;
                return;
            }
            this.fromCheckout = fromCheckout;
        }

        public static final void write$Self$navigation(Screen.Cart self, CompositeWriter output, SerialDescriptor serialDesc) {
            // A true value is always written; false is written only when shouldWriteDefault
            // reports true. Example: Cart(false) normally serializes as an empty structure and
            // reads back as Cart(false) through the clear bit in the seen-mask constructor.
            if(output.shouldWriteDefault(serialDesc) || self.fromCheckout) {
                output.writeBoolean(serialDesc, 0, self.fromCheckout);
            }
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Screen.Cart)) {
                return false;
            }
            return this.fromCheckout == ((Screen.Cart) other).fromCheckout;
        }

        public final boolean getFromCheckout() {
            return this.fromCheckout;
        }

        @Override  // insomnia.core.navigation.Screen
        public String getScreenName() {
            return Screen.super.getScreenName();
        }

        @Override
        public int hashCode() {
            // Uses Boolean.hashCode, agreeing with equals, which compares only fromCheckout.
            return Boolean.hashCode(this.fromCheckout);
        }

        @Override
        public String toString() {
            return BooleanLabel.format("Cart(fromCheckout=", ")", this.fromCheckout);
        }

        @HiddenDeclaration
        public static final class $serializer implements GeneratedTypeSerializer {
            public static final Screen.Cart.$serializer INSTANCE;
            public static final int $stable;
            private static final SerialDescriptor descriptor;

            private $serializer() {
            }

            @Override
            public final KSerializer[] childSerializers() {
                return new KSerializer[]{BoolSerializer.INSTANCE};
            }

            @Override
            public final Screen.Cart deserialize(Decoder decoder) {
                SerialDescriptor serialDescriptor = this.getDescriptor();
                CompositeReader reader = decoder.beginStructure(serialDescriptor);
                boolean reading = true;
                boolean fromCheckout = false;
                int seen = 0;
                while(reading) {
                    int index = reader.readElementIndex(serialDescriptor);
                    if(index == -1) {
                        reading = false;
                    }
                    else if(index == 0) {
                        fromCheckout = reader.readBoolean(serialDescriptor, 0);
                        seen = 1;
                    }
                    else {
                        UnknownFieldErrors.throwUnknownField(index);
                        return null;
                    }
                }
                reader.endStructure(serialDescriptor);
                return new Screen.Cart(seen, fromCheckout, null);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return Screen.Cart.$serializer.descriptor;
            }

            public final void serialize(Encoder encoder, Screen.Cart value) {
                SerialDescriptor serialDescriptor = this.getDescriptor();
                CompositeWriter output = encoder.beginStructure(serialDescriptor);
                Screen.Cart.write$Self$navigation(value, output, serialDescriptor);
                output.endStructure(serialDescriptor);
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return SerializerArrays.EMPTY;
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (Screen.Cart) value);
            }

            static {
                Screen.Cart.$serializer serializer = new Screen.Cart.$serializer();
                INSTANCE = serializer;
                GeneratedDescriptor descriptorBuilder = new GeneratedDescriptor("insomnia.core.navigation.Screen.Cart", serializer, 1);
                // true matches the seen-mask constructor supplying false when fromCheckout is
                // absent.
                descriptorBuilder.addElement("fromCheckout", true);
                descriptor = descriptorBuilder;
                $stable = 8;
            }
        }


        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultArgsMarker defaultConstructorMarker) {
                this();
            }

            public final KSerializer serializer() {
                return Screen.Cart.$serializer.INSTANCE;
            }
        }

    }


    @SerializableModel
    final class Category implements Screen {

        public static final Screen.Category.Companion Companion = new Screen.Category.Companion(null);
        /**
         * Required on input: reading without it reaches throwMissingFields in the seen-mask
         * constructor, and it is always written.
         */
        private final String slug;

        public Category(String slug) {
            this.slug = slug;
        }

        public Category(int seen0, String slug, SerialCtorMarker serializationConstructorMarker) {
            // Unlike Account and Cart, Category has no default for slug, so a clear bit 0x1 goes
            // to throwMissingFields with the seen mask, the required mask and the descriptor.
            if(0x1 != (seen0 & 0x1)) {
                MissingFieldErrors.throwMissingFields(seen0, 0x1, Screen.Category.$serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.slug = slug;
        }

        public static final void write$Self$navigation(Screen.Category self, CompositeWriter output, SerialDescriptor serialDesc) {
            // Written unconditionally because slug has no default that a reader could restore.
            output.writeString(serialDesc, 0, self.slug);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Screen.Category)) {
                return false;
            }
            return Equality.areEqual(this.slug, ((Screen.Category) other).slug);
        }

        @Override  // insomnia.core.navigation.Screen
        public String getScreenName() {
            return Screen.super.getScreenName();
        }

        public final String getSlug() {
            return this.slug;
        }

        @Override
        public int hashCode() {
            // Hashes slug directly, consistent with equals comparing only slug; slug must be
            // non-null here.
            return this.slug.hashCode();
        }

        @Override
        public String toString() {
            return StringConcat.concat("Category(slug=", this.slug, ")");
        }

        @HiddenDeclaration
        public static final class $serializer implements GeneratedTypeSerializer {
            public static final Screen.Category.$serializer INSTANCE;
            public static final int $stable;
            private static final SerialDescriptor descriptor;

            private $serializer() {
            }

            @Override
            public final KSerializer[] childSerializers() {
                return new KSerializer[]{TextSerializer.INSTANCE};
            }

            @Override
            public final Screen.Category deserialize(Decoder decoder) {
                SerialDescriptor serialDescriptor = this.getDescriptor();
                CompositeReader reader = decoder.beginStructure(serialDescriptor);
                boolean reading = true;
                String slug = null;
                int seen = 0;
                while(reading) {
                    int index = reader.readElementIndex(serialDescriptor);
                    if(index == -1) {
                        reading = false;
                    }
                    else if(index == 0) {
                        slug = reader.readString(serialDescriptor, 0);
                        seen = 1;
                    }
                    else {
                        UnknownFieldErrors.throwUnknownField(index);
                        return null;
                    }
                }
                reader.endStructure(serialDescriptor);
                return new Screen.Category(seen, slug, null);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return Screen.Category.$serializer.descriptor;
            }

            public final void serialize(Encoder encoder, Screen.Category value) {
                SerialDescriptor serialDescriptor = this.getDescriptor();
                CompositeWriter output = encoder.beginStructure(serialDescriptor);
                Screen.Category.write$Self$navigation(value, output, serialDescriptor);
                output.endStructure(serialDescriptor);
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return SerializerArrays.EMPTY;
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (Screen.Category) value);
            }

            static {
                Screen.Category.$serializer serializer = new Screen.Category.$serializer();
                INSTANCE = serializer;
                GeneratedDescriptor descriptorBuilder = new GeneratedDescriptor("insomnia.core.navigation.Screen.Category", serializer, 1);
                // false marks slug as the element the seen-mask constructor requires.
                descriptorBuilder.addElement("slug", false);
                descriptor = descriptorBuilder;
                $stable = 8;
            }
        }


        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultArgsMarker defaultConstructorMarker) {
                this();
            }

            public final KSerializer serializer() {
                return Screen.Category.$serializer.INSTANCE;
            }
        }

    }


    @SerializableModel
    final class CategoryProducts implements Screen {

        public static final Screen.CategoryProducts.Companion Companion = new Screen.CategoryProducts.Companion(null);
        /**
         * Holds the same kind of required slug as Category but in a distinct class; equals checks
         * the class with instanceof, so a Category and a CategoryProducts with equal slugs are
         * never equal.
         */
        private final String slug;

        public CategoryProducts(String slug) {
            this.slug = slug;
        }

        public CategoryProducts(int seen0, String slug, SerialCtorMarker serializationConstructorMarker) {
            // Same required-field rule as Category: a clear bit 0x1 goes to throwMissingFields,
            // here with CategoryProducts' own descriptor.
            if(0x1 != (seen0 & 0x1)) {
                MissingFieldErrors.throwMissingFields(seen0, 0x1, Screen.CategoryProducts.$serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.slug = slug;
        }

        public static final void write$Self$navigation(Screen.CategoryProducts self, CompositeWriter output, SerialDescriptor serialDesc) {
            output.writeString(serialDesc, 0, self.slug);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Screen.CategoryProducts)) {
                return false;
            }
            return Equality.areEqual(this.slug, ((Screen.CategoryProducts) other).slug);
        }

        @Override  // insomnia.core.navigation.Screen
        public String getScreenName() {
            return Screen.super.getScreenName();
        }

        public final String getSlug() {
            return this.slug;
        }

        @Override
        public int hashCode() {
            // Hashes only slug, so a Category with the same slug gets the same hash even though
            // equals tells the two apart.
            return this.slug.hashCode();
        }

        @Override
        public String toString() {
            return StringConcat.concat("CategoryProducts(slug=", this.slug, ")");
        }

        @HiddenDeclaration
        public static final class $serializer implements GeneratedTypeSerializer {
            public static final Screen.CategoryProducts.$serializer INSTANCE;
            public static final int $stable;
            private static final SerialDescriptor descriptor;

            private $serializer() {
            }

            @Override
            public final KSerializer[] childSerializers() {
                return new KSerializer[]{TextSerializer.INSTANCE};
            }

            @Override
            public final Screen.CategoryProducts deserialize(Decoder decoder) {
                SerialDescriptor serialDescriptor = this.getDescriptor();
                CompositeReader reader = decoder.beginStructure(serialDescriptor);
                boolean reading = true;
                String slug = null;
                int seen = 0;
                while(reading) {
                    int index = reader.readElementIndex(serialDescriptor);
                    if(index == -1) {
                        reading = false;
                    }
                    else if(index == 0) {
                        slug = reader.readString(serialDescriptor, 0);
                        seen = 1;
                    }
                    else {
                        UnknownFieldErrors.throwUnknownField(index);
                        return null;
                    }
                }
                reader.endStructure(serialDescriptor);
                return new Screen.CategoryProducts(seen, slug, null);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return Screen.CategoryProducts.$serializer.descriptor;
            }

            public final void serialize(Encoder encoder, Screen.CategoryProducts value) {
                SerialDescriptor serialDescriptor = this.getDescriptor();
                CompositeWriter output = encoder.beginStructure(serialDescriptor);
                Screen.CategoryProducts.write$Self$navigation(value, output, serialDescriptor);
                output.endStructure(serialDescriptor);
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return SerializerArrays.EMPTY;
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (Screen.CategoryProducts) value);
            }

            static {
                Screen.CategoryProducts.$serializer serializer = new Screen.CategoryProducts.$serializer();
                INSTANCE = serializer;
                // The only part of this descriptor that differs from Category's is the serial
                // name; its single element, slug, is described identically.
                GeneratedDescriptor descriptorBuilder = new GeneratedDescriptor("insomnia.core.navigation.Screen.CategoryProducts", serializer, 1);
                descriptorBuilder.addElement("slug", false);
                descriptor = descriptorBuilder;
                $stable = 8;
            }
        }


        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultArgsMarker defaultConstructorMarker) {
                this();
            }

            /**
             * Returns the singleton, so callers never construct a second $serializer.
             */
            public final KSerializer serializer() {
                return Screen.CategoryProducts.$serializer.INSTANCE;
            }
        }

    }

}

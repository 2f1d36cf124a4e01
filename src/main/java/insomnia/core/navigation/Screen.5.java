/*
 * Defines four navigation destinations as immutable value classes that implement Screen, each
 * paired with a kotlinx.serialization serializer so that a destination and its arguments can be
 * encoded and restored. Each class's $serializer keeps one descriptor that lists the property
 * names in index order and flags each one as optional or required. Serializing opens a structure,
 * hands the instance to the class's write$Self$navigation and then closes the structure.
 * Deserializing loops over the element indices, sets bit 1 << index for each property it reads,
 * and passes that bitmask to a marker constructor. That constructor rejects input that lacks a
 * required property and fills defaults for optional ones. Descriptor order, write indices, read
 * cases and mask bits must stay in step across all four places.
 */
package insomnia.core.navigation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.BuilderAppends;
import unnamed.DataClassSupport;
import unnamed.DefaultsMarker;
import unnamed.Equality;
import unnamed.GeneratedDescriptor;
import unnamed.InternalApi;
import unnamed.MissingFieldErrors;
import unnamed.NullableSerializers;
import unnamed.PluginSerializer;
import unnamed.SerializableType;
import unnamed.SerializationMarker;
import unnamed.SerializerConstants;
import unnamed.StringJoins;
import unnamed.StringSerialization;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;
import unnamed.UnknownFieldErrors;

/**
 * Implemented by the four nested classes below; each one overrides getScreenName only to call the
 * interface's own default.
 */
@SerializableType
public interface Screen {

    /**
     * Holds an OTP step's arguments: code and phone are required and non-null, while signUpId,
     * email, password and orderCode are nullable and default to null.
     */
    @SerializableType
    final class Otp implements Screen {
        /**
         * Built through the marker constructor with a null marker, which just forwards to the
         * private constructor; its only job is to return the singleton serializer.
         */
        public static final Screen.Otp.Companion Companion = new Screen.Otp.Companion(null);
        private final String code;
        private final String phone;
        private final String signUpId;
        private final String email;
        private final String password;
        private final String orderCode;

        // Used by the deserializer; bits of seenFields mark which properties were read.
        public Otp(int seenFields, String code, String phone, String signUpId, String email, String password,
                String orderCode, SerializationMarker marker) {
            // Mask 3 covers bit 0 (code) and bit 1 (phone), the two required elements. For
            // example, seenFields 5 (binary 101) gives 5 & 3 = 1, which is not 3, so phone is
            // reported missing against this class's descriptor.
            if (3 != (seenFields & 3)) {
                MissingFieldErrors.raise(seenFields, 3, $serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.code = code;
            this.phone = phone;
            // An optional property that was absent from the input gets null from its bit, whatever
            // the argument holds: bit 4 is index 2, 8 is index 3, 0x10 is index 4 and 0x20 is
            // index 5.
            this.signUpId = (seenFields & 4) == 0 ? null : signUpId;
            this.email = (seenFields & 8) == 0 ? null : email;
            this.password = (seenFields & 0x10) == 0 ? null : password;
            this.orderCode = (seenFields & 0x20) == 0 ? null : orderCode;
        }

        // Bits of defaultsMask mark the arguments that fall back to their default value.
        public Otp(String code, String phone, String signUpId, String email, String password, String orderCode,
                int defaultsMask, DefaultsMarker marker) {
            // Each defaultsMask bit replaces the matching argument with its default of null. For
            // example, mask 44 (4 + 8 + 32) nulls signUpId, email and orderCode but keeps
            // password. Code and phone have no default bits and are passed through as they are.
            this(code, phone, (defaultsMask & 4) != 0 ? null : signUpId, (defaultsMask & 8) != 0 ? null : email,
                    (defaultsMask & 16) != 0 ? null : password, (defaultsMask & 32) != 0 ? null : orderCode);
        }

        /**
         * The getClass calls make a null code or phone fail with a NullPointerException before any
         * field is assigned; the four optional arguments accept null.
         */
        public Otp(String code, String phone, String signUpId, String email, String password, String orderCode) {
            code.getClass();
            phone.getClass();
            this.code = code;
            this.phone = phone;
            this.signUpId = signUpId;
            this.email = email;
            this.password = password;
            this.orderCode = orderCode;
        }

        /**
         * Writes the properties in descriptor index order. Code and phone are always written. An
         * optional property is written only when it is non-null or the format asks for defaults,
         * and an omitted one reads back as null, so a round trip keeps the value.
         */
        public static final void write$Self$navigation(Screen.Otp self, StructureEncoder output,
                SerialDescriptor serialDesc) {
            output.writeString(serialDesc, 0, self.code);
            output.writeString(serialDesc, 1, self.phone);
            if (output.shouldWriteDefaults(serialDesc) || self.signUpId != null) {
                output.writeNullable(serialDesc, 2, StringSerialization.INSTANCE, self.signUpId);
            }
            if (output.shouldWriteDefaults(serialDesc) || self.email != null) {
                output.writeNullable(serialDesc, 3, StringSerialization.INSTANCE, self.email);
            }
            if (output.shouldWriteDefaults(serialDesc) || self.password != null) {
                output.writeNullable(serialDesc, 4, StringSerialization.INSTANCE, self.password);
            }
            if (output.shouldWriteDefaults(serialDesc) || self.orderCode != null) {
                output.writeNullable(serialDesc, 5, StringSerialization.INSTANCE, self.orderCode);
            }
        }

        public final String getCode() {
            return this.code;
        }

        public final String getPhone() {
            return this.phone;
        }

        public final String getSignUpId() {
            return this.signUpId;
        }

        public final String getEmail() {
            return this.email;
        }

        public final String getPassword() {
            return this.password;
        }

        public final String getOrderCode() {
            return this.orderCode;
        }

        /**
         * Takes the name from Screen's default implementation, so this class adds no naming logic
         * of its own.
         */
        @Override
        public String getScreenName() {
            return Screen.super.getScreenName();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Otp)) {
                return false;
            } else {
                other = (Otp) other;
                if (!Equality.areEqual(this.code, ((Otp) other).code)) {
                    return false;
                } else if (!Equality.areEqual(this.phone, ((Otp) other).phone)) {
                    return false;
                } else if (!Equality.areEqual(this.signUpId, ((Otp) other).signUpId)) {
                    return false;
                } else if (!Equality.areEqual(this.email, ((Otp) other).email)) {
                    return false;
                } else if (!Equality.areEqual(this.password, ((Otp) other).password)) {
                    return false;
                } else {
                    return Equality.areEqual(this.orderCode, ((Otp) other).orderCode);
                }
            }
        }

        @Override
        public int hashCode() {
            // Folds the fields with the usual multiplier of 31. Code and phone are dereferenced
            // directly because the constructors keep them non-null, and each null optional adds 0.
            // Equal instances therefore hash alike.
            int hash = DataClassSupport.hashAppend(this.code.hashCode() * 31, 31, this.phone);
            String signUpId = this.signUpId;
            hash = (hash + (signUpId == null ? 0 : signUpId.hashCode())) * 31;
            String email = this.email;
            hash = (hash + (email == null ? 0 : email.hashCode())) * 31;
            String password = this.password;
            hash = (hash + (password == null ? 0 : password.hashCode())) * 31;
            String orderCode = this.orderCode;
            return hash + (orderCode != null ? orderCode.hashCode() : 0);
        }

        @Override
        public String toString() {
            String code = this.code;
            String phone = this.phone;
            String signUpId = this.signUpId;
            String email = this.email;
            String password = this.password;
            String orderCode = this.orderCode;
            // The text is assembled over three helper calls that alternate labels and values. The
            // labels must stay in field order so the output reads as "Otp(code=…, phone=…, …,
            // orderCode=…)".
            StringBuilder builder = DataClassSupport.builderOf("Otp(code=", code, ", phone=", phone, ", signUpId=");
            BuilderAppends.appendFields(builder, signUpId, ", email=", email, ", password=");
            return StringJoins.appendAndBuild(builder, password, ", orderCode=", orderCode, ")");
        }

        @InternalApi
        public static final class $serializer implements PluginSerializer {
            public static final Screen.Otp.$serializer INSTANCE = new $serializer();
            private static final SerialDescriptor descriptor;
            public static final int $stable;

            static {
                $stable = 8;
                // Six elements. The boolean marks the element as optional, and adding them in this
                // order fixes indices 0 to 5, which the write calls, the read switch and the seen
                // bits all rely on.
                GeneratedDescriptor generated = new GeneratedDescriptor("insomnia.core.navigation.Screen.Otp", INSTANCE, 6);
                generated.addElement("code", false);
                generated.addElement("phone", false);
                generated.addElement("signUpId", true);
                generated.addElement("email", true);
                generated.addElement("password", true);
                generated.addElement("orderCode", true);
                descriptor = generated;
            }

            private $serializer() {
            }

            @Override
            public final KSerializer[] childSerializers() {
                StringSerialization strings = StringSerialization.INSTANCE;
                return new KSerializer[]{strings, strings, NullableSerializers.nullable(strings),
                        NullableSerializers.nullable(strings), NullableSerializers.nullable(strings),
                        NullableSerializers.nullable(strings)};
            }

            @Override
            public final Screen.Otp deserialize(Decoder decoder) {
                decoder.getClass();
                SerialDescriptor descriptor = getDescriptor();
                // Every read in the loop goes through this structure decoder, and it must be
                // closed with endStructure before the result is built.
                StructureDecoder structure = decoder.beginStructure(descriptor);
                boolean reading = true;
                int seen = 0;
                String code = null;
                String phone = null;
                String signUpId = null;
                String email = null;
                String password = null;
                String orderCode = null;

                // Runs until nextElementIndex returns -1. If an index appears twice, the later
                // value replaces the earlier one and the seen bit simply stays set. readNullable
                // receives the value read so far for that property.
                while (reading) {
                    int index = structure.nextElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            code = structure.readString(descriptor, 0);
                            seen |= 1;
                            break;
                        case 1:
                            phone = structure.readString(descriptor, 1);
                            seen |= 2;
                            break;
                        case 2:
                            signUpId = (String) structure.readNullable(descriptor, 2, StringSerialization.INSTANCE, signUpId);
                            seen |= 4;
                            break;
                        case 3:
                            email = (String) structure.readNullable(descriptor, 3, StringSerialization.INSTANCE, email);
                            seen |= 8;
                            break;
                        case 4:
                            password = (String) structure.readNullable(descriptor, 4, StringSerialization.INSTANCE, password);
                            seen |= 16;
                            break;
                        case 5:
                            orderCode = (String) structure.readNullable(descriptor, 5, StringSerialization.INSTANCE, orderCode);
                            seen |= 32;
                            break;
                        // Any index outside 0 to 5 is passed to UnknownFieldErrors.raise, and
                        // deserialization returns no instance.
                        default:
                            UnknownFieldErrors.raise(index);
                            return null;
                    }
                }

                // The structure is closed only after the loop finishes, so checks for required
                // properties happen afterwards in the marker constructor.
                structure.endStructure(descriptor);
                // The seen mask goes to the constructor that enforces code and phone and nulls any
                // optional property not read.
                return new Screen.Otp(seen, code, phone, signUpId, email, password, orderCode, (SerializationMarker) null);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            /**
             * Both arguments are null-checked through getClass. The begin, write and end calls
             * must run in this order so the format sees one whole structure.
             */
            public final void serialize(Encoder encoder, Screen.Otp otp) {
                encoder.getClass();
                otp.getClass();
                SerialDescriptor descriptor = $serializer.descriptor;
                StructureEncoder output = encoder.beginStructure(descriptor);
                Screen.Otp.write$Self$navigation(otp, output, descriptor);
                output.endStructure(descriptor);
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return SerializerConstants.EMPTY_ARRAY;
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (Screen.Otp) value);
            }
        }

        public static final class Companion {
            /**
             * The marker argument is ignored; it only gives the static field a constructor it can
             * reach from outside.
             */
            public Companion(DefaultsMarker marker) {
                this();
            }

            public final KSerializer serializer() {
                return Screen.Otp.$serializer.INSTANCE;
            }

            private Companion() {
            }
        }
    }

    /**
     * Holds an email and a password, both required and non-null, with no defaults, so unlike Otp
     * it has no defaults-mask constructor.
     */
    @SerializableType
    final class PhoneVerification implements Screen {
        public static final Screen.PhoneVerification.Companion Companion = new Screen.PhoneVerification.Companion(null);
        private final String email;
        private final String password;

        // Used by the deserializer; bits of seenFields mark which properties were read.
        public PhoneVerification(int seenFields, String email, String password, SerializationMarker marker) {
            // Mask 3 requires bit 0 (email) and bit 1 (password). A mask of 1, for example,
            // reports password as missing.
            if (3 != (seenFields & 3)) {
                MissingFieldErrors.raise(seenFields, 3, $serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.email = email;
            this.password = password;
        }

        /**
         * A null email or password fails at getClass before either field is set.
         */
        public PhoneVerification(String email, String password) {
            email.getClass();
            password.getClass();
            this.email = email;
            this.password = password;
        }

        /**
         * Neither property is optional, so both are always written without checking
         * shouldWriteDefaults.
         */
        public static final void write$Self$navigation(Screen.PhoneVerification self, StructureEncoder output,
                SerialDescriptor serialDesc) {
            output.writeString(serialDesc, 0, self.email);
            output.writeString(serialDesc, 1, self.password);
        }

        public final String getEmail() {
            return this.email;
        }

        public final String getPassword() {
            return this.password;
        }

        @Override
        public String getScreenName() {
            return Screen.super.getScreenName();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof PhoneVerification)) {
                return false;
            } else if (!Equality.areEqual(this.email, ((PhoneVerification) other).email)) {
                return false;
            } else {
                return Equality.areEqual(this.password, ((PhoneVerification) other).password);
            }
        }

        @Override
        public int hashCode() {
            // Computes 31 × email hash + password hash. Both fields can be dereferenced because
            // the constructors keep them non-null.
            int hash = this.email.hashCode();
            return hash * 31 + this.password.hashCode();
        }

        @Override
        public String toString() {
            String email = this.email;
            String password = this.password;
            return StringJoins.concat5("PhoneVerification(email=", email, ", password=", password, ")");
        }

        @InternalApi
        public static final class $serializer implements PluginSerializer {
            public static final Screen.PhoneVerification.$serializer INSTANCE = new $serializer();
            private static final SerialDescriptor descriptor;
            public static final int $stable;

            static {
                $stable = 8;
                // Two required elements, with email at index 0 and password at index 1; the read
                // branches and write calls use these indices.
                GeneratedDescriptor generated = new GeneratedDescriptor("insomnia.core.navigation.Screen.PhoneVerification", INSTANCE, 2);
                generated.addElement("email", false);
                generated.addElement("password", false);
                descriptor = generated;
            }

            private $serializer() {
            }

            @Override
            public final KSerializer[] childSerializers() {
                // One plain string serializer for each element, in descriptor order.
                return new KSerializer[]{StringSerialization.INSTANCE, StringSerialization.INSTANCE};
            }

            @Override
            public final Screen.PhoneVerification deserialize(Decoder decoder) {
                decoder.getClass();
                SerialDescriptor descriptor = getDescriptor();
                StructureDecoder structure = decoder.beginStructure(descriptor);
                boolean reading = true;
                int seen = 0;
                String password = null;
                String email = null;

                // Index 0 reads email and sets bit 1, index 1 reads password and sets bit 2, -1
                // ends the loop, and any other index is raised as unknown.
                while (reading) {
                    int index = structure.nextElementIndex(descriptor);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                UnknownFieldErrors.raise(index);
                                return null;
                            } else {
                                password = structure.readString(descriptor, 1);
                                seen |= 2;
                            }
                        } else {
                            email = structure.readString(descriptor, 0);
                            seen |= 1;
                        }
                    } else {
                        reading = false;
                    }
                }

                // The structure is closed before the constructor checks that both bits are
                // present.
                structure.endStructure(descriptor);
                return new Screen.PhoneVerification(seen, email, password, (SerializationMarker) null);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            /**
             * Null-checks its arguments, then wraps write$Self$navigation between beginStructure
             * and endStructure.
             */
            public final void serialize(Encoder encoder, Screen.PhoneVerification verification) {
                encoder.getClass();
                verification.getClass();
                SerialDescriptor descriptor = $serializer.descriptor;
                StructureEncoder output = encoder.beginStructure(descriptor);
                Screen.PhoneVerification.write$Self$navigation(verification, output, descriptor);
                output.endStructure(descriptor);
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return SerializerConstants.EMPTY_ARRAY;
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (Screen.PhoneVerification) value);
            }
        }

        public static final class Companion {
            public Companion(DefaultsMarker marker) {
                this();
            }

            public final KSerializer serializer() {
                return Screen.PhoneVerification.$serializer.INSTANCE;
            }

            private Companion() {
            }
        }
    }

    /**
     * Carries one key string, which is optional in serialized form and falls back to a default
     * when absent.
     */
    @SerializableType
    final class PickupCheckout implements Screen {
        public static final Screen.PickupCheckout.Companion Companion = new Screen.PickupCheckout.Companion(null);
        private final String key;

        // Used by the deserializer; a missing key falls back to the empty string.
        public PickupCheckout(int seenFields, String key, SerializationMarker marker) {
            // There is no missing-field check because the single element is optional; bit 0
            // decides between the read value and the default.
            this.key = (seenFields & 1) == 0 ? "" : key;
        }

        /**
         * Bit 0 of defaultsMask selects the default key in place of the argument, then the call
         * goes through the null-checking constructor.
         */
        public PickupCheckout(String key, int defaultsMask, DefaultsMarker marker) {
            this((defaultsMask & 1) != 0 ? "" : key);
        }

        /**
         * A null key is rejected by getClass, so the field is never null.
         */
        public PickupCheckout(String key) {
            key.getClass();
            this.key = key;
        }

        public static final void write$Self$navigation(Screen.PickupCheckout self, StructureEncoder output,
                SerialDescriptor serialDesc) {
            // The key is omitted only when it equals the default and the format is not writing
            // defaults; the reader then restores the same default, so the round trip keeps the
            // value.
            if (output.shouldWriteDefaults(serialDesc) || !Equality.areEqual(self.key, "")) {
                output.writeString(serialDesc, 0, self.key);
            }
        }

        public final String getKey() {
            return this.key;
        }

        @Override
        public String getScreenName() {
            return Screen.super.getScreenName();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                return other instanceof PickupCheckout ? Equality.areEqual(this.key, ((PickupCheckout) other).key) : false;
            }
        }

        @Override
        public int hashCode() {
            // The hash is the key's hash alone, consistent with equals comparing only the key.
            return this.key.hashCode();
        }

        @Override
        public String toString() {
            return StringJoins.concat3("PickupCheckout(key=", this.key, ")");
        }

        @InternalApi
        public static final class $serializer implements PluginSerializer {
            public static final Screen.PickupCheckout.$serializer INSTANCE = new $serializer();
            private static final SerialDescriptor descriptor;
            public static final int $stable;

            static {
                $stable = 8;
                // One element, added as optional, which is why the writer may skip it and the
                // reader accepts input without it.
                GeneratedDescriptor generated = new GeneratedDescriptor("insomnia.core.navigation.Screen.PickupCheckout", INSTANCE, 1);
                generated.addElement("key", true);
                descriptor = generated;
            }

            private $serializer() {
            }

            @Override
            public final KSerializer[] childSerializers() {
                return new KSerializer[]{StringSerialization.INSTANCE};
            }

            @Override
            public final Screen.PickupCheckout deserialize(Decoder decoder) {
                decoder.getClass();
                SerialDescriptor descriptor = getDescriptor();
                StructureDecoder structure = decoder.beginStructure(descriptor);
                boolean reading = true;
                int seen = 0;
                String key = null;

                // Only index 0 is known. It sets bit 1, -1 ends the loop, and any other index is
                // reported through UnknownFieldErrors.raise.
                while (reading) {
                    int index = structure.nextElementIndex(descriptor);
                    if (index != -1) {
                        if (index == 0) {
                            key = structure.readString(descriptor, 0);
                            seen |= 1;
                        } else {
                            UnknownFieldErrors.raise(index);
                            return null;
                        }
                    } else {
                        reading = false;
                    }
                }

                structure.endStructure(descriptor);
                // An empty seen mask still produces an instance, since the constructor then uses
                // the default key.
                return new Screen.PickupCheckout(seen, key, (SerializationMarker) null);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            /**
             * Same begin, write and end sequence as the other serializers, after null-checking
             * both arguments.
             */
            public final void serialize(Encoder encoder, Screen.PickupCheckout checkout) {
                encoder.getClass();
                checkout.getClass();
                SerialDescriptor descriptor = $serializer.descriptor;
                StructureEncoder output = encoder.beginStructure(descriptor);
                Screen.PickupCheckout.write$Self$navigation(checkout, output, descriptor);
                output.endStructure(descriptor);
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return SerializerConstants.EMPTY_ARRAY;
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (Screen.PickupCheckout) value);
            }
        }

        public static final class Companion {
            public Companion(DefaultsMarker marker) {
                this();
            }

            public final KSerializer serializer() {
                return Screen.PickupCheckout.$serializer.INSTANCE;
            }

            private Companion() {
            }
        }
    }

    /**
     * Carries a single required orderCode with no default.
     */
    @SerializableType
    final class PostOrderPhoneVerification implements Screen {
        public static final Screen.PostOrderPhoneVerification.Companion Companion = new Screen.PostOrderPhoneVerification.Companion(null);
        private final String orderCode;

        // Used by the deserializer; bits of seenFields mark which properties were read.
        public PostOrderPhoneVerification(int seenFields, String orderCode, SerializationMarker marker) {
            // Bit 0 must be set. Input with no orderCode gives a mask of 0, so 0 & 1 is not 1 and
            // the missing property is reported.
            if (1 != (seenFields & 1)) {
                MissingFieldErrors.raise(seenFields, 1, $serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.orderCode = orderCode;
        }

        /**
         * A null orderCode fails at getClass before the field is assigned.
         */
        public PostOrderPhoneVerification(String orderCode) {
            orderCode.getClass();
            this.orderCode = orderCode;
        }

        public static final void write$Self$navigation(Screen.PostOrderPhoneVerification self, StructureEncoder output,
                SerialDescriptor serialDesc) {
            // Always written, because the element is required and has no default to compare
            // against.
            output.writeString(serialDesc, 0, self.orderCode);
        }

        public final String getOrderCode() {
            return this.orderCode;
        }

        @Override
        public String getScreenName() {
            return Screen.super.getScreenName();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                return other instanceof PostOrderPhoneVerification ? Equality.areEqual(this.orderCode, ((PostOrderPhoneVerification) other).orderCode) : false;
            }
        }

        @Override
        public int hashCode() {
            return this.orderCode.hashCode();
        }

        @Override
        public String toString() {
            return StringJoins.concat3("PostOrderPhoneVerification(orderCode=", this.orderCode, ")");
        }

        @InternalApi
        public static final class $serializer implements PluginSerializer {
            public static final Screen.PostOrderPhoneVerification.$serializer INSTANCE = new $serializer();
            private static final SerialDescriptor descriptor;
            public static final int $stable;

            static {
                $stable = 8;
                // One required element at index 0, which matches the bit checked by the marker
                // constructor.
                GeneratedDescriptor generated = new GeneratedDescriptor("insomnia.core.navigation.Screen.PostOrderPhoneVerification", INSTANCE, 1);
                generated.addElement("orderCode", false);
                descriptor = generated;
            }

            private $serializer() {
            }

            @Override
            public final KSerializer[] childSerializers() {
                return new KSerializer[]{StringSerialization.INSTANCE};
            }

            @Override
            public final Screen.PostOrderPhoneVerification deserialize(Decoder decoder) {
                decoder.getClass();
                SerialDescriptor descriptor = getDescriptor();
                StructureDecoder structure = decoder.beginStructure(descriptor);
                boolean reading = true;
                int seen = 0;
                String orderCode = null;

                while (reading) {
                    // Index 0 reads orderCode and sets bit 1, -1 ends the loop, and any other
                    // index is raised as unknown.
                    int index = structure.nextElementIndex(descriptor);
                    if (index != -1) {
                        if (index == 0) {
                            orderCode = structure.readString(descriptor, 0);
                            seen |= 1;
                        } else {
                            UnknownFieldErrors.raise(index);
                            return null;
                        }
                    } else {
                        reading = false;
                    }
                }

                // The structure is closed first; a missing orderCode is caught afterwards in the
                // constructor.
                structure.endStructure(descriptor);
                return new Screen.PostOrderPhoneVerification(seen, orderCode, (SerializationMarker) null);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            /**
             * Null-checks its arguments, then writes the single element inside one structure.
             */
            public final void serialize(Encoder encoder, Screen.PostOrderPhoneVerification verification) {
                encoder.getClass();
                verification.getClass();
                SerialDescriptor descriptor = $serializer.descriptor;
                StructureEncoder output = encoder.beginStructure(descriptor);
                Screen.PostOrderPhoneVerification.write$Self$navigation(verification, output, descriptor);
                output.endStructure(descriptor);
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return SerializerConstants.EMPTY_ARRAY;
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (Screen.PostOrderPhoneVerification) value);
            }
        }

        public static final class Companion {
            public Companion(DefaultsMarker marker) {
                this();
            }

            /**
             * Returns the shared serializer singleton, the same instance as $serializer.INSTANCE.
             */
            public final KSerializer serializer() {
                return Screen.PostOrderPhoneVerification.$serializer.INSTANCE;
            }

            private Companion() {
            }
        }
    }
}

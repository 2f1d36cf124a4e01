/*
 * Defines navigation destinations as serializable screens: two immutable value screens that carry
 * only string fields, and one field-less singleton. Each value screen pairs a public constructor
 * that rejects null arguments with a constructor for the deserializer that checks a bitmask of the
 * fields it read. A nested $serializer holds a descriptor built once in a static block. It writes
 * elements in index order through write$Self$navigation and reads them back in any order, one bit
 * per index. Country instead wraps a shared INSTANCE in a lazily obtained singleton serializer,
 * and every screen reports its runtime class's simple name.
 */
package insomnia.core.navigation;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import unnamed.ClassDescriptor;
import unnamed.ConstructorMarker;
import unnamed.DataClassHelpers;
import unnamed.Equality;
import unnamed.GeneratedApi;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.MissingFieldErrors;
import unnamed.NullChecks;
import unnamed.PluginSerializer;
import unnamed.SerializableType;
import unnamed.SerializationMarker;
import unnamed.SerializerArrays;
import unnamed.SerializerLambda;
import unnamed.SingletonSerializer;
import unnamed.StructureReader;
import unnamed.StructureWriter;
import unnamed.TextSerializer;
import unnamed.ToStringAppender;
import unnamed.ToStringCloser;
import unnamed.ToStringFinisher;
import unnamed.UnknownFieldErrors;

@SerializableType
public interface Screen {

    /**
     * Returns the default screen name, which is the simple class name.
     */
    default String getScreenName() {
        // getClass() resolves to the runtime class, so for Screen.Country this returns "Country",
        // without the enclosing "Screen." prefix.
        return getClass().getSimpleName();
    }

    /**
     * Immutable screen of six strings. equals, hashCode and toString cover all six fields in
     * declaration order, and the serializer uses that same order as element indices 0 to 5.
     */
    @SerializableType
    final class CookiedRecipient implements Screen {
        /**
         * Holder for serializer(). It is built with a null marker, which the
         * Companion(ConstructorMarker) constructor ignores before delegating to the private
         * no-argument constructor.
         */
        public static final Screen.CookiedRecipient.Companion Companion = new Screen.CookiedRecipient.Companion(null);
        private final String cookiedId;
        private final String message;
        private final String cookiedTypeId;
        private final String cookiedProductImage;
        private final String cookiedTypeImage;
        private final String cookiedTitle;

        // Used by the serializer; every one of the six fields must have been read.
        public CookiedRecipient(int seen, String cookiedId, String message, String cookiedTypeId,
                String cookiedProductImage, String cookiedTypeImage, String cookiedTitle, SerializationMarker marker) {
            // deserialize sets bit i when it reads element i, so all six present gives 0b111111,
            // which is 63. Masking with 0x3f keeps just those six bits. A payload lacking
            // cookiedTitle (index 5) yields seen 31, and 31 != 63 sends it to the missing-field
            // path.
            if (63 != (seen & 0x3f)) {
                MissingFieldErrors.throwMissing(seen, 63, $serializer.INSTANCE.getDescriptor());
                // If throwMissing returns normally, throw null raises a NullPointerException in
                // Java, so a partially filled instance can never be constructed.
                throw null;
            }
            // The values are stored as the reader produced them, with no null checks of the kind
            // the public constructor performs.
            this.cookiedId = cookiedId;
            this.message = message;
            this.cookiedTypeId = cookiedTypeId;
            this.cookiedProductImage = cookiedProductImage;
            this.cookiedTypeImage = cookiedTypeImage;
            this.cookiedTitle = cookiedTitle;
        }

        public CookiedRecipient(String cookiedId, String message, String cookiedTypeId, String cookiedProductImage,
                String cookiedTypeImage, String cookiedTitle) {
            // The first five arguments go to a shared null check. cookiedTitle is dereferenced
            // separately, and getClass() on null throws NullPointerException before any field is
            // assigned.
            NullChecks.requireAll(cookiedId, message, cookiedTypeId, cookiedProductImage, cookiedTypeImage);
            cookiedTitle.getClass();
            this.cookiedId = cookiedId;
            this.message = message;
            this.cookiedTypeId = cookiedTypeId;
            this.cookiedProductImage = cookiedProductImage;
            this.cookiedTypeImage = cookiedTypeImage;
            this.cookiedTitle = cookiedTitle;
        }

        public final String getCookiedId() {
            return this.cookiedId;
        }

        public final String getMessage() {
            return this.message;
        }

        public final String getCookiedTypeId() {
            return this.cookiedTypeId;
        }

        public final String getCookiedProductImage() {
            return this.cookiedProductImage;
        }

        public final String getCookiedTypeImage() {
            return this.cookiedTypeImage;
        }

        public final String getCookiedTitle() {
            return this.cookiedTitle;
        }

        /**
         * Delegates to the interface default, so the result is the simple class name
         * "CookiedRecipient".
         */
        @Override
        public String getScreenName() {
            return Screen.super.getScreenName();
        }

        /**
         * Writes all six fields unconditionally as string elements. The index passed for each one
         * must match its addElement position in the serializer's static block and its case label
         * in deserialize. Otherwise a round trip would put values into the wrong properties.
         */
        public static final void write$Self$navigation(Screen.CookiedRecipient self, StructureWriter output,
                SerialDescriptor serialDesc) {
            output.writeString(serialDesc, 0, self.cookiedId);
            output.writeString(serialDesc, 1, self.message);
            output.writeString(serialDesc, 2, self.cookiedTypeId);
            output.writeString(serialDesc, 3, self.cookiedProductImage);
            output.writeString(serialDesc, 4, self.cookiedTypeImage);
            output.writeString(serialDesc, 5, self.cookiedTitle);
        }

        @Override
        public boolean equals(Object other) {
            // An identity match short-circuits before any field comparison.
            if (this == other) {
                return true;
            } else if (!(other instanceof Screen.CookiedRecipient)) {
                return false;
            } else {
                Screen.CookiedRecipient that = (Screen.CookiedRecipient) other;
                // Fields are compared in declaration order, and the first difference returns false
                // without checking the rest.
                if (!Equality.areEqual(this.cookiedId, that.cookiedId)) {
                    return false;
                } else if (!Equality.areEqual(this.message, that.message)) {
                    return false;
                } else if (!Equality.areEqual(this.cookiedTypeId, that.cookiedTypeId)) {
                    return false;
                } else if (!Equality.areEqual(this.cookiedProductImage, that.cookiedProductImage)) {
                    return false;
                } else if (!Equality.areEqual(this.cookiedTypeImage, that.cookiedTypeImage)) {
                    return false;
                } else {
                    return Equality.areEqual(this.cookiedTitle, that.cookiedTitle);
                }
            }
        }

        @Override
        public int hashCode() {
            // The hash starts from cookiedId's hash times 31. Each nested hashStep then folds in
            // the next field with multiplier 31, innermost first: message, cookiedTypeId,
            // cookiedProductImage, cookiedTypeImage. The result depends on the same six fields as
            // equals, so equal screens hash alike.
            int result = DataClassHelpers.hashStep(DataClassHelpers.hashStep(DataClassHelpers.hashStep(
                    DataClassHelpers.hashStep(this.cookiedId.hashCode() * 31, 31, this.message), 31,
                    this.cookiedTypeId), 31, this.cookiedProductImage), 31, this.cookiedTypeImage);
            // cookiedTitle is added last without another multiplication by 31.
            return this.cookiedTitle.hashCode() + result;
        }

        @Override
        public String toString() {
            String cookiedId = this.cookiedId;
            String message = this.message;
            String cookiedTypeId = this.cookiedTypeId;
            String cookiedProductImage = this.cookiedProductImage;
            String cookiedTypeImage = this.cookiedTypeImage;
            String cookiedTitle = this.cookiedTitle;
            // The text is built in three calls that alternate field values with fixed labels,
            // giving "CookiedRecipient(cookiedId=…, message=…, …, cookiedTitle=…)". Renaming a
            // field does not change these label strings.
            StringBuilder builder = DataClassHelpers.beginToString("CookiedRecipient(cookiedId=", cookiedId,
                    ", message=", message, ", cookiedTypeId=");
            ToStringAppender.appendFields(builder, cookiedTypeId, ", cookiedProductImage=", cookiedProductImage,
                    ", cookiedTypeImage=");
            return ToStringFinisher.finishFields(builder, cookiedTypeImage, ", cookiedTitle=", cookiedTitle, ")");
        }

        /**
         * Stateless serializer reached through INSTANCE. Its descriptor is shared by serialize,
         * deserialize and the missing-field check in the bitmask constructor.
         */
        @GeneratedApi
        public static final class $serializer implements PluginSerializer {
            public static final Screen.CookiedRecipient.$serializer INSTANCE = new Screen.CookiedRecipient.$serializer();
            public static final int $stable;
            private static final SerialDescriptor descriptor;

            static {
                $stable = 8;
                // Registers the fully qualified name and an element count of 6, which must equal
                // the number of addElement calls below.
                ClassDescriptor classDescriptor = new ClassDescriptor("insomnia.core.navigation.Screen.CookiedRecipient",
                        INSTANCE, 6);
                // Element names are added in index order, so cookiedId is index 0 and cookiedTitle
                // is index 5, matching write$Self$navigation and the cases in deserialize.
                classDescriptor.addElement("cookiedId", false);
                classDescriptor.addElement("message", false);
                classDescriptor.addElement("cookiedTypeId", false);
                classDescriptor.addElement("cookiedProductImage", false);
                classDescriptor.addElement("cookiedTypeImage", false);
                classDescriptor.addElement("cookiedTitle", false);
                descriptor = classDescriptor;
            }

            private $serializer() {}

            @Override
            public KSerializer[] typeParametersSerializers() {
                // The class has no type parameters, so it contributes no parameter serializers.
                return SerializerArrays.EMPTY;
            }

            @Override
            public final KSerializer[] childSerializers() {
                // One entry per element, all the shared text serializer, in the same index order
                // as the descriptor.
                KSerializer[] serializers = new KSerializer[6];
                TextSerializer text = TextSerializer.INSTANCE;
                serializers[0] = text;
                serializers[1] = text;
                serializers[2] = text;
                serializers[3] = text;
                serializers[4] = text;
                serializers[5] = text;
                return serializers;
            }

            @Override
            public final Screen.CookiedRecipient deserialize(Decoder decoder) {
                // getClass() serves as a null check on decoder before any reading starts.
                decoder.getClass();
                SerialDescriptor serialDesc = $serializer.descriptor;
                StructureReader reader = decoder.beginStructure(serialDesc);
                boolean reading = true;
                // Each element sets its own bit, from 1 for index 0 up to 0x20 for index 5, and
                // the constructor compares the union of these bits with 63.
                int seen = 0;
                String cookiedId = null;
                String message = null;
                String cookiedTypeId = null;
                String cookiedProductImage = null;
                String cookiedTypeImage = null;
                String cookiedTitle = null;
                while (reading) {
                    // The reader may report indices in any order. A repeated index overwrites the
                    // earlier value and leaves its bit set.
                    int index = reader.nextIndex(serialDesc);
                    switch (index) {
                        // -1 signals that no elements remain and ends the loop.
                        case -1:
                            reading = false;
                            continue;
                        case 0:
                            cookiedId = reader.readString(serialDesc, 0);
                            seen |= 1;
                            continue;
                        case 1:
                            message = reader.readString(serialDesc, 1);
                            seen |= 2;
                            continue;
                        case 2:
                            cookiedTypeId = reader.readString(serialDesc, 2);
                            seen |= 4;
                            continue;
                        case 3:
                            cookiedProductImage = reader.readString(serialDesc, 3);
                            seen |= 8;
                            continue;
                        case 4:
                            cookiedTypeImage = reader.readString(serialDesc, 4);
                            seen |= 0x10;
                            continue;
                        case 5:
                            cookiedTitle = reader.readString(serialDesc, 5);
                            seen |= 0x20;
                            continue;
                        default:
                            // An index outside 0 to 5 goes to the unknown-field helper rather than
                            // being skipped.
                            UnknownFieldErrors.throwUnknown(index);
                            return null;
                    }
                }
                // The structure is closed before construction. Absent fields are detected only
                // afterwards, by the bitmask constructor.
                reader.endStructure(serialDesc);
                // Passes the collected bitmask plus a null SerializationMarker to the checking
                // constructor, which enforces that all six fields were read.
                return new Screen.CookiedRecipient(seen, cookiedId, message, cookiedTypeId, cookiedProductImage,
                        cookiedTypeImage, cookiedTitle, null);
            }

            public final void serialize(Encoder encoder, Screen.CookiedRecipient value) {
                // Both arguments are null-checked through getClass() before the structure is
                // opened.
                encoder.getClass();
                value.getClass();
                SerialDescriptor serialDesc = $serializer.descriptor;
                // The beginStructure/write/endStructure order brackets the six elements, so
                // endStructure must follow write$Self$navigation.
                StructureWriter output = encoder.beginStructure(serialDesc);
                Screen.CookiedRecipient.write$Self$navigation(value, output, serialDesc);
                output.endStructure(serialDesc);
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                // Bridges the untyped interface method to the typed overload. A value of any other
                // type fails the cast with ClassCastException.
                serialize(encoder, (Screen.CookiedRecipient) value);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }
        }

        public static final class Companion {
            public Companion(ConstructorMarker marker) {
                this();
            }

            private Companion() {}

            /**
             * Always returns the single $serializer.INSTANCE, so every caller shares one
             * serializer and one descriptor.
             */
            public final KSerializer serializer() {
                return Screen.CookiedRecipient.$serializer.INSTANCE;
            }
        }
    }

    /**
     * Immutable screen of nine strings. Its equality, hash, text form and serializer indices 0 to
     * 8 all follow the field declaration order below.
     */
    @SerializableType
    final class CookiedReviewMessage implements Screen {
        /**
         * Holder for serializer(). The null marker argument is ignored, and construction falls
         * through to the private constructor.
         */
        public static final Screen.CookiedReviewMessage.Companion Companion = new Screen.CookiedReviewMessage.Companion(null);
        private final String cookiedId;
        private final String cookiedTypeId;
        private final String recipientName;
        private final String code;
        private final String phone;
        private final String message;
        private final String cookieProductImage;
        private final String cookiedImage;
        private final String cookiedTitle;

        // Used by the serializer; every one of the nine fields must have been read.
        public CookiedReviewMessage(int seen, String cookiedId, String cookiedTypeId, String recipientName,
                String code, String phone, String message, String cookieProductImage, String cookiedImage,
                String cookiedTitle, SerializationMarker marker) {
            // Indices 0 to 8 set bits 1 through 0x100, so a complete read totals 0x1ff, which is
            // 511. For example, a payload without phone (index 4, bit 0x10) gives 511 - 16 = 495
            // and takes the missing-field path.
            if (511 != (seen & 0x1ff)) {
                MissingFieldErrors.throwMissing(seen, 511, $serializer.INSTANCE.getDescriptor());
                // If throwMissing returns normally, throw null raises NullPointerException, so
                // construction cannot finish with unread fields.
                throw null;
            }
            // The fields are stored as read, without the null checks that the public constructor
            // applies.
            this.cookiedId = cookiedId;
            this.cookiedTypeId = cookiedTypeId;
            this.recipientName = recipientName;
            this.code = code;
            this.phone = phone;
            this.message = message;
            this.cookieProductImage = cookieProductImage;
            this.cookiedImage = cookiedImage;
            this.cookiedTitle = cookiedTitle;
        }

        public CookiedReviewMessage(
                String cookiedId, String cookiedTypeId, String recipientName, String code,
                String phone, String message, String cookieProductImage, String cookiedImage, String cookiedTitle
        ) {
            // The first five arguments go to the shared null check.
            NullChecks.requireAll(cookiedId, cookiedTypeId, recipientName, code, phone);
            // Each remaining argument is dereferenced with getClass(), which throws
            // NullPointerException on null before any assignment takes place.
            message.getClass();
            cookieProductImage.getClass();
            cookiedImage.getClass();
            cookiedTitle.getClass();
            this.cookiedId = cookiedId;
            this.cookiedTypeId = cookiedTypeId;
            this.recipientName = recipientName;
            this.code = code;
            this.phone = phone;
            this.message = message;
            this.cookieProductImage = cookieProductImage;
            this.cookiedImage = cookiedImage;
            this.cookiedTitle = cookiedTitle;
        }

        public final String getCookiedId() {
            return this.cookiedId;
        }

        public final String getCookiedTypeId() {
            return this.cookiedTypeId;
        }

        public final String getRecipientName() {
            return this.recipientName;
        }

        public final String getCode() {
            return this.code;
        }

        public final String getPhone() {
            return this.phone;
        }

        public final String getMessage() {
            return this.message;
        }

        public final String getCookieProductImage() {
            return this.cookieProductImage;
        }

        public final String getCookiedImage() {
            return this.cookiedImage;
        }

        public final String getCookiedTitle() {
            return this.cookiedTitle;
        }

        /**
         * Delegates to the interface default, giving "CookiedReviewMessage".
         */
        @Override
        public String getScreenName() {
            return Screen.super.getScreenName();
        }

        /**
         * Writes all nine fields as string elements. Each index must stay aligned with its
         * addElement position and its deserialize case, or values would shift between properties
         * on a round trip.
         */
        public static final void write$Self$navigation(Screen.CookiedReviewMessage self, StructureWriter output,
                SerialDescriptor serialDesc) {
            output.writeString(serialDesc, 0, self.cookiedId);
            output.writeString(serialDesc, 1, self.cookiedTypeId);
            output.writeString(serialDesc, 2, self.recipientName);
            output.writeString(serialDesc, 3, self.code);
            output.writeString(serialDesc, 4, self.phone);
            output.writeString(serialDesc, 5, self.message);
            output.writeString(serialDesc, 6, self.cookieProductImage);
            output.writeString(serialDesc, 7, self.cookiedImage);
            output.writeString(serialDesc, 8, self.cookiedTitle);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Screen.CookiedReviewMessage)) {
                return false;
            } else {
                Screen.CookiedReviewMessage that = (Screen.CookiedReviewMessage) other;
                // Fields are compared in declaration order, and equals stops at the first
                // mismatch.
                if (!Equality.areEqual(this.cookiedId, that.cookiedId)) {
                    return false;
                } else if (!Equality.areEqual(this.cookiedTypeId, that.cookiedTypeId)) {
                    return false;
                } else if (!Equality.areEqual(this.recipientName, that.recipientName)) {
                    return false;
                } else if (!Equality.areEqual(this.code, that.code)) {
                    return false;
                } else if (!Equality.areEqual(this.phone, that.phone)) {
                    return false;
                } else if (!Equality.areEqual(this.message, that.message)) {
                    return false;
                } else if (!Equality.areEqual(this.cookieProductImage, that.cookieProductImage)) {
                    return false;
                } else if (!Equality.areEqual(this.cookiedImage, that.cookiedImage)) {
                    return false;
                } else {
                    return Equality.areEqual(this.cookiedTitle, that.cookiedTitle);
                }
            }
        }

        @Override
        public int hashCode() {
            // Seeds with cookiedId's hash times 31, then folds in eight fields through nested
            // hashStep calls with multiplier 31, innermost first, from cookiedTypeId through
            // cookiedImage. Adding, removing or reordering a field means changing this chain along
            // with equals.
            int result = DataClassHelpers.hashStep(DataClassHelpers.hashStep(DataClassHelpers.hashStep(
                    DataClassHelpers.hashStep(DataClassHelpers.hashStep(DataClassHelpers.hashStep(
                    DataClassHelpers.hashStep(this.cookiedId.hashCode() * 31, 31, this.cookiedTypeId), 31,
                    this.recipientName), 31, this.code), 31, this.phone), 31, this.message), 31,
                    this.cookieProductImage), 31, this.cookiedImage);
            // cookiedTitle's hash is added last without a further multiplication.
            return this.cookiedTitle.hashCode() + result;
        }

        @Override
        public String toString() {
            String cookiedId = this.cookiedId;
            String cookiedTypeId = this.cookiedTypeId;
            String recipientName = this.recipientName;
            String code = this.code;
            String phone = this.phone;
            String message = this.message;
            String cookieProductImage = this.cookieProductImage;
            String cookiedImage = this.cookiedImage;
            String cookiedTitle = this.cookiedTitle;
            // Four calls each append alternating values and fixed labels. ToStringCloser appends
            // the last value and the closing ")".
            StringBuilder builder = DataClassHelpers.beginToString("CookiedReviewMessage(cookiedId=", cookiedId,
                    ", cookiedTypeId=", cookiedTypeId, ", recipientName=");
            ToStringAppender.appendFields(builder, recipientName, ", code=", code, ", phone=");
            ToStringAppender.appendFields(builder, phone, ", message=", message, ", cookieProductImage=");
            ToStringAppender.appendFields(builder, cookieProductImage, ", cookiedImage=", cookiedImage,
                    ", cookiedTitle=");
            return ToStringCloser.finishField(builder, cookiedTitle, ")");
        }

        /**
         * Serializer singleton for CookiedReviewMessage. It follows the same structure as the
         * CookiedRecipient serializer, with nine elements.
         */
        @GeneratedApi
        public static final class $serializer implements PluginSerializer {
            public static final Screen.CookiedReviewMessage.$serializer INSTANCE = new Screen.CookiedReviewMessage.$serializer();
            public static final int $stable;
            private static final SerialDescriptor descriptor;

            static {
                $stable = 8;
                // The element count of 9 must match the nine addElement calls that follow.
                ClassDescriptor classDescriptor = new ClassDescriptor(
                        "insomnia.core.navigation.Screen.CookiedReviewMessage", INSTANCE, 9);
                // The order of registration fixes the indices, from cookiedId at 0 to cookiedTitle
                // at 8.
                classDescriptor.addElement("cookiedId", false);
                classDescriptor.addElement("cookiedTypeId", false);
                classDescriptor.addElement("recipientName", false);
                classDescriptor.addElement("code", false);
                classDescriptor.addElement("phone", false);
                classDescriptor.addElement("message", false);
                classDescriptor.addElement("cookieProductImage", false);
                classDescriptor.addElement("cookiedImage", false);
                classDescriptor.addElement("cookiedTitle", false);
                descriptor = classDescriptor;
            }

            private $serializer() {}

            @Override
            public KSerializer[] typeParametersSerializers() {
                return SerializerArrays.EMPTY;
            }

            @Override
            public final KSerializer[] childSerializers() {
                // Nine text serializers, one per element index.
                KSerializer[] serializers = new KSerializer[9];
                TextSerializer text = TextSerializer.INSTANCE;
                serializers[0] = text;
                serializers[1] = text;
                serializers[2] = text;
                serializers[3] = text;
                serializers[4] = text;
                serializers[5] = text;
                serializers[6] = text;
                serializers[7] = text;
                serializers[8] = text;
                return serializers;
            }

            @Override
            public final Screen.CookiedReviewMessage deserialize(Decoder decoder) {
                // Fails fast on a null decoder.
                decoder.getClass();
                SerialDescriptor serialDesc = $serializer.descriptor;
                StructureReader reader = decoder.beginStructure(serialDesc);
                boolean reading = true;
                // Bits accumulate here, from 1 for index 0 to 0x100 for index 8.
                int seen = 0;
                String cookiedId = null;
                String cookiedTypeId = null;
                String recipientName = null;
                String code = null;
                String phone = null;
                String message = null;
                String cookieProductImage = null;
                String cookiedImage = null;
                String cookiedTitle = null;
                while (reading) {
                    // Indices may arrive in any order, and a repeat simply replaces the earlier
                    // value.
                    int index = reader.nextIndex(serialDesc);
                    switch (index) {
                        // -1 is the end-of-structure signal.
                        case -1:
                            reading = false;
                            continue;
                        case 0:
                            cookiedId = reader.readString(serialDesc, 0);
                            seen |= 1;
                            continue;
                        case 1:
                            cookiedTypeId = reader.readString(serialDesc, 1);
                            seen |= 2;
                            continue;
                        case 2:
                            recipientName = reader.readString(serialDesc, 2);
                            seen |= 4;
                            continue;
                        case 3:
                            code = reader.readString(serialDesc, 3);
                            seen |= 8;
                            continue;
                        case 4:
                            phone = reader.readString(serialDesc, 4);
                            seen |= 0x10;
                            continue;
                        case 5:
                            message = reader.readString(serialDesc, 5);
                            seen |= 0x20;
                            continue;
                        case 6:
                            cookieProductImage = reader.readString(serialDesc, 6);
                            seen |= 0x40;
                            continue;
                        case 7:
                            cookiedImage = reader.readString(serialDesc, 7);
                            seen |= 0x80;
                            continue;
                        case 8:
                            cookiedTitle = reader.readString(serialDesc, 8);
                            seen |= 0x100;
                            continue;
                        default:
                            // Any index beyond 8 goes to the unknown-field helper.
                            UnknownFieldErrors.throwUnknown(index);
                            return null;
                    }
                }
                // The structure is closed first, and completeness is then enforced by the bitmask
                // constructor.
                reader.endStructure(serialDesc);
                // The null final argument fills the SerializationMarker slot that selects the
                // checking constructor.
                return new Screen.CookiedReviewMessage(seen, cookiedId, cookiedTypeId, recipientName, code, phone,
                        message, cookieProductImage, cookiedImage, cookiedTitle, null);
            }

            public final void serialize(Encoder encoder, Screen.CookiedReviewMessage value) {
                // getClass() rejects a null encoder or value before any output is written.
                encoder.getClass();
                value.getClass();
                SerialDescriptor serialDesc = $serializer.descriptor;
                // Field writes are bracketed by beginStructure and endStructure on the same
                // descriptor.
                StructureWriter output = encoder.beginStructure(serialDesc);
                Screen.CookiedReviewMessage.write$Self$navigation(value, output, serialDesc);
                output.endStructure(serialDesc);
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                // Untyped bridge. Any value that is not a CookiedReviewMessage fails with
                // ClassCastException.
                serialize(encoder, (Screen.CookiedReviewMessage) value);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }
        }

        public static final class Companion {
            public Companion(ConstructorMarker marker) {
                this();
            }

            private Companion() {}

            public final KSerializer serializer() {
                // Hands back the shared serializer singleton.
                return Screen.CookiedReviewMessage.$serializer.INSTANCE;
            }
        }
    }

    /**
     * Field-less screen with one shared instance. It is serialized by name alone through a lazily
     * obtained singleton serializer.
     */
    @SerializableType
    final class Country implements Screen {
        /**
         * The private constructor makes this the only Country instance.
         */
        public static final Screen.Country INSTANCE = new Screen.Country();
        private static final LazyValue $cachedSerializer$delegate;

        static {
            // The static initializer wraps a SerializerLambda in a LazyValue, and serializer()
            // always reads through that LazyValue.
            SerializerLambda serializerLambda = new SerializerLambda(4);
            $cachedSerializer$delegate = LazyFactory.create(LazyMode.PUBLICATION, serializerLambda);
        }

        private Country() {}

        private static final KSerializer _init_$_anonymous_() {
            // The serializer is bound to the fully qualified name and to INSTANCE, so decoding
            // returns the same object rather than a new one. No annotations are attached.
            return new SingletonSerializer("insomnia.core.navigation.Screen.Country", INSTANCE, new Annotation[0]);
        }

        // Entry point for the lazy serializer factory.
        public static KSerializer createSerializer() {
            return _init_$_anonymous_();
        }

        private final KSerializer get$cachedSerializer() {
            // Every call goes through the delegate's getValue() instead of building a new
            // serializer.
            return (KSerializer) $cachedSerializer$delegate.getValue();
        }

        public final KSerializer serializer() {
            return this.get$cachedSerializer();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Screen.Country)) {
                return false;
            } else {
                // Any Country equals any other, which is consistent with there being a single
                // INSTANCE.
                return true;
            }
        }

        @Override
        public String getScreenName() {
            // Delegates to the interface default, which yields "Country".
            return Screen.super.getScreenName();
        }

        @Override
        public int hashCode() {
            // A fixed constant, which keeps hashCode consistent with equals because all Country
            // values are equal.
            return 1032530387;
        }

        @Override
        public String toString() {
            // The fixed text matches the simple class name that getScreenName returns.
            return "Country";
        }
    }
}

/*
 * Holds one payment method as set up for a store, and converts it to and from a structured format
 * through the nested $serializer, which Companion.serializer() returns. Decoding reads elements by
 * index into locals and records each one seen as a bit in seenFields. It then hands everything to
 * the bit-checking constructor, which rejects input lacking any of the first five elements and
 * sets to null any optional one not seen. Encoding always writes the five required elements, but
 * writes the four optional ones only when they are non-null or the encoder asks for defaults. An
 * optional element left null is therefore omitted and reads back as null.
 */
package insomnia.domain.model.payment;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.BooleanValueSerializer;
import unnamed.Equality;
import unnamed.GeneratedClassSerializer;
import unnamed.GeneratedDescriptor;
import unnamed.IntValueSerializer;
import unnamed.MissingFieldErrors;
import unnamed.NullableSerializers;
import unnamed.SerializableModel;
import unnamed.SerializerArrays;
import unnamed.SerializerMarker;
import unnamed.StringValueSerializer;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;
import unnamed.UnknownFieldErrors;

@SerializableModel
public final class StorePaymentMethod {
    public static final Companion Companion = new Companion();
    /**
     * Written and read under the serial name "id", not the field name. It is the only element
     * decoded as a non-nullable string, and hashCode dereferences it, so it is expected to be
     * non-null.
     */
    public final String storePaymentMethodId;
    public final Integer paymentMethodId;
    public final Integer storeId;
    /**
     * active and paymentMethod may hold null, but their keys must still be present in the input,
     * because their bits 8 and 16 are part of the required mask 31.
     */
    public final Boolean active;
    public final PaymentMethodItem paymentMethod;
    /**
     * The last four properties are optional; each one ends up null when its element is absent from
     * the input.
     */
    public final Boolean isEmbeddedHtml;
    public final String embeddedLink;
    public final String buttonUrlPath;
    public final String iconUrl;

    // Used by the serializer: seenFields has one bit per decoded property; the first five are required.
    public StorePaymentMethod(int seenFields, String storePaymentMethodId, Integer paymentMethodId, Integer storeId, Boolean active, 
        PaymentMethodItem paymentMethod, Boolean isEmbeddedHtml, String embeddedLink, String buttonUrlPath, String iconUrl) {
        // 31 is bits 1, 2, 4, 8 and 16, one per required element in descriptor order. Example:
        // input without active gives seenFields 23; 23 & 31 is 23, not 31, so construction fails.
        if (31 != (seenFields & 31)) {
            MissingFieldErrors.throwMissing(seenFields, 31, $serializer.INSTANCE.getDescriptor());
            // If throwMissing returns, throw null still ends construction with a
            // NullPointerException, so no instance is built with a required element missing.
            throw null;
        }
        this.storePaymentMethodId = storePaymentMethodId;
        this.paymentMethodId = paymentMethodId;
        this.storeId = storeId;
        this.active = active;
        this.paymentMethod = paymentMethod;
        // Bits 32, 64, 128 and 256 mark the optional elements, and when a bit is clear the field
        // is set to null whatever the argument holds. Example: seenFields 287 (31 + 256) keeps
        // iconUrl and sets the other three optional fields to null.
        if ((seenFields & 32) == 0) {
            this.isEmbeddedHtml = null;
        } else {
            this.isEmbeddedHtml = isEmbeddedHtml;
        }
        if ((seenFields & 64) == 0) {
            this.embeddedLink = null;
        } else {
            this.embeddedLink = embeddedLink;
        }
        if ((seenFields & 128) == 0) {
            this.buttonUrlPath = null;
        } else {
            this.buttonUrlPath = buttonUrlPath;
        }
        if ((seenFields & 256) == 0) {
            this.iconUrl = null;
        } else {
            this.iconUrl = iconUrl;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof StorePaymentMethod)) {
            return false;
        }
        StorePaymentMethod storePaymentMethod = (StorePaymentMethod) obj;
        if (!Equality.areEqual(this.storePaymentMethodId, storePaymentMethod.storePaymentMethodId)) {
            return false;
        }
        if (!Equality.areEqual(this.paymentMethodId, storePaymentMethod.paymentMethodId)) {
            return false;
        }
        if (!Equality.areEqual(this.storeId, storePaymentMethod.storeId)) {
            return false;
        }
        if (!Equality.areEqual(this.active, storePaymentMethod.active)) {
            return false;
        }
        if (!Equality.areEqual(this.paymentMethod, storePaymentMethod.paymentMethod)) {
            return false;
        }
        if (!Equality.areEqual(this.isEmbeddedHtml, storePaymentMethod.isEmbeddedHtml)) {
            return false;
        }
        if (!Equality.areEqual(this.embeddedLink, storePaymentMethod.embeddedLink)) {
            return false;
        }
        if (!Equality.areEqual(this.buttonUrlPath, storePaymentMethod.buttonUrlPath)) {
            return false;
        }
        if (!Equality.areEqual(this.iconUrl, storePaymentMethod.iconUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // storePaymentMethodId is hashed without a null check, so hashCode throws if it is null;
        // the other eight properties contribute 0 when null. Each step multiplies the running
        // value by 31 and adds the next property's hash, in the same field order that equals uses
        // to compare them.
        int hashCode = (this.storePaymentMethodId.hashCode() * 31) +
        (this.paymentMethodId == null ? 0 : this.paymentMethodId.hashCode());
        return (((((((((((((hashCode * 31) + (this.storeId == null ? 0 : this.storeId.hashCode())) * 31) + (this.active == null ? 0 : this.active.hashCode())) * 31) + (this.paymentMethod == null ? 0 : this.paymentMethod.hashCode())) * 31) + (this.isEmbeddedHtml == null ? 0 : this.isEmbeddedHtml.hashCode())) * 31) + (this.embeddedLink == null ? 0 : this.embeddedLink.hashCode())) *
        31) + (this.buttonUrlPath == null ? 0 : this.buttonUrlPath.hashCode())) * 31) +
        (this.iconUrl == null ? 0 : this.iconUrl.hashCode());
    }

    @Override
    public final String toString() {
        // Labels the first property as id, the same name it has in the serialized form.
        return "StorePaymentMethod(id=" + this.storePaymentMethodId + ", paymentMethodId=" + this.paymentMethodId + ", storeId=" +
        this.storeId + ", active=" + this.active + ", paymentMethod=" + this.paymentMethod + ", isEmbeddedHtml=" + this.isEmbeddedHtml +
        ", embeddedLink=" + this.embeddedLink + ", buttonUrlPath=" + this.buttonUrlPath + ", iconUrl=" + this.iconUrl + ")";
    }

    /**
     * Direct constructor for building instances in code: it stores all nine arguments as given,
     * with no presence check and no nulling of optional fields.
     */
    public StorePaymentMethod(String storePaymentMethodId, Integer paymentMethodId, Integer storeId, Boolean active, PaymentMethodItem paymentMethod, Boolean isEmbeddedHtml, String embeddedLink, String buttonUrlPath, String iconUrl) {
        this.storePaymentMethodId = storePaymentMethodId;
        this.paymentMethodId = paymentMethodId;
        this.storeId = storeId;
        this.active = active;
        this.paymentMethod = paymentMethod;
        this.isEmbeddedHtml = isEmbeddedHtml;
        this.embeddedLink = embeddedLink;
        this.buttonUrlPath = buttonUrlPath;
        this.iconUrl = iconUrl;
    }

    /**
     * One shared serializer. Its descriptor lists nine elements, and their indices 0 to 8 are the
     * numbers used by childSerializers, deserialize and serialize, so all three must keep the same
     * order.
     */
    @SerializerMarker
    public static final class $serializer implements GeneratedClassSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // INSTANCE is already set by its field initializer when this static block runs, so the
            // descriptor receives the finished instance.
            GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("insomnia.domain.model.payment.StorePaymentMethod", INSTANCE, 9);
            // The second argument is false for the five elements whose bits form the required mask
            // 31, and true for the four whose bits the constructor treats as optional.
            generatedDescriptor.addElement("id", false);
            generatedDescriptor.addElement("paymentMethodId", false);
            generatedDescriptor.addElement("storeId", false);
            generatedDescriptor.addElement("active", false);
            generatedDescriptor.addElement("paymentMethod", false);
            generatedDescriptor.addElement("isEmbeddedHtml", true);
            generatedDescriptor.addElement("embeddedLink", true);
            generatedDescriptor.addElement("buttonUrlPath", true);
            generatedDescriptor.addElement("iconUrl", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Returned in element order. Index 0 uses the plain string serializer because the id
            // is decoded as non-null, and every other index is wrapped to accept null.
            StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;
            IntValueSerializer intSerializer = IntValueSerializer.INSTANCE;
            KSerializer paymentMethodIdSerializer = NullableSerializers.nullable(intSerializer);
            KSerializer storeIdSerializer = NullableSerializers.nullable(intSerializer);
            BooleanValueSerializer booleanSerializer = BooleanValueSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, paymentMethodIdSerializer, storeIdSerializer, NullableSerializers.nullable(booleanSerializer), NullableSerializers.nullable(PaymentMethodItem.$serializer.INSTANCE), NullableSerializers.nullable(booleanSerializer), NullableSerializers.nullable(stringSerializer),
            NullableSerializers.nullable(stringSerializer), NullableSerializers.nullable(stringSerializer)};
        }

        @Override
        public final StorePaymentMethod deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            // Elements can arrive in any order, so each value is kept in a local until the loop
            // ends; the Object-typed locals are cast when the instance is built.
            StructureDecoder composite = decoder.beginStructure(serialDescriptor);
            String id = null;
            Object paymentMethodId = null;
            Object storeId = null;
            int seenFields = 0;
            Object active = null;
            Object paymentMethod = null;
            Object isEmbeddedHtml = null;
            Object embeddedLink = null;
            Object buttonUrlPath = null;
            Object iconUrl = null;
            int running = 1;
            while (running != 0) {
                int index = composite.decodeElementIndex(serialDescriptor);
                switch (index) {
                    // -1 means there are no more elements; running is cleared so the loop exits.
                    case -1:
                        running = 0;
                        continue;
                    case 0:
                        // The id is read as a non-null string, and its bit 1 is one of the five
                        // required bits.
                        id = composite.decodeStringElement(serialDescriptor, 0);
                        seenFields = 1 | seenFields;
                        continue;
                    case 1:
                        // The current local is passed along with the serializer. Each case also
                        // sets its element's bit, so a repeated key overwrites the value and
                        // leaves the mask unchanged.
                        paymentMethodId = composite.decodeNullableElement(serialDescriptor, 1, IntValueSerializer.INSTANCE, paymentMethodId);
                        seenFields |= 2;
                        continue;
                    case 2:
                        storeId = composite.decodeNullableElement(serialDescriptor, 2, IntValueSerializer.INSTANCE, storeId);
                        seenFields |= 4;
                        continue;
                    case 3:
                        active = composite.decodeNullableElement(serialDescriptor, 3, BooleanValueSerializer.INSTANCE, active);
                        seenFields |= 8;
                        continue;
                    case 4:
                        paymentMethod = composite.decodeNullableElement(serialDescriptor, 4, PaymentMethodItem.$serializer.INSTANCE, paymentMethod);
                        seenFields |= 16;
                        continue;
                    case 5:
                        isEmbeddedHtml = composite.decodeNullableElement(serialDescriptor, 5, BooleanValueSerializer.INSTANCE, isEmbeddedHtml);
                        seenFields |= 32;
                        continue;
                    case 6:
                        embeddedLink = composite.decodeNullableElement(serialDescriptor, 6, StringValueSerializer.INSTANCE, embeddedLink);
                        seenFields |= 64;
                        continue;
                    case 7:
                        buttonUrlPath = composite.decodeNullableElement(serialDescriptor, 7, StringValueSerializer.INSTANCE, buttonUrlPath);
                        seenFields |= 128;
                        continue;
                    case 8:
                        iconUrl = composite.decodeNullableElement(serialDescriptor, 8, StringValueSerializer.INSTANCE, iconUrl);
                        seenFields |= 256;
                        continue;
                    // Any index outside 0 to 8 is rejected; return null is reached only if
                    // throwUnknown returns.
                    default:
                        UnknownFieldErrors.throwUnknown(index);
                        return null;
                }
            }
            // endStructure runs only after the loop exits normally. A missing required element is
            // reported afterwards by the constructor, not here.
            composite.endStructure(serialDescriptor);
            return new StorePaymentMethod(seenFields, id, (Integer) paymentMethodId, (Integer) storeId, (Boolean) active, (PaymentMethodItem) paymentMethod, (Boolean) isEmbeddedHtml, (String) embeddedLink,
            (String) buttonUrlPath, (String) iconUrl);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, StorePaymentMethod value) {
            SerialDescriptor serialDescriptor = descriptor;
            StructureEncoder composite = encoder.beginStructure(serialDescriptor);
            // The five required elements are always written, nulls included, so a reader always
            // finds their keys and sets bits 1 to 16.
            composite.encodeStringElement(serialDescriptor, 0, value.storePaymentMethodId);
            IntValueSerializer intSerializer = IntValueSerializer.INSTANCE;
            composite.encodeNullableElement(serialDescriptor, 1, intSerializer, value.paymentMethodId);
            composite.encodeNullableElement(serialDescriptor, 2, intSerializer, value.storeId);
            BooleanValueSerializer booleanSerializer = BooleanValueSerializer.INSTANCE;
            composite.encodeNullableElement(serialDescriptor, 3, booleanSerializer, value.active);
            composite.encodeNullableElement(serialDescriptor, 4, PaymentMethodItem.$serializer.INSTANCE, value.paymentMethod);
            // An optional element is written only when it holds a value or the encoder reports
            // that defaults should be encoded. An omitted element reads back as null because its
            // bit stays clear.
            if (composite.shouldEncodeDefaults(serialDescriptor) || value.isEmbeddedHtml != null) {
                composite.encodeNullableElement(serialDescriptor, 5, booleanSerializer, value.isEmbeddedHtml);
            }
            if (composite.shouldEncodeDefaults(serialDescriptor) || value.embeddedLink != null) {
                composite.encodeNullableElement(serialDescriptor, 6, StringValueSerializer.INSTANCE, value.embeddedLink);
            }
            if (composite.shouldEncodeDefaults(serialDescriptor) || value.buttonUrlPath != null) {
                composite.encodeNullableElement(serialDescriptor, 7, StringValueSerializer.INSTANCE, value.buttonUrlPath);
            }
            if (composite.shouldEncodeDefaults(serialDescriptor) || value.iconUrl != null) {
                composite.encodeNullableElement(serialDescriptor, 8, StringValueSerializer.INSTANCE, value.iconUrl);
            }
            composite.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped entry point that casts and delegates, so a value of any other type fails
            // with ClassCastException.
            serialize(encoder, (StorePaymentMethod) value);
        }
    }

    public static final class Companion {
        /**
         * Returns the same shared serializer instance on every call.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}

/*
 * Holds one order option choice, an integer option id plus a remove flag, and converts it to and
 * from kotlinx.serialization formats. The nested $serializer singleton describes two required
 * elements: optionId at index 0 and remove at index 1. Its deserialize collects both values with a
 * bit mask and hands the mask to the three-argument constructor, which rejects input lacking
 * either element. Local code uses the one-argument constructor, which sets remove to false.
 * Companion.serializer returns the same singleton.
 */
package insomnia.domain.model.order;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.BooleanSerializer;
import unnamed.GeneratedCode;
import unnamed.GeneratedSerialDescriptor;
import unnamed.GeneratedSerializer;
import unnamed.IntSerializer;
import unnamed.MissingFields;
import unnamed.PluginHelpers;
import unnamed.Serializable;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;
import unnamed.UnknownFields;

@Serializable
public final class ProductOptionInput {

    public static final Companion Companion = new Companion();
    public final int optionId;
    public final boolean remove;

    // Used by the serializer; seen1 has one bit per decoded property.
    public ProductOptionInput(int seen1, int optionId, boolean remove) {
        // Bits 1 (optionId) and 2 (remove) must both be set. For example, input carrying only
        // optionId gives seen1 = 1, and 1 & 3 = 1, so the missing-field exception is raised with
        // the expected mask 3.
        if (3 != (seen1 & 3)) {
            MissingFields.throwMissingFieldException(seen1, 3, $serializer.INSTANCE.getDescriptor());
            // Ends this branch before any final field is assigned; in Java, throwing null raises a
            // NullPointerException.
            throw null;
        }
        this.optionId = optionId;
        this.remove = remove;
    }

    public final int getOptionId() {
        return this.optionId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductOptionInput)) {
            return false;
        }
        ProductOptionInput that = (ProductOptionInput) other;
        return this.optionId == that.optionId && this.remove == that.remove;
    }

    @Override
    public final int hashCode() {
        // Uses exactly the two fields equals compares, so equal objects get equal hashes. Example:
        // optionId 5 with remove false gives 5 * 31 + Boolean.hashCode(false) = 155 + 1237 = 1392.
        int result = Integer.hashCode(this.optionId);
        return result * 31 + Boolean.hashCode(this.remove);
    }

    @Override
    public final String toString() {
        return "ProductOptionInput(optionId=" + this.optionId + ", remove=" + this.remove + ")";
    }

    /**
     * Local construction path: both fields are set directly, so no seen mask is checked and remove
     * starts false.
     */
    public ProductOptionInput(int optionId) {
        this.optionId = optionId;
        this.remove = false;
    }

    @GeneratedCode
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // The element count 2 and the order of the addElement calls fix the indices 0 and 1
            // that deserialize and serialize use. The false flags mark neither element as
            // optional, which matches the mask-3 check in the constructor.
            GeneratedSerialDescriptor $serialDesc = new GeneratedSerialDescriptor("insomnia.domain.model.order.ProductOptionInput", $serializer, 2);
            $serialDesc.addElement("optionId", false);
            $serialDesc.addElement("remove", false);
            descriptor = $serialDesc;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Serializers follow element order: int for index 0, boolean for index 1.
            return new KSerializer[]{IntSerializer.INSTANCE, BooleanSerializer.INSTANCE};
        }

        @Override
        public final ProductOptionInput deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = this.descriptor;
            StructureDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            int reading = 1;
            int optionId = 0;
            boolean remove = false;
            int seenMask = 0;
            // Loops until decodeElementIndex returns -1, the decoder's signal that no elements
            // remain. Elements may arrive in any order, and each one sets its own bit in seenMask.
            while (reading != 0) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex == 0) {
                        optionId = beginStructure.decodeIntElement(serialDescriptor, 0);
                        seenMask |= 1;
                    } else if (decodeElementIndex != 1) {
                        // Any index other than 0 or 1 aborts decoding through the unknown-field
                        // helper; the null return is reached only if that helper returns.
                        UnknownFields.throwUnknownField(decodeElementIndex);
                        return null;
                    } else {
                        remove = beginStructure.decodeBooleanElement(serialDescriptor, 1);
                        seenMask |= 2;
                    }
                } else {
                    reading = 0;
                }
            }
            // The structure is closed before the constructor checks the mask, so a missing element
            // is reported only after all input has been read.
            beginStructure.endStructure(serialDescriptor);
            return new ProductOptionInput(seenMask, optionId, remove);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ProductOptionInput value) {
            SerialDescriptor serialDescriptor = this.descriptor;
            StructureEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            // Both elements are always written, index 0 then index 1, since neither has a default
            // that could be skipped.
            beginStructure.encodeIntElement(serialDescriptor, 0, value.optionId);
            beginStructure.encodeBooleanElement(serialDescriptor, 1, value.remove);
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelpers.EMPTY_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped entry point required by GeneratedSerializer; a value of any other class
            // fails the cast with a ClassCastException.
            serialize(encoder, (ProductOptionInput) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}

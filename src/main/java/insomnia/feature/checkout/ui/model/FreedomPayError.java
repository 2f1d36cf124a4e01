/*
 * Carries an error report for a card-payment container and converts it to and from
 * kotlinx.serialization formats. The report holds the element id, a list of errors, and the
 * payment method and processor identifiers. Its $serializer decodes the six elements by index into
 * locals, sets one seenFields bit per element and passes the mask to the only constructor, which
 * rejects input missing any of them. serialize writes the same six elements back in index order,
 * and the errors list uses a serializer built lazily once and stored in $childSerializers.
 */
package insomnia.feature.checkout.ui.model;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.LazyKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import unnamed.k72;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.LazyThreadSafetyMode;
import unnamed.plc;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.Lazy;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.sj3;
import unnamed.tq7;
import unnamed.vkc;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import unnamed.wt3;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class FreedomPayError {
    /**
     * Indexed like the descriptor, with only slot 1, the errors list, holding a serializer. It is
     * built on the first getValue() under PUBLICATION mode, so concurrent first calls may each
     * build one, but all of them read the same stored result.
     */
    public static final Lazy[] $childSerializers;
    public static final Companion Companion = new Companion();
    public final String containerElementId;
    /**
     * Raw List whose element type is set by the serializer in $childSerializers[1].
     */
    public final List errors;
    public final int paymentMethodId;
    public final int paymentProcessorId;
    public final String paymentProcessorName;
    public final String paymentProcessorPaymentMethodIdentifier;

    static {
        $childSerializers = new Lazy[]{null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new wt3(23)), null, null, null, null};
    }

    /**
     * Bits 0 to 5 stand for the six descriptor elements, so complete input has mask 63. If errors
     * is absent, the mask is 63 - 2 = 61, and since 61 & 63 != 63, the mask goes to
     * throwMissingFieldException with this class's descriptor. This is the only constructor, so
     * any caller must supply a mask with those six bits set.
     */
    public FreedomPayError(int seenFields, String containerElementId, List errors, int paymentMethodId, int paymentProcessorId, String paymentProcessorName, String paymentProcessorPaymentMethodIdentifier) {
        // all six fields are required
        if (63 != (seenFields & 63)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 63, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.containerElementId = containerElementId;
        this.errors = errors;
        this.paymentMethodId = paymentMethodId;
        this.paymentProcessorId = paymentProcessorId;
        this.paymentProcessorName = paymentProcessorName;
        this.paymentProcessorPaymentMethodIdentifier = paymentProcessorPaymentMethodIdentifier;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FreedomPayError)) {
            return false;
        }
        FreedomPayError that = (FreedomPayError) other;
        if (!Intrinsics.areEqual(this.containerElementId, that.containerElementId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errors, that.errors)) {
            return false;
        }
        if (this.paymentMethodId != that.paymentMethodId) {
            return false;
        }
        if (this.paymentProcessorId != that.paymentProcessorId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paymentProcessorName, that.paymentProcessorName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paymentProcessorPaymentMethodIdentifier, that.paymentProcessorPaymentMethodIdentifier)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = vkc.b(this.containerElementId.hashCode() * 31, 31, this.errors);
        result = k72.c(this.paymentMethodId, result, 31);
        result = tq7.g(k72.c(this.paymentProcessorId, result, 31), 31, this.paymentProcessorName);
        return this.paymentProcessorPaymentMethodIdentifier.hashCode() + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FreedomPayError(containerElementId=");
        sb.append(this.containerElementId);
        sb.append(", errors=");
        sb.append(this.errors);
        sb.append(", paymentMethodId=");
        k72.x(sb, this.paymentMethodId, ", paymentProcessorId=", this.paymentProcessorId, ", paymentProcessorName=");
        return k72.s(sb, this.paymentProcessorName, ", paymentProcessorPaymentMethodIdentifier=", this.paymentProcessorPaymentMethodIdentifier, ")");
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Singleton codec. The descriptor registers six elements, none optional, and their order sets
     * the indices and mask bits used in childSerializers, deserialize and serialize.
     */
    @sj3
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            PluginGeneratedSerialDescriptor df9Var = new PluginGeneratedSerialDescriptor("insomnia.feature.checkout.ui.model.FreedomPayError", $serializer, 6);
            df9Var.addElement("containerElementId", false);
            df9Var.addElement("errors", false);
            df9Var.addElement("paymentMethodId", false);
            df9Var.addElement("paymentProcessorId", false);
            df9Var.addElement("paymentProcessorName", false);
            df9Var.addElement("paymentProcessorPaymentMethodIdentifier", false);
            descriptor = df9Var;
        }

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] childSerializers = FreedomPayError.$childSerializers;
            // The two integer ids at positions 2 and 3 use IntSerializer.INSTANCE, and the Strings use StringSerializer.INSTANCE.
            return new KSerializer[]{StringSerializer.INSTANCE, (KSerializer) childSerializers[1].getValue(), IntSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (FreedomPayError) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Loops until decodeElementIndex returns -1, accepting elements in any order. A repeated
         * element overwrites the earlier one, and the list decoder is given the earlier list as
         * its previous value. The integer locals start at 0, but an absent id leaves its bit
         * clear, so the constructor rejects the input instead of keeping 0. An unknown index is
         * passed to plc.g and null is returned.
         */
        @Override
        public final FreedomPayError deserialize(Decoder decoder) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            Lazy[] childSerializers = FreedomPayError.$childSerializers;
            boolean reading = true;
            String containerElementId = null;
            List errors = null;
            String paymentProcessorName = null;
            String paymentProcessorPaymentMethodIdentifier = null;
            int seenFields = 0;
            int paymentMethodId = 0;
            int paymentProcessorId = 0;
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        containerElementId = input.decodeStringElement(descriptor, 0);
                        seenFields |= 1;
                        break;
                    case 1:
                        errors = (List) input.decodeSerializableElement(descriptor, 1, (KSerializer) childSerializers[1].getValue(), errors);
                        seenFields |= 2;
                        break;
                    case 2:
                        paymentMethodId = input.decodeIntElement(descriptor, 2);
                        seenFields |= 4;
                        break;
                    case 3:
                        paymentProcessorId = input.decodeIntElement(descriptor, 3);
                        seenFields |= 8;
                        break;
                    case 4:
                        paymentProcessorName = input.decodeStringElement(descriptor, 4);
                        seenFields |= 16;
                        break;
                    case 5:
                        paymentProcessorPaymentMethodIdentifier = input.decodeStringElement(descriptor, 5);
                        seenFields |= 32;
                        break;
                    default:
                        plc.g(index);
                        return null;
                }
            }
            input.endStructure(descriptor);
            return new FreedomPayError(seenFields, containerElementId, errors, paymentMethodId, paymentProcessorId, paymentProcessorName, paymentProcessorPaymentMethodIdentifier);
        }

        /**
         * Always writes all six elements in index order, so decoding this output yields mask 63
         * and passes the constructor check.
         */
        public final void serialize(Encoder encoder, FreedomPayError freedomPayError) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Lazy[] childSerializers = FreedomPayError.$childSerializers;
            output.encodeStringElement(descriptor, 0, freedomPayError.containerElementId);
            output.encodeSerializableElement(descriptor, 1, (KSerializer) childSerializers[1].getValue(), freedomPayError.errors);
            output.encodeIntElement(descriptor, 2, freedomPayError.paymentMethodId);
            output.encodeIntElement(descriptor, 3, freedomPayError.paymentProcessorId);
            output.encodeStringElement(descriptor, 4, freedomPayError.paymentProcessorName);
            output.encodeStringElement(descriptor, 5, freedomPayError.paymentProcessorPaymentMethodIdentifier);
            output.endStructure(descriptor);
        }
    }
}

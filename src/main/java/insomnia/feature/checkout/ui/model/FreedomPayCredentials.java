/*
 * Holds a checkout payment credential record and converts it to and from any kotlinx.serialization
 * format. The record has ten required fields, a nested card Data record and one optional
 * saveCredentials flag. The nested $serializer singleton describes the eleven elements in a fixed
 * order. Its deserialize reads elements by index, records each one as a bit in seenFields and
 * hands that mask to the checking constructor, while serialize writes the fields back by the same
 * indices. Data follows the same pattern with three required strings, and the credentials list
 * serializer is created once, lazily, and shared through $childSerializers by both directions.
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
import unnamed.mj9;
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class FreedomPayCredentials {
    /**
     * One slot per descriptor element, indexed like the descriptor. Only slot 1, for the
     * credentials list, is filled, because every other element uses a fixed serializer instance
     * named directly in childSerializers, deserialize and serialize.
     */
    public static final Lazy[] $childSerializers;
    public static final Companion Companion = new Companion();
    public final String containerElementId;
    /**
     * Raw List whose element type is whatever the lazy serializer in $childSerializers[1] produces
     * on decode.
     */
    public final List credentials;
    public final Data data;
    public final String issuer;
    public final int paymentMethodId;
    public final int paymentProcessorId;
    public final String paymentProcessorName;
    public final String paymentProcessorPaymentMethodIdentifier;
    public final String sessionKey;
    public final String summary;
    /**
     * Optional element: it becomes false when absent from the input, and serialize may leave it
     * out of the output when it is false.
     */
    public final boolean saveCredentials;

    static {
        wt3 wt3Var = new wt3(22);
        // PUBLICATION mode lets concurrent first callers each run the initializer, but all of them
        // end up reading the same stored serializer, so no lock is taken.
        LazyThreadSafetyMode oh6Var = LazyThreadSafetyMode.PUBLICATION;
        $childSerializers = new Lazy[]{null, LazyKt.lazy(oh6Var, wt3Var), null, null, null, null, null, null, null, null, null};
    }

    /**
     * Deserialization entry point: seenFields carries one bit per descriptor index, with bit i set
     * when element i was read. For example, an input without summary gives 1023 - 512 = 511, and
     * 511 & 1023 != 1023 sends the mask and descriptor to throwMissingFieldException, which
     * reports the absent elements.
     */
    public FreedomPayCredentials(int seenFields, String containerElementId, List credentials, Data data, String issuer, int paymentMethodId, int paymentProcessorId, String paymentProcessorName, String paymentProcessorPaymentMethodIdentifier, String sessionKey, String summary, boolean saveCredentials) {
        // the first ten fields are required, saveCredentials is optional
        if (1023 != (seenFields & 1023)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1023, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.containerElementId = containerElementId;
        this.credentials = credentials;
        this.data = data;
        this.issuer = issuer;
        this.paymentMethodId = paymentMethodId;
        this.paymentProcessorId = paymentProcessorId;
        this.paymentProcessorName = paymentProcessorName;
        this.paymentProcessorPaymentMethodIdentifier = paymentProcessorPaymentMethodIdentifier;
        this.sessionKey = sessionKey;
        this.summary = summary;
        // Bit 1024 (index 10) is set only when saveCredentials was present in the input. Otherwise
        // the passed value is ignored and the field takes false, so seenFields 1023 yields false
        // even if true was passed.
        if ((seenFields & 1024) == 0) {
            this.saveCredentials = false;
        } else {
            this.saveCredentials = saveCredentials;
        }
    }

    /**
     * Direct constructor for in-app use; it has no mask check and stores whatever values it is
     * given.
     */
    public FreedomPayCredentials(String containerElementId, List credentials, Data data, String issuer, int paymentMethodId, int paymentProcessorId, String paymentProcessorName, String paymentProcessorPaymentMethodIdentifier, String sessionKey, String summary, boolean saveCredentials) {
        this.containerElementId = containerElementId;
        this.credentials = credentials;
        this.data = data;
        this.issuer = issuer;
        this.paymentMethodId = paymentMethodId;
        this.paymentProcessorId = paymentProcessorId;
        this.paymentProcessorName = paymentProcessorName;
        this.paymentProcessorPaymentMethodIdentifier = paymentProcessorPaymentMethodIdentifier;
        this.sessionKey = sessionKey;
        this.summary = summary;
        this.saveCredentials = saveCredentials;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FreedomPayCredentials)) {
            return false;
        }
        FreedomPayCredentials that = (FreedomPayCredentials) other;
        if (!Intrinsics.areEqual(this.containerElementId, that.containerElementId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.credentials, that.credentials)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, that.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.issuer, that.issuer)) {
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
        if (!Intrinsics.areEqual(this.sessionKey, that.sessionKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.summary, that.summary)) {
            return false;
        }
        return this.saveCredentials == that.saveCredentials;
    }

    @Override
    public final int hashCode() {
        int result = vkc.b(this.containerElementId.hashCode() * 31, 31, this.credentials);
        result = tq7.g((this.data.hashCode() + result) * 31, 31, this.issuer);
        result = k72.c(this.paymentMethodId, result, 31);
        result = tq7.g(tq7.g(tq7.g(tq7.g(k72.c(this.paymentProcessorId, result, 31), 31, this.paymentProcessorName), 31, this.paymentProcessorPaymentMethodIdentifier), 31, this.sessionKey), 31, this.summary);
        return Boolean.hashCode(this.saveCredentials) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FreedomPayCredentials(containerElementId=");
        sb.append(this.containerElementId);
        sb.append(", credentials=");
        sb.append(this.credentials);
        sb.append(", data=");
        sb.append(this.data);
        sb.append(", issuer=");
        sb.append(this.issuer);
        sb.append(", paymentMethodId=");
        k72.x(sb, this.paymentMethodId, ", paymentProcessorId=", this.paymentProcessorId, ", paymentProcessorName=");
        vkc.h(sb, this.paymentProcessorName, ", paymentProcessorPaymentMethodIdentifier=", this.paymentProcessorPaymentMethodIdentifier, ", sessionKey=");
        vkc.h(sb, this.sessionKey, ", summary=", this.summary, ", saveCredentials=");
        return tq7.u(sb, this.saveCredentials, ")");
    }

    /**
     * Returns the shared $serializer singleton, so every caller gets the same descriptor and the
     * same lazily built list serializer.
     */
    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Card holder details: all three strings are required when decoding and always written when
     * encoding.
     */
    @Serializable
    public static final class Data {
        public static final Companion Companion = new Companion();
        public final String cardHolderName;
        public final String expirationDate;
        public final String postcode;

        /**
         * Singleton codec for Data. Its descriptor lists three elements, none optional, and their
         * order fixes indices 0 to 2 and mask bits 1, 2 and 4 in both directions.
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
                PluginGeneratedSerialDescriptor df9Var = new PluginGeneratedSerialDescriptor("insomnia.feature.checkout.ui.model.FreedomPayCredentials.Data", $serializer, 3);
                df9Var.addElement("cardHolderName", false);
                df9Var.addElement("expirationDate", false);
                df9Var.addElement("postcode", false);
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
                StringSerializer tsbVar = StringSerializer.INSTANCE;
                return new KSerializer[]{tsbVar, tsbVar, tsbVar};
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (Data) value);
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            /**
             * Reads elements in whatever order the decoder reports them until it returns -1, and a
             * repeated index overwrites the earlier value. Each index sets its bit, so input with
             * only cardHolderName and postcode gives seenFields 1 | 4 = 5, which the constructor
             * rejects because 5 & 7 != 7. Any other index is passed to plc.g and the method
             * returns null.
             */
            @Override
            public final Data deserialize(Decoder decoder) {
                SerialDescriptor descriptor = getDescriptor();
                CompositeDecoder input = decoder.beginStructure(descriptor);
                boolean reading = true;
                String cardHolderName = null;
                String postcode = null;
                String expirationDate = null;
                int seenFields = 0;
                while (reading) {
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            cardHolderName = input.decodeStringElement(descriptor, 0);
                            seenFields |= 1;
                            break;
                        case 1:
                            expirationDate = input.decodeStringElement(descriptor, 1);
                            seenFields |= 2;
                            break;
                        case 2:
                            postcode = input.decodeStringElement(descriptor, 2);
                            seenFields |= 4;
                            break;
                        default:
                            plc.g(index);
                            return null;
                    }
                }
                input.endStructure(descriptor);
                return new Data(seenFields, cardHolderName, expirationDate, postcode);
            }

            /**
             * Always writes all three strings in descriptor order, so decoding this output sets
             * mask 7 and passes the constructor check.
             */
            public final void serialize(Encoder encoder, Data data) {
                SerialDescriptor descriptor = getDescriptor();
                CompositeEncoder output = encoder.beginStructure(descriptor);
                output.encodeStringElement(descriptor, 0, data.cardHolderName);
                output.encodeStringElement(descriptor, 1, data.expirationDate);
                output.encodeStringElement(descriptor, 2, data.postcode);
                output.endStructure(descriptor);
            }
        }

        public static final class Companion {
            public final KSerializer serializer() {
                return $serializer.INSTANCE;
            }
        }

        /**
         * Requires all three bits of mask 7; if any one is missing, the mask and the Data
         * descriptor go to throwMissingFieldException.
         */
        public Data(int seenFields, String cardHolderName, String expirationDate, String postcode) {
            if (7 != (seenFields & 7)) {
                PluginExceptionsKt.throwMissingFieldException(seenFields, 7, $serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.cardHolderName = cardHolderName;
            this.expirationDate = expirationDate;
            this.postcode = postcode;
        }

        public Data(String cardHolderName, String expirationDate, String postcode) {
            this.cardHolderName = cardHolderName;
            this.expirationDate = expirationDate;
            this.postcode = postcode;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Data)) {
                return false;
            }
            Data that = (Data) other;
            if (!Intrinsics.areEqual(this.cardHolderName, that.cardHolderName) || !Intrinsics.areEqual(this.expirationDate, that.expirationDate) || !Intrinsics.areEqual(this.postcode, that.postcode)) {
                return false;
            }
            return true;
        }

        /**
         * Combines cardHolderName, expirationDate and postcode in that order. cardHolderName and
         * postcode are dereferenced directly, so they must be non-null.
         */
        @Override
        public final int hashCode() {
            return this.postcode.hashCode() + tq7.g(this.cardHolderName.hashCode() * 31, 31, this.expirationDate);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Data(cardHolderName=");
            sb.append(this.cardHolderName);
            sb.append(", expirationDate=");
            sb.append(this.expirationDate);
            sb.append(", postcode=");
            return mj9.p(sb, this.postcode, ")");
        }
    }

    /**
     * Singleton codec for the outer record. The descriptor's element order defines the indices
     * used by childSerializers, deserialize and serialize, and the seenFields bit positions, where
     * index i is bit 2^i. Only saveCredentials is registered as optional.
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
            PluginGeneratedSerialDescriptor df9Var = new PluginGeneratedSerialDescriptor("insomnia.feature.checkout.ui.model.FreedomPayCredentials", $serializer, 11);
            df9Var.addElement("containerElementId", false);
            df9Var.addElement("credentials", false);
            df9Var.addElement("data", false);
            df9Var.addElement("issuer", false);
            df9Var.addElement("paymentMethodId", false);
            df9Var.addElement("paymentProcessorId", false);
            df9Var.addElement("paymentProcessorName", false);
            df9Var.addElement("paymentProcessorPaymentMethodIdentifier", false);
            df9Var.addElement("sessionKey", false);
            df9Var.addElement("summary", false);
            df9Var.addElement("saveCredentials", true);
            descriptor = df9Var;
        }

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Calling childSerializers[1].getValue() here creates the lazy list serializer if no
         * earlier call has done so.
         */
        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] childSerializers = FreedomPayCredentials.$childSerializers;
            // The order follows the descriptor: Strings use StringSerializer.INSTANCE, the two ids use IntSerializer.INSTANCE,
            // saveCredentials uses BooleanSerializer.INSTANCE, and the list serializer comes from the shared array at
            // index 1.
            return new KSerializer[]{StringSerializer.INSTANCE, (KSerializer) childSerializers[1].getValue(), Data.$serializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, BooleanSerializer.INSTANCE};
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (FreedomPayCredentials) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Locals start as null, 0 or false, and these placeholders reach the constructor for
         * absent elements. There the mask check rejects missing required ones, and saveCredentials
         * falls back to false. Elements may arrive in any order, and -1 ends the loop. The current
         * credentials and data values are passed as the previous value to
         * decodeSerializableElement, so a repeated element is decoded with the earlier value
         * available. Input with all eleven elements yields seenFields 2047.
         */
        @Override
        public final FreedomPayCredentials deserialize(Decoder decoder) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            Lazy[] childSerializers = FreedomPayCredentials.$childSerializers;
            boolean reading = true;
            String containerElementId = null;
            List credentials = null;
            Data data = null;
            String issuer = null;
            String paymentProcessorName = null;
            String paymentProcessorPaymentMethodIdentifier = null;
            String sessionKey = null;
            String summary = null;
            int seenFields = 0;
            boolean saveCredentials = false;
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
                        credentials = (List) input.decodeSerializableElement(descriptor, 1, (KSerializer) childSerializers[1].getValue(), credentials);
                        seenFields |= 2;
                        break;
                    case 2:
                        data = (Data) input.decodeSerializableElement(descriptor, 2, Data.$serializer.INSTANCE, data);
                        seenFields |= 4;
                        break;
                    case 3:
                        issuer = input.decodeStringElement(descriptor, 3);
                        seenFields |= 8;
                        break;
                    case 4:
                        paymentMethodId = input.decodeIntElement(descriptor, 4);
                        seenFields |= 16;
                        break;
                    case 5:
                        paymentProcessorId = input.decodeIntElement(descriptor, 5);
                        seenFields |= 32;
                        break;
                    case 6:
                        paymentProcessorName = input.decodeStringElement(descriptor, 6);
                        seenFields |= 64;
                        break;
                    case 7:
                        paymentProcessorPaymentMethodIdentifier = input.decodeStringElement(descriptor, 7);
                        seenFields |= 128;
                        break;
                    case 8:
                        sessionKey = input.decodeStringElement(descriptor, 8);
                        seenFields |= 256;
                        break;
                    case 9:
                        summary = input.decodeStringElement(descriptor, 9);
                        seenFields |= 512;
                        break;
                    case 10:
                        saveCredentials = input.decodeBooleanElement(descriptor, 10);
                        seenFields |= 1024;
                        break;
                    default:
                        plc.g(index);
                        return null;
                }
            }
            input.endStructure(descriptor);
            return new FreedomPayCredentials(seenFields, containerElementId, credentials, data, issuer, paymentMethodId, paymentProcessorId, paymentProcessorName, paymentProcessorPaymentMethodIdentifier, sessionKey, summary, saveCredentials);
        }

        /**
         * Writes the ten required elements unconditionally in index order, then writes the flag
         * only under the condition below. When the flag is skipped, deserialize finds bit 1024
         * clear and restores false, so a round trip keeps the value.
         */
        public final void serialize(Encoder encoder, FreedomPayCredentials freedomPayCredentials) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Lazy[] childSerializers = FreedomPayCredentials.$childSerializers;
            // Read once up front, so the flag is tested and written from the same value.
            boolean saveCredentials = freedomPayCredentials.saveCredentials;
            output.encodeStringElement(descriptor, 0, freedomPayCredentials.containerElementId);
            output.encodeSerializableElement(descriptor, 1, (KSerializer) childSerializers[1].getValue(), freedomPayCredentials.credentials);
            output.encodeSerializableElement(descriptor, 2, Data.$serializer.INSTANCE, freedomPayCredentials.data);
            output.encodeStringElement(descriptor, 3, freedomPayCredentials.issuer);
            output.encodeIntElement(descriptor, 4, freedomPayCredentials.paymentMethodId);
            output.encodeIntElement(descriptor, 5, freedomPayCredentials.paymentProcessorId);
            output.encodeStringElement(descriptor, 6, freedomPayCredentials.paymentProcessorName);
            output.encodeStringElement(descriptor, 7, freedomPayCredentials.paymentProcessorPaymentMethodIdentifier);
            output.encodeStringElement(descriptor, 8, freedomPayCredentials.sessionKey);
            output.encodeStringElement(descriptor, 9, freedomPayCredentials.summary);
            // the optional field is written only when defaults are encoded or it differs from the default
            if (output.shouldEncodeElementDefault(descriptor) || saveCredentials) {
                output.encodeBooleanElement(descriptor, 10, saveCredentials);
            }
            output.endStructure(descriptor);
        }
    }
}

/*
 * Pairs a sent product id with an optional Recipient and serializes them as elements id (index 0)
 * and recipient (index 1). Cookied nests this type as its nullable sentProduct, and this type in
 * turn hands the recipient element to Recipient.$serializer, so decoding a Cookied descends
 * through all three serializers. Decoding builds a presence mask for the checking constructor.
 * Encoding writes the id as a plain string and the recipient through writeNullable.
 */
package insomnia.domain.model.loyalty;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.FieldChecks;
import unnamed.GeneratedDescriptor;
import unnamed.IndexChecks;
import unnamed.ModelSerializer;
import unnamed.RuntimeChecks;
import unnamed.SerializableModel;
import unnamed.SerializerArrays;
import unnamed.SerializerMarker;
import unnamed.Serializers;
import unnamed.StringValueSerializer;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;

@SerializableModel
public final class SentProduct {
    public static final Companion Companion = new Companion();
    /**
     * Read with readString and written with writeString, so in the encoded form it is a
     * non-nullable string, unlike recipient.
     */
    public final String sentProductId;
    public final Recipient recipient;

    /**
     * Bit 0 marks id and bit 1 marks recipient, so a mask of 3 means both appeared. Input with
     * only id gives mask 1, and since 3 != 1, throwMissingFields is called. A recipient given
     * explicitly as null still sets bit 1.
     */
    public SentProduct(int seenMask, String sentProductId, Recipient recipient) {
        // Both properties are required when decoding.
        if (3 != (seenMask & 3)) {
            FieldChecks.throwMissingFields(seenMask, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.sentProductId = sentProductId;
        this.recipient = recipient;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SentProduct)) {
            return false;
        }
        SentProduct sentProduct = (SentProduct) obj;
        return RuntimeChecks.areEqual(this.sentProductId, sentProduct.sentProductId) && RuntimeChecks.areEqual(this.recipient, sentProduct.recipient);
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on sentProductId directly, so a null id from the plain constructor throws
        // NullPointerException here, while a null recipient adds 0. The result is the id hash
        // times 31 plus the recipient hash.
        int idHash = this.sentProductId.hashCode() * 31;
        Recipient recipient = this.recipient;
        return idHash + (recipient == null ? 0 : recipient.hashCode());
    }

    @Override
    public final String toString() {
        String sentProductId = this.sentProductId;
        Recipient recipient = this.recipient;
        // The recipient text comes from Recipient.toString, and a null recipient prints as null.
        return "SentProduct(id=" + sentProductId + ", recipient=" + recipient + ")";
    }

    /**
     * Assigns both values as given, with no mask check and no null check.
     */
    public SentProduct(String sentProductId, Recipient recipient) {
        this.sentProductId = sentProductId;
        this.recipient = recipient;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @SerializerMarker
    public static final class $serializer implements ModelSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("insomnia.domain.model.loyalty.SentProduct", INSTANCE, 2);
            generatedDescriptor.addElement("id", false);
            generatedDescriptor.addElement("recipient", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Index 0 uses the string serializer directly and index 1 the nullable Recipient
            // serializer, matching the read and write calls below.
            return new KSerializer[]{StringValueSerializer.INSTANCE, Serializers.nullable(Recipient.$serializer.INSTANCE)};
        }

        @Override
        public final SentProduct deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            StructureDecoder structure = decoder.c(serialDescriptor);
            boolean reading = true;
            int seenMask = 0;
            String sentProductId = null;
            Recipient recipient = null;
            while (reading) {
                int index = structure.nextIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    sentProductId = structure.readString(serialDescriptor, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    // Hands decoding to Recipient's serializer, passing the recipient held so far
                    // as the previous value.
                    recipient = (Recipient) structure.readNullable(serialDescriptor, 1, Recipient.$serializer.INSTANCE, recipient);
                    seenMask |= 2;
                } else {
                    // Indices other than 0, 1 and -1 go to throwUnknownIndex.
                    IndexChecks.throwUnknownIndex(index);
                    return null;
                }
            }
            // finish runs before construction, so the structure is closed before the mask check
            // can reject the input.
            structure.finish(serialDescriptor);
            return new SentProduct(seenMask, sentProductId, recipient);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, SentProduct sentProduct) {
            SerialDescriptor serialDescriptor = descriptor;
            StructureEncoder structure = encoder.c(serialDescriptor);
            structure.writeString(serialDescriptor, 0, sentProduct.sentProductId);
            structure.writeNullable(serialDescriptor, 1, Recipient.$serializer.INSTANCE, sentProduct.recipient);
            structure.finish(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped entry point. A value that is not a SentProduct fails the cast with
            // ClassCastException.
            serialize(encoder, (SentProduct) obj);
        }
    }
}

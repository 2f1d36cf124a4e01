/*
 * Wraps a single nullable recipient id and serializes it as one element named "id". Decoding reads
 * that element through the nested $serializer, records whether it appeared, and passes the flag to
 * the mask-checking constructor. Encoding writes the element back through writeNullable.
 * SentProduct nests this type as its recipient.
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
import unnamed.TextSupport;

@SerializableModel
public final class Recipient {
    public static final Companion Companion = new Companion();
    public final String recipientId;

    /**
     * Bit 0 of seenMask is set whenever the id element was read, even if its value was null. If
     * the element was absent, the mask is 0 and throwMissingFields is called with the descriptor.
     */
    public Recipient(int seenMask, String recipientId) {
        // The id property is required when decoding.
        if ((seenMask & 1) != 1) {
            FieldChecks.throwMissingFields(seenMask, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.recipientId = recipientId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Recipient) && RuntimeChecks.areEqual(this.recipientId, ((Recipient) obj).recipientId);
    }

    @Override
    public final int hashCode() {
        // A null id hashes to 0, consistent with equals, which treats two null ids as equal.
        String recipientId = this.recipientId;
        if (recipientId == null) {
            return 0;
        }
        return recipientId.hashCode();
    }

    @Override
    public final String toString() {
        return TextSupport.wrapValue("Recipient(id=", this.recipientId, ")");
    }

    /**
     * Direct constructor with no presence check, and a null id is accepted.
     */
    public Recipient(String recipientId) {
        this.recipientId = recipientId;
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
            GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("insomnia.domain.model.loyalty.Recipient", INSTANCE, 1);
            generatedDescriptor.addElement("id", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The single element is a nullable string, matching the readNullable and writeNullable
            // calls below.
            return new KSerializer[]{Serializers.nullable(StringValueSerializer.INSTANCE)};
        }

        @Override
        public final Recipient deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            StructureDecoder structure = decoder.c(serialDescriptor);
            boolean reading = true;
            int seenMask = 0;
            String recipientId = null;
            while (reading) {
                int index = structure.nextIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    recipientId = (String) structure.readNullable(serialDescriptor, 0, StringValueSerializer.INSTANCE, recipientId);
                    // Plain assignment is enough because there is only one bit to set, so a
                    // repeated id element still leaves the mask at 1.
                    seenMask = 1;
                } else {
                    // Any index other than 0 or -1 goes to throwUnknownIndex.
                    IndexChecks.throwUnknownIndex(index);
                    return null;
                }
            }
            structure.finish(serialDescriptor);
            return new Recipient(seenMask, recipientId);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, Recipient recipient) {
            SerialDescriptor serialDescriptor = descriptor;
            StructureEncoder structure = encoder.c(serialDescriptor);
            // The id is written even when null, using the same nullable string handling as
            // decoding.
            structure.writeNullable(serialDescriptor, 0, StringValueSerializer.INSTANCE, recipient.recipientId);
            structure.finish(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (Recipient) obj);
        }
    }
}

/*
 * Holds a user name and a phone number, both nullable strings, and serializes them as elements
 * userName (index 0) and phone (index 1). The nested $serializer reads both into locals plus a
 * presence mask, then calls the mask-checking constructor, whose parameter order differs from the
 * plain constructor. Encoding writes both values through writeNullable in index order.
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
public final class RecipientDetails {
    public static final Companion Companion = new Companion();
    /**
     * Declared before userName, but the serial order puts userName first. equals, hashCode and
     * toString also take userName first, then phone.
     */
    public final String phone;
    public final String userName;

    /**
     * Takes userName, then the mask, then phone, unlike the other model constructors, which put
     * the mask first. A mask of 3 means bits 0 and 1 are both set. For example, input carrying
     * only phone gives mask 2, and since 3 != 2 it goes to throwMissingFields.
     */
    public RecipientDetails(String userName, int seenMask, String phone) {
        // Both properties are required when decoding.
        if (3 != (seenMask & 3)) {
            FieldChecks.throwMissingFields(seenMask, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.userName = userName;
        this.phone = phone;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecipientDetails)) {
            return false;
        }
        RecipientDetails recipientDetails = (RecipientDetails) obj;
        return RuntimeChecks.areEqual(this.userName, recipientDetails.userName) && RuntimeChecks.areEqual(this.phone, recipientDetails.phone);
    }

    @Override
    public final int hashCode() {
        String userName = this.userName;
        int i = 0;
        // Computes the userName hash times 31 plus the phone hash, with each null counting as 0.
        // For example, userName "a" (hash 97) with a null phone gives 97 * 31 + 0 = 3007.
        int userNameHash = (userName == null ? 0 : userName.hashCode()) * 31;
        String phone = this.phone;
        if (phone != null) {
            i = phone.hashCode();
        }
        return userNameHash + i;
    }

    @Override
    public final String toString() {
        return TextSupport.wrapValues("RecipientDetails(userName=", this.userName, ", phone=", this.phone, ")");
    }

    /**
     * Takes both values as given, nulls included, with no mask check.
     */
    public RecipientDetails(String userName, String phone) {
        this.userName = userName;
        this.phone = phone;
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
            // Declares two elements, each passed false, matching the constructor's demand that
            // both be present.
            GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("insomnia.domain.model.loyalty.RecipientDetails", INSTANCE, 2);
            generatedDescriptor.addElement("userName", false);
            generatedDescriptor.addElement("phone", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;
            // Both positions use a nullable string serializer, in the order userName then phone.
            return new KSerializer[]{Serializers.nullable(stringSerializer), Serializers.nullable(stringSerializer)};
        }

        @Override
        public final RecipientDetails deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            StructureDecoder structure = decoder.c(serialDescriptor);
            boolean reading = true;
            int seenMask = 0;
            String userName = null;
            String phone = null;
            while (reading) {
                int index = structure.nextIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    userName = (String) structure.readNullable(serialDescriptor, 0, StringValueSerializer.INSTANCE, userName);
                    // The bits are OR-ed, so whichever order the two elements arrive in, the mask
                    // ends at 3 once both have appeared.
                    seenMask |= 1;
                } else if (index == 1) {
                    phone = (String) structure.readNullable(serialDescriptor, 1, StringValueSerializer.INSTANCE, phone);
                    seenMask |= 2;
                } else {
                    IndexChecks.throwUnknownIndex(index);
                    return null;
                }
            }
            structure.finish(serialDescriptor);
            // Arguments follow the constructor's order: userName, then mask, then phone.
            return new RecipientDetails(userName, seenMask, phone);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, RecipientDetails recipientDetails) {
            SerialDescriptor serialDescriptor = descriptor;
            StructureEncoder structure = encoder.c(serialDescriptor);
            StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;
            // Both values are written by index, even when null.
            structure.writeNullable(serialDescriptor, 0, stringSerializer, recipientDetails.userName);
            structure.writeNullable(serialDescriptor, 1, stringSerializer, recipientDetails.phone);
            structure.finish(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (RecipientDetails) obj);
        }
    }
}

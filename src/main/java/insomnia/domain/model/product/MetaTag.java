/*
 * Wraps a single required title string and converts it to and from a structured format through the
 * nested $serializer, which Companion.serializer() returns. The decoder reads the title element
 * and marks it in seenFields, and the bit-checking constructor rejects input where the title never
 * appeared. equals, hashCode and toString all depend on the title alone.
 */
package insomnia.domain.model.product;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.Equality;
import unnamed.GeneratedClassSerializer;
import unnamed.GeneratedDescriptor;
import unnamed.MissingFieldErrors;
import unnamed.SerializableModel;
import unnamed.SerializerArrays;
import unnamed.SerializerMarker;
import unnamed.StringValueSerializer;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;
import unnamed.UnknownFieldErrors;

@SerializableModel
public final class MetaTag {
    public static final Companion Companion = new Companion();

    public final String title;

    // Used by the serializer: seenFields has one bit per decoded property; title is required.
    public MetaTag(int seenFields, String title) {
        // Mask 1 is the title's bit, and without it throwMissing reports the element as missing.
        // If that call returns, throw null still stops construction.
        if (1 != (seenFields & 1)) {
            MissingFieldErrors.throwMissing(seenFields, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.title = title;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MetaTag)) {
            return false;
        }
        if (!Equality.areEqual(this.title, ((MetaTag) obj).title)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // title is dereferenced directly, so hashCode expects it to be non-null; the decoder reads
        // it as a non-nullable string.
        return this.title.hashCode();
    }

    @Override
    public final String toString() {
        return "MetaTag(title=" + this.title + ")";
    }

    /**
     * Direct constructor that stores the title as given, without the presence check.
     */
    public MetaTag(String title) {
        this.title = title;
    }

    @SerializerMarker
    public static final class $serializer implements GeneratedClassSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // INSTANCE is already set by its field initializer when this block runs, so the
            // descriptor receives the finished instance.
            GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("insomnia.domain.model.product.MetaTag", INSTANCE, 1);
            generatedDescriptor.addElement("title", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{StringValueSerializer.INSTANCE};
        }

        @Override
        public final MetaTag deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            StructureDecoder composite = decoder.beginStructure(serialDescriptor);
            String title = null;
            boolean running = true;
            int seenFields = 0;
            while (running) {
                int index = composite.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    // Only index 0 exists, so any other index is rejected; return null is reached
                    // only if throwUnknown returns.
                    if (index != 0) {
                        UnknownFieldErrors.throwUnknown(index);
                        return null;
                    }
                    title = composite.decodeStringElement(serialDescriptor, 0);
                    // Plain assignment is enough because bit 1 is the only bit; a repeated title
                    // overwrites the earlier one.
                    seenFields = 1;
                } else {
                    running = false;
                }
            }
            composite.endStructure(serialDescriptor);
            return new MetaTag(seenFields, title);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, MetaTag value) {
            SerialDescriptor serialDescriptor = descriptor;
            StructureEncoder composite = encoder.beginStructure(serialDescriptor);
            // The title is always written as a non-null string, so the output carries the key the
            // decoder requires.
            composite.encodeStringElement(serialDescriptor, 0, value.title);
            composite.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (MetaTag) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}

/*
 * Holds one sleeve option for a product: a numeric id, a title, two image strings and a price. It
 * converts to and from a structured format through the nested $serializer, which
 * Companion.serializer() returns. All five elements are nullable yet required: the decoder sets a
 * bit in seenFields for each element it reads, and the bit-checking constructor rejects input
 * unless all five bits are set. The encoder always writes all five elements, nulls included, so
 * its output carries every key the decoder needs.
 */
package insomnia.domain.model.product;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.DoubleValueSerializer;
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
public final class AvailableSleeveOption {
    public static final Companion Companion = new Companion();
    public final Integer id;
    public final String title;
    public final String image;
    public final String imageSmall;
    public final Double price;

    @SerializerMarker
    public static final class $serializer implements GeneratedClassSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            // INSTANCE is assigned before the descriptor is built, so the descriptor receives the
            // finished instance.
            $serializer instance = new $serializer();
            INSTANCE = instance;
            GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("insomnia.domain.model.product.AvailableSleeveOption", instance, 5);
            // All five elements are added with false, which matches the constructor's demand that
            // every bit of mask 31 be present.
            generatedDescriptor.addElement("id", false);
            generatedDescriptor.addElement("title", false);
            generatedDescriptor.addElement("image", false);
            generatedDescriptor.addElement("imageSmall", false);
            generatedDescriptor.addElement("price", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One nullable serializer per element, in descriptor order 0 to 4.
            return new KSerializer[]{NullableSerializers.nullable(IntValueSerializer.INSTANCE), NullableSerializers.nullable(StringValueSerializer.INSTANCE), NullableSerializers.nullable(StringValueSerializer.INSTANCE), NullableSerializers.nullable(StringValueSerializer.INSTANCE), NullableSerializers.nullable(DoubleValueSerializer.INSTANCE)};
        }

        @Override
        public final AvailableSleeveOption deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            StructureDecoder composite = decoder.beginStructure(serialDescriptor);
            // Elements may arrive in any order, so each value is held in a local until the loop
            // ends.
            Double price = null;
            String title = null;
            String image = null;
            String imageSmall = null;
            Integer id = null;
            boolean running = true;
            int seenFields = 0;
            while (running) {
                int index = composite.decodeElementIndex(serialDescriptor);
                // -1 means there are no more elements and ends the loop; every other index is
                // matched against 0 to 4.
                if (index != -1) {
                    if (index == 0) {
                        id = (Integer) composite.decodeNullableElement(serialDescriptor, 0, IntValueSerializer.INSTANCE, id);
                        seenFields |= 1;
                    } else if (index == 1) {
                        title = (String) composite.decodeNullableElement(serialDescriptor, 1, StringValueSerializer.INSTANCE, title);
                        seenFields |= 2;
                    } else if (index == 2) {
                        image = (String) composite.decodeNullableElement(serialDescriptor, 2, StringValueSerializer.INSTANCE, image);
                        seenFields |= 4;
                    } else if (index != 3) {
                        if (index != 4) {
                            UnknownFieldErrors.throwUnknown(index);
                            return null;
                        }
                        // Price sets bit 16. A repeated element overwrites its local and leaves
                        // its bit as it was.
                        price = (Double) composite.decodeNullableElement(serialDescriptor, 4, DoubleValueSerializer.INSTANCE, price);
                        seenFields |= 16;
                    } else {
                        imageSmall = (String) composite.decodeNullableElement(serialDescriptor, 3, StringValueSerializer.INSTANCE, imageSmall);
                        seenFields |= 8;
                    }
                } else {
                    running = false;
                }
            }
            composite.endStructure(serialDescriptor);
            // Example: input with id, title, image and imageSmall but no price gives seenFields
            // 15. Since 15 & 31 is not 31, the constructor refuses it, even though price itself
            // may be null.
            return new AvailableSleeveOption(seenFields, id, title, image, imageSmall, price);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, AvailableSleeveOption value) {
            SerialDescriptor serialDescriptor = descriptor;
            StructureEncoder composite = encoder.beginStructure(serialDescriptor);
            // Every element is written even when null, because each key must be present for
            // decoding to succeed.
            composite.encodeNullableElement(serialDescriptor, 0, IntValueSerializer.INSTANCE, value.id);
            StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;
            composite.encodeNullableElement(serialDescriptor, 1, stringSerializer, value.title);
            composite.encodeNullableElement(serialDescriptor, 2, stringSerializer, value.image);
            composite.encodeNullableElement(serialDescriptor, 3, stringSerializer, value.imageSmall);
            composite.encodeNullableElement(serialDescriptor, 4, DoubleValueSerializer.INSTANCE, value.price);
            composite.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (AvailableSleeveOption) value);
        }
    }

    // Used by the serializer: seenFields has one bit per decoded property; all five are required.
    public AvailableSleeveOption(int seenFields, Integer id, String title, String image, String imageSmall, Double price) {
        // 31 covers bits 1, 2, 4, 8 and 16, one for each of the five elements. If throwMissing
        // returns, throw null still stops construction, so no instance is built with an element
        // missing.
        if (31 != (seenFields & 31)) {
            MissingFieldErrors.throwMissing(seenFields, 31, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.title = title;
        this.image = image;
        this.imageSmall = imageSmall;
        this.price = price;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvailableSleeveOption)) {
            return false;
        }
        AvailableSleeveOption availableSleeveOption = (AvailableSleeveOption) obj;
        if (!Equality.areEqual(this.id, availableSleeveOption.id)) {
            return false;
        }
        if (!Equality.areEqual(this.title, availableSleeveOption.title)) {
            return false;
        }
        if (!Equality.areEqual(this.image, availableSleeveOption.image)) {
            return false;
        }
        if (!Equality.areEqual(this.imageSmall, availableSleeveOption.imageSmall)) {
            return false;
        }
        if (!Equality.areEqual(this.price, availableSleeveOption.price)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Integer id = this.id;
        // Null properties contribute 0. The running value is multiplied by 31 before each next
        // property's hash is added, in field order.
        int hashCode = ((id == null ? 0 : id.hashCode()) * 31) + (this.title == null ? 0 : this.title.hashCode());
        int hashCode2 = (((((hashCode * 31) + (this.image == null ? 0 : this.image.hashCode())) * 31) + (this.imageSmall == null ? 0 : this.imageSmall.hashCode())) * 31) + (this.price != null ? this.price.hashCode() : 0);
        return hashCode2;
    }

    @Override
    public final String toString() {
        return "AvailableSleeveOption(id=" + this.id + ", title=" + this.title + ", image=" + this.image + ", imageSmall=" + this.imageSmall + ", price=" + this.price + ")";
    }

    /**
     * Direct constructor that stores the arguments as given, with no presence check.
     */
    public AvailableSleeveOption(Integer id, String title, String image, String imageSmall, Double price) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.imageSmall = imageSmall;
        this.price = price;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}

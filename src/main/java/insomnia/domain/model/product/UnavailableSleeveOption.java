/*
 * Holds the id, title and reason of a sleeve option that cannot be chosen, and converts it to and
 * from a serialized form. Equality, hashing and the text form all read the three fields in the
 * same order. The nested serializer describes three required, nullable elements at indices 0 to 2.
 * Its serialize writes them in that order, while deserialize accepts them in whatever order the
 * decoder reports and records each one in a bit mask. The checking constructor builds an object
 * only when all three bits are set, and Companion.serializer returns the single serializer
 * instance.
 */
package insomnia.domain.model.product;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.BuiltinSerializers;
import unnamed.CompositeDecoder;
import unnamed.CompositeEncoder;
import unnamed.Equality;
import unnamed.GeneratedSerializer;
import unnamed.IntSerializer;
import unnamed.InternalSerializers;
import unnamed.PluginGeneratedSerialDescriptor;
import unnamed.SerialUtils;
import unnamed.Serializable;
import unnamed.SerializationExceptions;
import unnamed.Serializer;
import unnamed.StringBuilderExt;
import unnamed.StringSerializer;

@Serializable
public final class UnavailableSleeveOption {
    /**
     * Static entry point, so callers can reach the serializer as
     * UnavailableSleeveOption.Companion.serializer() without naming the nested class.
     */
    public static final Companion Companion = new Companion();

    /**
     * Nullable, like title and reason; each is serialized through a nullable wrapper, so a null
     * value that is present in the input still counts as decoded.
     */
    public final Integer id;

    public final String title;

    public final String reason;

    /**
     * Plain constructor that performs no checks, so any of the three fields may be null.
     */
    public UnavailableSleeveOption(Integer id, String title, String reason) {
        this.id = id;
        this.title = title;
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UnavailableSleeveOption)) {
            return false;
        }
        UnavailableSleeveOption option = (UnavailableSleeveOption) o;
        if (!Equality.areEqual(this.id, option.id)) {
            return false;
        }
        if (!Equality.areEqual(this.title, option.title)) {
            return false;
        }
        if (!Equality.areEqual(this.reason, option.reason)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Integer id = this.id;
        // A null field hashes as 0. Example: id=2, title=null, reason=null gives 2*31=62, then
        // (62+0)*31=1922, then 1922+0=1922.
        int hash = (id == null ? 0 : id.hashCode()) * 31;
        String title = this.title;
        int result = (hash + (title == null ? 0 : title.hashCode())) * 31;
        String reason = this.reason;
        // The variable hash is reused here for the reason's hash code; the id part is already
        // folded into result.
        if (reason != null) {
            hash = reason.hashCode();
        } else {
            hash = 0;
        }
        return result + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("UnavailableSleeveOption(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", reason=");
        return StringBuilderExt.appendClosing(sb, this.reason, ")");
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Always returns the same shared instance, so looking up the serializer never
            // allocates.
            return UnavailableSleeveOption.$serializer.INSTANCE;
        }
    }

    @Serializer
    public static final class $serializer implements GeneratedSerializer {
        /**
         * Built once in the static block and shared by serialize, deserialize and getDescriptor;
         * the element indices fixed there must match the index literals and mask bits used below.
         */
        private static final SerialDescriptor descriptor;
        public static final $serializer INSTANCE = new $serializer();

        static {
            // The count 3 must equal the number of addElement calls that follow, and the order of
            // those calls fixes the index each field is read and written under.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("insomnia.domain.model.product.UnavailableSleeveOption", INSTANCE, 3);
            // false marks the element as not optional, which is why the mask constructor demands
            // all three bits.
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("title", false);
            pluginGeneratedSerialDescriptor.addElement("reason", false);
            descriptor = (SerialDescriptor) pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One entry per element, in descriptor order; all three are wrapped as nullable,
            // matching the nullable field types.
            KSerializer nullable = BuiltinSerializers.nullable(IntSerializer.INSTANCE);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{nullable, BuiltinSerializers.nullable(stringSerializer), BuiltinSerializers.nullable(stringSerializer)};
        }

        @Override
        public final UnavailableSleeveOption deserialize(Decoder decoder) {
            // Calling getClass throws a NullPointerException right away if decoder is null, before
            // any structure is opened.
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // running is an int used as a flag; seen collects bit 1 << index for each element
            // read.
            int running = 1;
            int seen = 0;
            Integer id = null;
            String title = null;
            String reason = null;
            while (running != 0) {
                // A value of -1 means the decoder has no more elements; any index outside 0 to 2
                // goes to throwUnknownIndex.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                SerializationExceptions.throwUnknownIndex(index);
                                // Reached only if throwUnknownIndex returns; null is then returned
                                // instead of a partly read object.
                                return null;
                            }
                            // The current value is passed in as the previous one, so a repeated
                            // element is decoded against what was read before it.
                            reason = (String) input.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, reason);
                            seen |= 4;
                        } else {
                            title = (String) input.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, title);
                            seen |= 2;
                        }
                    } else {
                        id = (Integer) input.decodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, id);
                        seen |= 1;
                    }
                } else {
                    running = 0;
                }
            }

            // endStructure must follow the loop so the decoder closes the structure opened by
            // beginStructure.
            input.endStructure(serialDescriptor);
            // Example: input carrying only id and reason leaves seen = 1|4 = 5, so the mask
            // constructor rejects the missing title.
            return new UnavailableSleeveOption(seen, id, title, reason);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return InternalSerializers.EMPTY;
        }

        public final void serialize(Encoder encoder, UnavailableSleeveOption unavailableSleeveOption) {
            encoder.getClass();
            // Null-checks both arguments through getClass before any output is started.
            unavailableSleeveOption.getClass();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Elements are written in descriptor order 0, 1, 2; a null field is still written, as
            // a null element.
            output.encodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, unavailableSleeveOption.id);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            output.encodeNullableSerializableElement(descriptor, 1, stringSerializer, unavailableSleeveOption.title);
            output.encodeNullableSerializableElement(descriptor, 2, stringSerializer, unavailableSleeveOption.reason);
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Bridge for callers that hold an untyped value; a value of another type fails here
            // with a ClassCastException.
            serialize(encoder, (UnavailableSleeveOption) o);
        }
    }

    // Used by the generated serializer; each bit of the mask marks a decoded field.
    public UnavailableSleeveOption(int seen, Integer id, String title, String reason) {
        // 7 is binary 111, one bit per field; the fields are assigned only when elements 0, 1 and
        // 2 were all decoded.
        if ((seen & 7) == 7)  {
            this.id = id;
            this.title = title;
            this.reason = reason;
            return;
        }

        // Passes the seen mask, the full mask 7 and the descriptor so the absent required elements
        // can be reported.
        SerialUtils.throwMissingFields(seen, 7, UnavailableSleeveOption.$serializer.INSTANCE.getDescriptor());
        // If throwMissingFields ever returned, throw null still ends construction with a
        // NullPointerException, so no object with unassigned fields escapes.
        throw null;
    }
}

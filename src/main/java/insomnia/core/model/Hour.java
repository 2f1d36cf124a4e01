/*
 * Hour models a record with a nullable type string and a nullable list of days, paired with a
 * generated serializer. The nested $serializer declares two elements, "type" and "days", in that
 * order, and reading and writing both address them by indices 0 and 1. Deserialize collects
 * whatever elements arrive into locals and a bit mask, then hands them to the mask-checking
 * constructor, which throws unless both were present. The days serializer is not built inline;
 * both directions take it from slot 1 of the static serializers array.
 */
package insomnia.core.model;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.BuiltinSerializers;
import unnamed.Empty;
import unnamed.Equality;
import unnamed.GeneratedClassSerializer;
import unnamed.GeneratedDescriptor;
import unnamed.HourDaysFactory;
import unnamed.Lazies;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.PluginExceptions;
import unnamed.SerializableModel;
import unnamed.SerializationExceptions;
import unnamed.SerializerMarker;
import unnamed.StringSerializers;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;

@SerializableModel
public final class Hour {
    public static final Companion Companion;
    /**
     * Per-element serializer slots indexed like the descriptor; slot 0 stays null because type
     * always uses the plain string serializer, and only slot 1 holds a LazyValue for days.
     */
    public static final LazyValue[] serializers;

    public final String type;

    public final List days;

    @SerializerMarker
    public static final class $serializer implements GeneratedClassSerializer {

        private static final SerialDescriptor descriptor;

        public static final $serializer INSTANCE = new $serializer();

        public static final int $stable = 8;

        static {
            // Two elements are declared; false on both marks them as required, which matches the 3
            // mask the constructor demands.
            GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("insomnia.core.model.Hour", INSTANCE, 2);
            generatedDescriptor.addElement("type", false);
            generatedDescriptor.addElement("days", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Order must match the element indices: index 0 is the string serializer and index 1
            // the days serializer from the lazy slot, each wrapped to accept null.
            return new KSerializer[]{BuiltinSerializers.nullable((KSerializer) StringSerializers.serializer), BuiltinSerializers.nullable((KSerializer) Hour.serializers[1].getValue())};
        }

        @Override
        public final Hour deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = getDescriptor();
            StructureDecoder structure = decoder.beginStructure(serialDescriptor);
            LazyValue[] lazySerializers = Hour.serializers;
            boolean running = true;
            String type = null;
            List days = null;
            int seen = 0;
            while (running) {
                // Index -1 ends the loop and any index other than 0 or 1 is rejected as an unknown
                // field; the two elements may arrive in either order.
                int index = structure.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    running = false;
                } else if (index == 0) {
                    // The previous value is passed in, so a repeated element is decoded against
                    // what was read before; bit 1 records that type arrived even when its value is
                    // null.
                    type = (String) structure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializers.serializer, type);
                    seen |= 1;
                } else {
                    if (index != 1) {
                        SerializationExceptions.throwUnknownField(index);
                        return null;
                    }
                    days = (List) structure.decodeNullableSerializableElement(serialDescriptor, 1, (KSerializer) lazySerializers[1].getValue(), days);
                    seen |= 2;
                }
            }
            structure.endStructure(serialDescriptor);
            return new Hour(seen, type, days);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, Hour hour) {
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            StructureEncoder structure = encoder.beginStructure(serialDescriptor);
            LazyValue[] lazySerializers = Hour.serializers;
            // Both elements are always written, null or not, so the output always holds both
            // elements the reading side requires.
            structure.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializers.serializer, hour.type);
            structure.encodeNullableSerializableElement(serialDescriptor, 1, (KSerializer) lazySerializers[1].getValue(), hour.days);
            structure.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return Empty.typeSerializers;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (Hour) o);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    static {
        // Fills slot 1 with a LazyValue built from an HourDaysFactory in PUBLICATION mode; the
        // Companion is created after it.
        serializers = new LazyValue[]{null, Lazies.lazy(LazyMode.PUBLICATION, new HourDaysFactory(11))};
        Companion = new Companion();
    }

    public final List getDays() {
        return this.days;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Hour)) {
            return false;
        }
        Hour hour = (Hour) other;
        if (!Equality.areEqual(this.type, hour.type) || !Equality.areEqual(this.days, hour.days)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String type = this.type;
        // Combines like a two-field value type: hash(type) * 31 + hash(days), with null counting
        // as 0, so an Hour with both fields null hashes to 0.
        int hashCode = (type == null ? 0 : type.hashCode()) * 31;
        List days = this.days;
        return hashCode + (days != null ? days.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Hour(type=");
        sb.append(this.type);
        sb.append(", days=");
        sb.append(this.days);
        sb.append(")");
        return sb.toString();
    }

    // Used by the serializer; each bit of seen marks a field that was present in the input.
    public Hour(int seen, String type, List days) {
        // Both low bits must be set: input with only type gives seen 1, 1 & 3 = 1, so
        // throwMissingField reports days; seen 3 passes, and the values, possibly null, are stored
        // as given.
        if ((seen & 3) != 3) {
            PluginExceptions.throwMissingField(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.type = type;
        this.days = days;
    }

    /**
     * Direct constructor with no presence check; days is taken as an ArrayList but stored as a
     * List, and either argument may be null.
     */
    public Hour(String type, ArrayList days) {
        this.type = type;
        this.days = days;
    }
}

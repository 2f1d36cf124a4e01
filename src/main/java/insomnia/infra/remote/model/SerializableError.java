/*
 * Model of one error entry from a remote response, holding a message plus optional path, locations
 * and extensions, with value equality and a kotlinx.serialization serializer. The nested
 * serializer decodes elements in any order and records in a bitmask which ones appeared. The
 * bitmask constructor then rejects input without a message and sets every absent optional field to
 * null. Serialization always writes the message and writes the other three only when they are
 * non-null, unless the format asks for defaults. Element serializers for the collections come from
 * a shared lazy array that the static initializer creates.
 */
package insomnia.infra.remote.model;

import java.util.List;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.GeneratedDescriptor;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.LazyRef;
import unnamed.MissingFieldErrors;
import unnamed.NullableSerializers;
import unnamed.ObjectEquality;
import unnamed.PluginSerializer;
import unnamed.SerializableModel;
import unnamed.SerializerArrays;
import unnamed.SerializerInitializer;
import unnamed.StringElementSerializer;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;
import unnamed.SynthesizedDeclaration;
import unnamed.UnknownFieldErrors;

@SerializableModel
public final class SerializableError {

    public static final Companion Companion = new Companion();
    /**
     * Indexed by element position. Slot 0 is null because the message uses the string serializer
     * directly, and slots 1 to 3 are built on first use.
     */
    public static final LazyRef[] lazySerializers$delegate;
    public final String message;
    public final List<Object> path;
    public final List<Object> locations;
    public final Map<String, Object> extensions;

    @Override // java.lang.Object
    public String toString() {
        return "SerializableError(message=" + this.message + ", path=" + this.path + ", locations=" + this.locations + ", extensions=" + this.extensions + ')';
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Standard 31-multiplier combination in field order, with 0 for a null field, so objects
        // that are equal under equals also hash alike.
        return ((((((this.message == null ? 0 : this.message.hashCode()) * 31) + (this.path == null ? 0 : this.path.hashCode())) * 31) + (this.locations == null ? 0 : this.locations.hashCode())) * 31) + (this.extensions != null ? this.extensions.hashCode() : 0);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SerializableError)) {
            return false;
        }
        SerializableError other = (SerializableError) obj;
        return ObjectEquality.areEqual(this.message, other.message) && ObjectEquality.areEqual(this.path, other.path) && ObjectEquality.areEqual(this.locations, other.locations) && ObjectEquality.areEqual(this.extensions, other.extensions);
    }

    // Bit n of i tells whether element n was present in the input; only "message" is required.
    public SerializableError(int i, String str, List list, List list2, Map map) {
        // Example: input holding only message and extensions gives i = 1 | 8 = 9, so path and
        // locations are set to null even if non-null lists were passed in.
        if (1 != (i & 1)) {
            // The message bit is required; without it, construction stops here with a
            // missing-field error built from the descriptor.
            MissingFieldErrors.throwMissingFields(i, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.message = str;
        if ((i & 2) == 0) {
            this.path = null;
        } else {
            this.path = list;
        }
        if ((i & 4) == 0) {
            this.locations = null;
        } else {
            this.locations = list2;
        }
        if ((i & 8) == 0) {
            this.extensions = null;
        } else {
            this.extensions = map;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @SynthesizedDeclaration
    public static final class $serializer implements PluginSerializer {
        public static final int $stable;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        static {
            $stable = 8;
            GeneratedDescriptor $serialDesc = new GeneratedDescriptor("insomnia.infra.remote.model.SerializableError", INSTANCE, 4);
            // false marks message as required and true marks the rest as optional; this order
            // fixes the element indices 0 to 3 used by deserialize, serialize and the constructor
            // bits.
            $serialDesc.addElement("message", false);
            $serialDesc.addElement("path", true);
            $serialDesc.addElement("locations", true);
            $serialDesc.addElement("extensions", true);
            descriptor = $serialDesc;
        }

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            LazyRef[] serializers = SerializableError.lazySerializers$delegate;
            // Every element accepts null, message included, so a message that is present but null
            // still passes the required-field check.
            return new KSerializer[]{NullableSerializers.nullable(StringElementSerializer.INSTANCE), NullableSerializers.nullable((KSerializer) serializers[1].getValue()), NullableSerializers.nullable((KSerializer) serializers[2].getValue()), NullableSerializers.nullable((KSerializer) serializers[3].getValue())};
        }

        @Override
        public final SerializableError deserialize(Decoder decoder) {
            // Dereferencing the decoder makes a null argument fail at once, before any structure
            // is opened.
            decoder.getClass();
            SerialDescriptor serialDesc = getDescriptor();
            StructureDecoder beginStructure = decoder.beginStructure(serialDesc);
            LazyRef[] serializers = SerializableError.lazySerializers$delegate;
            boolean decoding = true;
            int i = 0;
            String str = null;
            List list = null;
            List list2 = null;
            Map map = null;
            // Loops until the decoder reports -1, meaning no more elements. Each decoded index
            // sets its bit, and a repeated element is decoded again with the earlier value passed
            // in.
            while (decoding) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDesc);
                if (decodeElementIndex == -1) {
                    decoding = false;
                } else if (decodeElementIndex == 0) {
                    str = (String) beginStructure.decodeNullableElement(serialDesc, 0, StringElementSerializer.INSTANCE, str);
                    i |= 1;
                } else if (decodeElementIndex == 1) {
                    list = (List) beginStructure.decodeNullableElement(serialDesc, 1, (KSerializer) serializers[1].getValue(), list);
                    i |= 2;
                } else if (decodeElementIndex == 2) {
                    list2 = (List) beginStructure.decodeNullableElement(serialDesc, 2, (KSerializer) serializers[2].getValue(), list2);
                    i |= 4;
                } else if (decodeElementIndex == 3) {
                    map = (Map) beginStructure.decodeNullableElement(serialDesc, 3, (KSerializer) serializers[3].getValue(), map);
                    i |= 8;
                } else {
                    // An index outside 0 to 3 is rejected rather than skipped.
                    UnknownFieldErrors.throwUnknownField(decodeElementIndex);
                    return null;
                }
            }
            beginStructure.endStructure(serialDesc);
            // The constructor learns which fields were present from the bitmask, not from whether
            // a value is null.
            return new SerializableError(i, str, list, list2, map);
        }

        public final void serialize(Encoder encoder, SerializableError value) {
            encoder.getClass();
            // Both arguments are dereferenced first, so a null encoder or value fails before
            // anything is written.
            value.getClass();
            SerialDescriptor serialDesc = getDescriptor();
            StructureEncoder output = encoder.beginStructure(serialDesc);
            LazyRef[] serializers = SerializableError.lazySerializers$delegate;
            output.encodeNullableElement(serialDesc, 0, StringElementSerializer.INSTANCE, value.message);
            // A null optional field is left out of the output unless the format is set to encode
            // defaults, so omitted fields stay absent after a round trip.
            if (output.shouldEncodeDefaults(serialDesc) || value.path != null) {
                output.encodeNullableElement(serialDesc, 1, (KSerializer) serializers[1].getValue(), value.path);
            }
            if (output.shouldEncodeDefaults(serialDesc) || value.locations != null) {
                output.encodeNullableElement(serialDesc, 2, (KSerializer) serializers[2].getValue(), value.locations);
            }
            if (output.shouldEncodeDefaults(serialDesc) || value.extensions != null) {
                output.encodeNullableElement(serialDesc, 3, (KSerializer) serializers[3].getValue(), value.extensions);
            }
            output.endStructure(serialDesc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (SerializableError) value);
        }
    }

    static {
        // Serializers for path, locations and extensions are created lazily in publication mode,
        // on their first use by childSerializers, deserialize or serialize.
        lazySerializers$delegate = new LazyRef[]{null, LazyFactory.create(LazyMode.PUBLICATION, new SerializerInitializer(18)), LazyFactory.create(LazyMode.PUBLICATION, new SerializerInitializer(19)), LazyFactory.create(LazyMode.PUBLICATION, new SerializerInitializer(20))};
    }
}

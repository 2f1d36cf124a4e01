/*
 * A value type holding six nullable size strings from xs to xxl that compares, hashes and prints
 * field by field. The nested $serializer encodes them as kotlinx.serialization elements named xs,
 * s, m, l, xl and xxl at indices 0 to 5. It decodes them by collecting the values and a presence
 * mask, and the mask constructor refuses the structure unless all six bits are set. serialize
 * writes every element, null or not, and Companion.serializer() returns the shared serializer
 * instance.
 */
package insomnia.domain.model.product;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.BuilderSupport;
import unnamed.EqualityUtils;
import unnamed.FieldTextBuilders;
import unnamed.GeneratedDescriptor;
import unnamed.InternalSerializerApi;
import unnamed.MissingFieldsError;
import unnamed.ModelSerializer;
import unnamed.ModelSupport;
import unnamed.SerializableModel;
import unnamed.SerializerArrays;
import unnamed.SerializerWrappers;
import unnamed.StringValueSerializer;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;
import unnamed.UnknownIndexError;

@SerializableModel
public final class SizeChartHeader {
    /**
     * Set once in the static block and used to reach $serializer.INSTANCE.
     */
    public static final Companion Companion;
    /**
     * Declared largest size first, while the constructor, descriptor, equals, hashCode and
     * serializer all run xs, s, m, l, xl, xxl; only that second order decides element indices.
     */
    public final String sizeL;
    public final String sizeM;
    public final String sizeS;
    public final String sizeXl;
    public final String sizeXs;
    public final String sizeXxl;

    static {
        Companion = new Companion();
    }

    // Used by the generated serializer; all six fields must be present.
    public SizeChartHeader(int mask, String sizeXs, String sizeS, String sizeM, String sizeL, String sizeXl, String sizeXxl) {
        // 0x3F covers bits 0 to 5, one per element. For example, a structure without l leaves bit
        // 8 unset, giving mask 55; since 55 != 63, the mask, 0x3F and the descriptor go to
        // MissingFieldsError.raise.
        if (63 != (mask & 0x3F)) {
            MissingFieldsError.raise(mask, 0x3F, $serializer.INSTANCE.getDescriptor());
            // If raise returns instead of throwing, throw null raises a NullPointerException, so
            // no instance is built with fields missing.
            throw null;
        }

        // A present element may still carry null, so any of these fields can be null after the
        // mask check passes.
        this.sizeXs = sizeXs;
        this.sizeS = sizeS;
        this.sizeM = sizeM;
        this.sizeL = sizeL;
        this.sizeXl = sizeXl;
        this.sizeXxl = sizeXxl;
    }

    @Override
    public final boolean equals(Object object0) {
        // Checks identity and type, then the six sizes from xs to xxl, returning false at the
        // first mismatch.
        if (this == object0) {
            return true;
        }
        if (!(object0 instanceof SizeChartHeader)) {
            return false;
        }
        SizeChartHeader other = (SizeChartHeader) object0;
        if (!EqualityUtils.areEqual(this.sizeXs, other.sizeXs)) {
            return false;
        }
        if (!EqualityUtils.areEqual(this.sizeS, other.sizeS)) {
            return false;
        }
        if (!EqualityUtils.areEqual(this.sizeM, other.sizeM)) {
            return false;
        }
        if (!EqualityUtils.areEqual(this.sizeL, other.sizeL)) {
            return false;
        }
        if (!EqualityUtils.areEqual(this.sizeXl, other.sizeXl)) {
            return false;
        }
        return EqualityUtils.areEqual(this.sizeXxl, other.sizeXxl);
    }

    @Override
    public final int hashCode() {
        // Uses the same multiplier-31 fold as SizeChart over xs, s, m, l and xl, with xxl added
        // last without a multiply and each null counting 0. For example, with only xxl set the
        // result is xxl.hashCode(); with only xs set it is xs.hashCode() times 31 to the fifth
        // power.
        int v = 0;
        int v1 = (this.sizeXs == null ? 0 : this.sizeXs.hashCode()) * 0x1F;
        String s = this.sizeS;
        int v2 = (v1 + (s == null ? 0 : s.hashCode())) * 0x1F;
        String s1 = this.sizeM;
        int v3 = (v2 + (s1 == null ? 0 : s1.hashCode())) * 0x1F;
        String s2 = this.sizeL;
        int v4 = (v3 + (s2 == null ? 0 : s2.hashCode())) * 0x1F;
        String s3 = this.sizeXl;
        int v5 = (v4 + (s3 == null ? 0 : s3.hashCode())) * 0x1F;
        String s4 = this.sizeXxl;
        if (s4 != null) {
            v = s4.hashCode();
        }

        return v5 + v;
    }

    @Override
    public final String toString() {
        // Prints the short element names as labels, giving SizeChartHeader(xs=..., s=..., m=...,
        // l=..., xl=..., xxl=...).
        StringBuilder stringBuilder0 = ModelSupport.startBuilder("SizeChartHeader(xs=", this.sizeXs, ", s=", this.sizeS, ", m=");
        BuilderSupport.appendFields(stringBuilder0, this.sizeM, ", l=", this.sizeL, ", xl=");
        return FieldTextBuilders.appendFieldsAndFinish(stringBuilder0, this.sizeXl, ", xxl=", this.sizeXxl, ")");
    }

    @InternalSerializerApi
    public static final class $serializer implements ModelSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Six elements, each added with false, matching the 0x3F check in the mask
            // constructor.
            GeneratedDescriptor generated = new GeneratedDescriptor("insomnia.domain.model.product.SizeChartHeader", INSTANCE, 6);
            generated.addElement("xs", false);
            generated.addElement("s", false);
            generated.addElement("m", false);
            generated.addElement("l", false);
            generated.addElement("xl", false);
            generated.addElement("xxl", false);
            descriptor = generated;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Each of the six positions gets the nullable string serializer, because every field
            // may be null.
            StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;
            return new KSerializer[]{SerializerWrappers.nullable(stringSerializer), SerializerWrappers.nullable(stringSerializer), SerializerWrappers.nullable(stringSerializer), SerializerWrappers.nullable(stringSerializer), SerializerWrappers.nullable(stringSerializer), SerializerWrappers.nullable(stringSerializer)};
        }

        @Override
        public final SizeChartHeader deserialize(Decoder decoder0) {
            SerialDescriptor serialDescriptor0 = $serializer.descriptor;
            StructureDecoder structure = decoder0.beginStructure(serialDescriptor0);
            boolean reading = true;
            int mask = 0;
            String sizeXs = null;
            String sizeS = null;
            String sizeM = null;
            String sizeL = null;
            String sizeXl = null;
            String sizeXxl = null;
            while (reading) {
                int index = structure.decodeElementIndex(serialDescriptor0);
                switch (index) {
                    case -1: {
                        reading = false;
                        continue;
                    }
                    case 0: {
                        // A decoded null still sets the bit, so an explicit null is accepted while
                        // an absent element is not.
                        sizeXs = (String) structure.decodeNullableElement(serialDescriptor0, 0, StringValueSerializer.INSTANCE, sizeXs);
                        mask |= 1;
                        continue;
                    }
                    case 1: {
                        sizeS = (String) structure.decodeNullableElement(serialDescriptor0, 1, StringValueSerializer.INSTANCE, sizeS);
                        mask |= 2;
                        continue;
                    }
                    case 2: {
                        sizeM = (String) structure.decodeNullableElement(serialDescriptor0, 2, StringValueSerializer.INSTANCE, sizeM);
                        mask |= 4;
                        continue;
                    }
                    case 3: {
                        sizeL = (String) structure.decodeNullableElement(serialDescriptor0, 3, StringValueSerializer.INSTANCE, sizeL);
                        mask |= 8;
                        continue;
                    }
                    case 4: {
                        sizeXl = (String) structure.decodeNullableElement(serialDescriptor0, 4, StringValueSerializer.INSTANCE, sizeXl);
                        mask |= 16;
                        continue;
                    }
                    case 5: {
                        sizeXxl = (String) structure.decodeNullableElement(serialDescriptor0, 5, StringValueSerializer.INSTANCE, sizeXxl);
                        mask |= 0x20;
                        continue;
                    }
                    default: {
                        // Indices other than -1..5 are passed to UnknownIndexError.raise.
                        UnknownIndexError.raise(index);
                        return null;
                    }
                }
            }

            structure.endStructure(serialDescriptor0);
            return new SizeChartHeader(mask, sizeXs, sizeS, sizeM, sizeL, sizeXl, sizeXxl);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return $serializer.descriptor;
        }

        @Override
        public void serialize(Encoder encoder0, Object object0) {
            this.serialize(encoder0, (SizeChartHeader) object0);
        }

        /**
         * Writes all six elements in index order with no default skipping, so no element is left
         * out of the output.
         */
        public final void serialize(Encoder encoder0, SizeChartHeader sizeChartHeader0) {
            SerialDescriptor serialDescriptor0 = $serializer.descriptor;
            StructureEncoder structure = encoder0.beginStructure(serialDescriptor0);
            StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;
            structure.encodeNullableElement(serialDescriptor0, 0, stringSerializer, sizeChartHeader0.sizeXs);
            structure.encodeNullableElement(serialDescriptor0, 1, stringSerializer, sizeChartHeader0.sizeS);
            structure.encodeNullableElement(serialDescriptor0, 2, stringSerializer, sizeChartHeader0.sizeM);
            structure.encodeNullableElement(serialDescriptor0, 3, stringSerializer, sizeChartHeader0.sizeL);
            structure.encodeNullableElement(serialDescriptor0, 4, stringSerializer, sizeChartHeader0.sizeXl);
            structure.encodeNullableElement(serialDescriptor0, 5, stringSerializer, sizeChartHeader0.sizeXxl);
            structure.endStructure(serialDescriptor0);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }
    }

    public static final class Companion {
        /**
         * Returns the single $serializer.INSTANCE.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}

/*
 * A value type holding a label and six size strings from xs to xxl, all of them nullable, that
 * compares, hashes and prints field by field. The nested $serializer maps it to a
 * kotlinx.serialization structure whose elements are named label, xs, s, m, l, xl and xxl at
 * indices 0 to 6. deserialize collects the values together with a presence mask, and the mask
 * constructor rejects a structure that lacks any element. serialize writes all seven elements,
 * nulls included, so none is left out of its own output. Companion.serializer() returns the shared
 * serializer.
 */
package insomnia.domain.model.product;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.BuilderSupport;
import unnamed.EqualityUtils;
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
import unnamed.TextBuilders;
import unnamed.UnknownIndexError;

@SerializableModel
public final class SizeChart {
    /**
     * Set once in the static block and used to reach $serializer.INSTANCE.
     */
    public static final Companion Companion;
    /**
     * Every field may hold null: a present element with a null value is accepted, while an element
     * that is absent fails construction.
     */
    public final String label;
    /**
     * The declaration order here differs from the order used by the constructor, descriptor,
     * equals, hashCode and serializer, which all run label, xs, s, m, l, xl, xxl.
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

    // Used by the generated serializer; all seven fields must be present.
    public SizeChart(int mask, String label, String sizeXs, String sizeS, String sizeM, String sizeL, String sizeXl, String sizeXxl) {
        // 0x7F is the seven low bits, one per element. For example, input without xxl leaves bit
        // 0x40 unset, which gives mask 63; since 63 != 127, MissingFieldsError.raise receives the
        // actual mask, the required 0x7F and the descriptor.
        if (127 != (mask & 0x7F)) {
            MissingFieldsError.raise(mask, 0x7F, $serializer.INSTANCE.getDescriptor());
            // If raise returns instead of throwing, throw null raises a NullPointerException, so
            // no instance is built from an incomplete mask.
            throw null;
        }

        // Values are stored as decoded; a null here means the element was present with a null
        // value.
        this.label = label;
        this.sizeXs = sizeXs;
        this.sizeS = sizeS;
        this.sizeM = sizeM;
        this.sizeL = sizeL;
        this.sizeXl = sizeXl;
        this.sizeXxl = sizeXxl;
    }

    @Override
    public final boolean equals(Object object0) {
        // Checks identity and type, then compares label and the six sizes in xs-to-xxl order,
        // stopping at the first one that differs.
        if (this == object0) {
            return true;
        }
        if (!(object0 instanceof SizeChart)) {
            return false;
        }
        SizeChart other = (SizeChart) object0;
        if (!EqualityUtils.areEqual(this.label, other.label)) {
            return false;
        }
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
        // Folds label, xs, s, m, l and xl with multiplier 31, each null adding 0, then adds xxl
        // without a final multiply. With every field null the result is 0; with only label set it
        // is label.hashCode() times 31 to the sixth power, in int arithmetic that wraps on
        // overflow.
        int v = 0;
        int v1 = (this.label == null ? 0 : this.label.hashCode()) * 0x1F;
        String s = this.sizeXs;
        int v2 = (v1 + (s == null ? 0 : s.hashCode())) * 0x1F;
        String s1 = this.sizeS;
        int v3 = (v2 + (s1 == null ? 0 : s1.hashCode())) * 0x1F;
        String s2 = this.sizeM;
        int v4 = (v3 + (s2 == null ? 0 : s2.hashCode())) * 0x1F;
        String s3 = this.sizeL;
        int v5 = (v4 + (s3 == null ? 0 : s3.hashCode())) * 0x1F;
        String s4 = this.sizeXl;
        int v6 = (v5 + (s4 == null ? 0 : s4.hashCode())) * 0x1F;
        String s5 = this.sizeXxl;
        if (s5 != null) {
            v = s5.hashCode();
        }

        return v6 + v;
    }

    @Override
    public final String toString() {
        // Uses the short element names as labels, giving SizeChart(label=..., xs=..., s=...,
        // m=..., l=..., xl=..., xxl=...).
        StringBuilder stringBuilder0 = ModelSupport.startBuilder("SizeChart(label=", this.label, ", xs=", this.sizeXs, ", s=");
        BuilderSupport.appendFields(stringBuilder0, this.sizeS, ", m=", this.sizeM, ", l=");
        BuilderSupport.appendFields(stringBuilder0, this.sizeL, ", xl=", this.sizeXl, ", xxl=");
        return TextBuilders.appendAndFinish(stringBuilder0, this.sizeXxl, ")");
    }

    /**
     * Stateless singleton; descriptor, childSerializers, deserialize and serialize all use indices
     * 0 to 6 for label, xs, s, m, l, xl and xxl.
     */
    @InternalSerializerApi
    public static final class $serializer implements ModelSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            GeneratedDescriptor generated = new GeneratedDescriptor("insomnia.domain.model.product.SizeChart", INSTANCE, 7);
            // Every element is added with false, matching the constructor's rule that all seven
            // mask bits must be set.
            generated.addElement("label", false);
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
            // All seven positions use the nullable string serializer, matching the
            // decodeNullableElement and encodeNullableElement calls below.
            StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;
            return new KSerializer[]{SerializerWrappers.nullable(stringSerializer), SerializerWrappers.nullable(stringSerializer), SerializerWrappers.nullable(stringSerializer), SerializerWrappers.nullable(stringSerializer), SerializerWrappers.nullable(stringSerializer), SerializerWrappers.nullable(stringSerializer), SerializerWrappers.nullable(stringSerializer)};
        }

        @Override
        public final SizeChart deserialize(Decoder decoder0) {
            SerialDescriptor serialDescriptor0 = $serializer.descriptor;
            StructureDecoder structure = decoder0.beginStructure(serialDescriptor0);
            boolean reading = true;
            int mask = 0;
            String label = null;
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
                        // The current local is passed as the previous value; a null result still
                        // sets the bit, because presence and nullness are tracked separately.
                        label = (String) structure.decodeNullableElement(serialDescriptor0, 0, StringValueSerializer.INSTANCE, label);
                        mask |= 1;
                        continue;
                    }
                    case 1: {
                        sizeXs = (String) structure.decodeNullableElement(serialDescriptor0, 1, StringValueSerializer.INSTANCE, sizeXs);
                        mask |= 2;
                        continue;
                    }
                    case 2: {
                        sizeS = (String) structure.decodeNullableElement(serialDescriptor0, 2, StringValueSerializer.INSTANCE, sizeS);
                        mask |= 4;
                        continue;
                    }
                    case 3: {
                        sizeM = (String) structure.decodeNullableElement(serialDescriptor0, 3, StringValueSerializer.INSTANCE, sizeM);
                        mask |= 8;
                        continue;
                    }
                    case 4: {
                        sizeL = (String) structure.decodeNullableElement(serialDescriptor0, 4, StringValueSerializer.INSTANCE, sizeL);
                        mask |= 16;
                        continue;
                    }
                    case 5: {
                        sizeXl = (String) structure.decodeNullableElement(serialDescriptor0, 5, StringValueSerializer.INSTANCE, sizeXl);
                        mask |= 0x20;
                        continue;
                    }
                    case 6: {
                        sizeXxl = (String) structure.decodeNullableElement(serialDescriptor0, 6, StringValueSerializer.INSTANCE, sizeXxl);
                        mask |= 0x40;
                        continue;
                    }
                    default: {
                        // Indices other than -1..6 are passed to UnknownIndexError.raise.
                        UnknownIndexError.raise(index);
                        return null;
                    }
                }
            }

            structure.endStructure(serialDescriptor0);
            return new SizeChart(mask, label, sizeXs, sizeS, sizeM, sizeL, sizeXl, sizeXxl);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return $serializer.descriptor;
        }

        @Override
        public void serialize(Encoder encoder0, Object object0) {
            this.serialize(encoder0, (SizeChart) object0);
        }

        /**
         * Writes all seven elements unconditionally in index order, with no default skipping, so
         * every required element appears in the output.
         */
        public final void serialize(Encoder encoder0, SizeChart sizeChart0) {
            SerialDescriptor serialDescriptor0 = $serializer.descriptor;
            StructureEncoder structure = encoder0.beginStructure(serialDescriptor0);
            StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;
            structure.encodeNullableElement(serialDescriptor0, 0, stringSerializer, sizeChart0.label);
            structure.encodeNullableElement(serialDescriptor0, 1, stringSerializer, sizeChart0.sizeXs);
            structure.encodeNullableElement(serialDescriptor0, 2, stringSerializer, sizeChart0.sizeS);
            structure.encodeNullableElement(serialDescriptor0, 3, stringSerializer, sizeChart0.sizeM);
            structure.encodeNullableElement(serialDescriptor0, 4, stringSerializer, sizeChart0.sizeL);
            structure.encodeNullableElement(serialDescriptor0, 5, stringSerializer, sizeChart0.sizeXl);
            structure.encodeNullableElement(serialDescriptor0, 6, stringSerializer, sizeChart0.sizeXxl);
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

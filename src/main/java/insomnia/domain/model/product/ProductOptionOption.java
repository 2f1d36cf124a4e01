/*
 * A value type with eight final fields (id, title, two image strings, nullable price and calories,
 * description and a list of meta tags) that compares, hashes and prints field by field. The nested
 * $serializer maps it to and from a kotlinx.serialization structure of eight elements, indexed 0
 * to 7 in declaration order. deserialize records each element it reads as one bit of an int mask
 * and passes that mask to the mask constructor, which gives every unset field a default. serialize
 * skips an element whose value equals that same default unless the encoder asks for defaults, so
 * an omitted element decodes back to the value it had. Companion.serializer() is the entry point
 * and returns the shared serializer instance.
 */
package insomnia.domain.model.product;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.BuilderSupport;
import unnamed.DoubleValueSerializer;
import unnamed.EmptyLists;
import unnamed.EqualityUtils;
import unnamed.GeneratedDescriptor;
import unnamed.InternalSerializerApi;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.LazyValues;
import unnamed.ModelSerializer;
import unnamed.ModelSupport;
import unnamed.SerializableModel;
import unnamed.SerializerArrays;
import unnamed.SerializerInitializer;
import unnamed.SerializerWrappers;
import unnamed.StringValueSerializer;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;
import unnamed.UnknownIndexError;

@SerializableModel
public final class ProductOptionOption {
    /**
     * Assigned once in the static block; callers reach the serializer through
     * Companion.serializer() rather than through $serializer directly.
     */
    public static final Companion Companion;
    /**
     * Indexed by element position, so slot 7 lines up with metaTags at descriptor index 7;
     * childSerializers, deserialize and serialize all read serializers[7].getValue(), so they
     * share one list serializer.
     */
    public static final LazyValue[] serializers;
    /**
     * Defaults to "" when absent from the input; hashCode calls id.hashCode() directly, so id is
     * expected to be non-null.
     */
    public final String id;
    public final String title;
    /**
     * image and imageSmall default to null when absent and are written through a nullable string
     * serializer.
     */
    public final String image;
    public final String imageSmall;
    /**
     * Boxed Double so that null can stand for no value; price and calories both default to null
     * and use a nullable wrapper around DoubleValueSerializer.
     */
    public final Double price;
    public final Double calories;
    public final String description;
    /**
     * Defaults to EmptyLists.EMPTY when absent; hashCode calls metaTags.hashCode() directly, so
     * the list is expected to be non-null.
     */
    public final List<Object> metaTags;

    static {
        Companion = new Companion();
        SerializerInitializer initializer = new SerializerInitializer(23);
        // Only the metaTags element needs a lazily created serializer.
        serializers = new LazyValue[]{null, null, null, null, null, null, null, LazyValues.create(LazyMode.PUBLICATION, initializer)};
    }

    // Used by the generated serializer; each bit of mask marks a field that was present.
    public ProductOptionOption(int mask, String id, String title, String image, String imageSmall, Double price, Double calories, String description, List metaTags) {
        // Bit 1 covers id. For example, mask 17 (1 | 16) keeps id and price from the arguments and
        // sets title and description to "", image, imageSmall and calories to null, and metaTags
        // to EmptyLists.EMPTY.
        if ((mask & 1) == 0) {
            this.id = "";
        } else {
            this.id = id;
        }

        // Bit 2 covers title; when it is unset the title argument is ignored, even if it is
        // non-null.
        if ((mask & 2) == 0) {
            this.title = "";
        } else {
            this.title = title;
        }

        // Bits 4 and 8 cover the two image strings, whose default is null rather than "".
        if ((mask & 4) == 0) {
            this.image = null;
        } else {
            this.image = image;
        }

        if ((mask & 8) == 0) {
            this.imageSmall = null;
        } else {
            this.imageSmall = imageSmall;
        }

        // Bits 16 and 0x20 cover price and calories; an unset bit leaves the field null.
        if ((mask & 16) == 0) {
            this.price = null;
        } else {
            this.price = price;
        }

        if ((mask & 0x20) == 0) {
            this.calories = null;
        } else {
            this.calories = calories;
        }

        // Bit 0x40 covers description, which defaults to "" like id and title.
        if ((mask & 0x40) == 0) {
            this.description = "";
        } else {
            this.description = description;
        }

        // The return keeps the final metaTags field assigned exactly once; the assignment after it
        // is the branch for a list that was present.
        if ((mask & 0x80) == 0) {
            this.metaTags = EmptyLists.EMPTY;
            return;
        }

        this.metaTags = metaTags;
    }

    /**
     * Stores the arguments as given, with no defaults and no checks. Price and calories come first
     * in this parameter list, unlike the field order used by the mask constructor and the
     * descriptor.
     */
    public ProductOptionOption(Double price, Double calories, String id, String title, String image, String imageSmall, String description, List metaTags) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.imageSmall = imageSmall;
        this.price = price;
        this.calories = calories;
        this.description = description;
        this.metaTags = metaTags;
    }

    @Override
    public final boolean equals(Object object0) {
        // Checks identity, then type, then the eight fields in declaration order, returning false
        // at the first field that differs.
        if (this == object0) {
            return true;
        }
        if (!(object0 instanceof ProductOptionOption)) {
            return false;
        }
        ProductOptionOption other = (ProductOptionOption) object0;
        if (!EqualityUtils.areEqual(this.id, other.id)) {
            return false;
        }
        if (!EqualityUtils.areEqual(this.title, other.title)) {
            return false;
        }
        if (!EqualityUtils.areEqual(this.image, other.image)) {
            return false;
        }
        if (!EqualityUtils.areEqual(this.imageSmall, other.imageSmall)) {
            return false;
        }
        if (!EqualityUtils.areEqual(this.price, other.price)) {
            return false;
        }
        if (!EqualityUtils.areEqual(this.calories, other.calories)) {
            return false;
        }
        if (!EqualityUtils.areEqual(this.description, other.description)) {
            return false;
        }
        return EqualityUtils.areEqual(this.metaTags, other.metaTags);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31 (0x1F); a null image,
        // imageSmall, price or calories adds 0. title and description go through
        // ModelSupport.hashStep, and metaTags is added last without a further multiply.
        int v = ModelSupport.hashStep(this.id.hashCode() * 0x1F, 0x1F, this.title);
        String s = this.image;
        int v2 = (v + (s == null ? 0 : s.hashCode())) * 0x1F;
        String s1 = this.imageSmall;
        int v3 = (v2 + (s1 == null ? 0 : s1.hashCode())) * 0x1F;
        Double d = this.price;
        int v4 = (v3 + (d == null ? 0 : d.hashCode())) * 0x1F;
        Double d1 = this.calories;
        int v5 = ModelSupport.hashStep((v4 + (d1 != null ? d1.hashCode() : 0)) * 0x1F, 0x1F, this.description);
        return this.metaTags.hashCode() + v5;
    }

    @Override
    public final String toString() {
        // Produces text of the form ProductOptionOption(id=..., title=..., ..., metaTags=...) in
        // declaration order; price, calories and the later fields go through StringBuilder.append,
        // which prints null as "null".
        StringBuilder stringBuilder0 = ModelSupport.startBuilder("ProductOptionOption(id=", this.id, ", title=", this.title, ", image=");
        BuilderSupport.appendFields(stringBuilder0, this.image, ", imageSmall=", this.imageSmall, ", price=");
        stringBuilder0.append(this.price);
        stringBuilder0.append(", calories=");
        stringBuilder0.append(this.calories);
        stringBuilder0.append(", description=");
        stringBuilder0.append(this.description);
        stringBuilder0.append(", metaTags=");
        stringBuilder0.append(this.metaTags);
        stringBuilder0.append(")");
        return stringBuilder0.toString();
    }

    /**
     * Singleton serializer. Its descriptor, childSerializers and the indices used in deserialize
     * and serialize must all keep the same element order, from id at 0 to metaTags at 7.
     */
    @InternalSerializerApi
    public static final class $serializer implements ModelSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Every element is added with true, matching the mask constructor, which supplies a
            // default for each element the input leaves out.
            GeneratedDescriptor generated = new GeneratedDescriptor("insomnia.domain.model.product.ProductOptionOption", INSTANCE, 8);
            generated.addElement("id", true);
            generated.addElement("title", true);
            generated.addElement("image", true);
            generated.addElement("imageSmall", true);
            generated.addElement("price", true);
            generated.addElement("calories", true);
            generated.addElement("description", true);
            generated.addElement("metaTags", true);
            descriptor = generated;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            LazyValue[] serializers = ProductOptionOption.serializers;
            Object[] children = new KSerializer[8];
            StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;
            children[0] = stringSerializer;
            children[1] = stringSerializer;
            children[2] = SerializerWrappers.nullable(stringSerializer);
            children[3] = SerializerWrappers.nullable(stringSerializer);
            DoubleValueSerializer doubleSerializer = DoubleValueSerializer.INSTANCE;
            children[4] = SerializerWrappers.nullable(doubleSerializer);
            children[5] = SerializerWrappers.nullable(doubleSerializer);
            children[6] = stringSerializer;
            children[7] = serializers[7].getValue();
            return (KSerializer[]) children;
        }

        @Override
        public final ProductOptionOption deserialize(Decoder decoder0) {
            SerialDescriptor serialDescriptor0 = $serializer.descriptor;
            StructureDecoder structure = decoder0.beginStructure(serialDescriptor0);
            LazyValue[] serializers = ProductOptionOption.serializers;
            boolean reading = true;
            List metaTags = null;
            String id = null;
            String title = null;
            String image = null;
            String imageSmall = null;
            Double price = null;
            Double calories = null;
            String description = null;
            int mask = 0;
            while (reading) {
                int index = structure.decodeElementIndex(serialDescriptor0);
                switch (index) {
                    case -1: {
                        reading = false;
                        continue;
                    }
                    case 0: {
                        id = structure.decodeStringElement(serialDescriptor0, 0);
                        mask |= 1;
                        continue;
                    }
                    case 1: {
                        title = structure.decodeStringElement(serialDescriptor0, 1);
                        mask |= 2;
                        continue;
                    }
                    case 2: {
                        // The current local is passed in as the previous value for the element;
                        // the decoded result replaces it.
                        image = (String) structure.decodeNullableElement(serialDescriptor0, 2, StringValueSerializer.INSTANCE, image);
                        mask |= 4;
                        continue;
                    }
                    case 3: {
                        imageSmall = (String) structure.decodeNullableElement(serialDescriptor0, 3, StringValueSerializer.INSTANCE, imageSmall);
                        mask |= 8;
                        continue;
                    }
                    case 4: {
                        price = (Double) structure.decodeNullableElement(serialDescriptor0, 4, DoubleValueSerializer.INSTANCE, price);
                        mask |= 16;
                        continue;
                    }
                    case 5: {
                        calories = (Double) structure.decodeNullableElement(serialDescriptor0, 5, DoubleValueSerializer.INSTANCE, calories);
                        mask |= 0x20;
                        continue;
                    }
                    case 6: {
                        description = structure.decodeStringElement(serialDescriptor0, 6);
                        mask |= 0x40;
                        continue;
                    }
                    case 7: {
                        // metaTags is read with the same slot-7 serializer that childSerializers
                        // reports, so the list format agrees in both directions.
                        metaTags = (List) structure.decodeElement(serialDescriptor0, 7, (KSerializer) serializers[7].getValue(), metaTags);
                        mask |= 0x80;
                        continue;
                    }
                    default: {
                        // Any index outside -1..7 is passed to UnknownIndexError.raise.
                        UnknownIndexError.raise(index);
                        return null;
                    }
                }
            }

            // endStructure is called only after the loop stops on -1, and before the object is
            // built from the collected mask.
            structure.endStructure(serialDescriptor0);
            return new ProductOptionOption(mask, id, title, image, imageSmall, price, calories, description, metaTags);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return $serializer.descriptor;
        }

        @Override
        public void serialize(Encoder encoder0, Object object0) {
            this.serialize(encoder0, (ProductOptionOption) object0);
        }

        public final void serialize(Encoder encoder0, ProductOptionOption productOptionOption0) {
            List metaTags = productOptionOption0.metaTags;
            String description = productOptionOption0.description;
            Double calories = productOptionOption0.calories;
            Double price = productOptionOption0.price;
            String imageSmall = productOptionOption0.imageSmall;
            String image = productOptionOption0.image;
            String title = productOptionOption0.title;
            String id = productOptionOption0.id;
            SerialDescriptor serialDescriptor0 = $serializer.descriptor;
            StructureEncoder structure = encoder0.beginStructure(serialDescriptor0);
            LazyValue[] serializers = ProductOptionOption.serializers;
            // Each element is written only when the encoder requests defaults or when the value
            // differs from the default the mask constructor restores. For example, an option with
            // title "" and price null writes neither element, and decoding gives both fields the
            // same values again.
            if (structure.shouldEncodeDefaults(serialDescriptor0) || !EqualityUtils.areEqual(id, "")) {
                structure.encodeStringElement(serialDescriptor0, 0, id);
            }

            if (structure.shouldEncodeDefaults(serialDescriptor0) || !EqualityUtils.areEqual(title, "")) {
                structure.encodeStringElement(serialDescriptor0, 1, title);
            }

            // null is the default for image, imageSmall, price and calories, so only non-null
            // values are written unless defaults are requested.
            if (structure.shouldEncodeDefaults(serialDescriptor0) || image != null) {
                structure.encodeNullableElement(serialDescriptor0, 2, StringValueSerializer.INSTANCE, image);
            }

            if (structure.shouldEncodeDefaults(serialDescriptor0) || imageSmall != null) {
                structure.encodeNullableElement(serialDescriptor0, 3, StringValueSerializer.INSTANCE, imageSmall);
            }

            if (structure.shouldEncodeDefaults(serialDescriptor0) || price != null) {
                structure.encodeNullableElement(serialDescriptor0, 4, DoubleValueSerializer.INSTANCE, price);
            }

            if (structure.shouldEncodeDefaults(serialDescriptor0) || calories != null) {
                structure.encodeNullableElement(serialDescriptor0, 5, DoubleValueSerializer.INSTANCE, calories);
            }

            if (structure.shouldEncodeDefaults(serialDescriptor0) || !EqualityUtils.areEqual(description, "")) {
                structure.encodeStringElement(serialDescriptor0, 6, description);
            }

            // metaTags is compared against EmptyLists.EMPTY, the same default the mask constructor
            // fills in, and it is written with the slot-7 serializer that deserialize uses.
            if (structure.shouldEncodeDefaults(serialDescriptor0) || !EqualityUtils.areEqual(metaTags, EmptyLists.EMPTY)) {
                structure.encodeElement(serialDescriptor0, 7, (KSerializer) serializers[7].getValue(), metaTags);
            }

            structure.endStructure(serialDescriptor0);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The type takes no type parameters, so an empty serializer array is returned.
            return SerializerArrays.EMPTY;
        }
    }

    public static final class Companion {
        /**
         * Returns the single $serializer.INSTANCE; no new serializer is created per call.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}

/*
 * Holds a product category as four immutable fields and provides a kotlinx.serialization
 * serializer for it. The nested $serializer describes id as the one required element and title,
 * slug and parentId as optional. Its deserialize method records each element it reads as a bit in
 * a mask and passes that mask to the bitmask constructor, which fills absent fields with "", ""
 * and 0. Its serialize method always writes id and writes the other three only when they differ
 * from those defaults or the format requests defaults, so an encoded category decodes back with
 * the same values. Companion.serializer hands out the single $serializer instance.
 */
package insomnia.domain.model.product;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.plc;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.sj3;
import unnamed.tq7;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class ProductCategory {
    public static final Companion Companion = new Companion();
    public final String id;
    public final String title;
    public final String slug;
    public final int parentId;

    // Used by the generated serializer; each bit of seen marks a field that was present.
    public ProductCategory(int seen, int parentId, String id, String title, String slug) {
        // Bit 0 stands for id. With seen = 5 (id and slug read, 1 | 4) the check passes, title
        // falls back to "" and parentId to 0, while seen = 4 reaches
        // PluginExceptionsKt.throwMissingFieldException.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            // Control never reaches this throw in practice; PluginExceptionsKt.throwMissingFieldException is expected to raise the
            // missing-field error itself, and the throw only tells the compiler that the
            // constructor stops here.
            throw null;
        }
        this.id = id;
        if ((seen & 2) == 0) {
            this.title = "";
        } else {
            this.title = title;
        }
        if ((seen & 4) == 0) {
            this.slug = "";
        } else {
            this.slug = slug;
        }
        // An absent parentId becomes 0, the same value serialize skips, so a zero parentId
        // survives a round trip even though it is never written.
        if ((seen & 8) == 0) {
            this.parentId = 0;
            return;
        }
        this.parentId = parentId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProductCategory)) {
            return false;
        }
        ProductCategory category = (ProductCategory) o;
        // Compares the same four fields that hashCode folds in; Intrinsics.areEqual treats two
        // nulls as equal and otherwise calls equals.
        if (!Intrinsics.areEqual(id, category.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, category.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(slug, category.slug)) {
            return false;
        }
        return parentId == category.parentId;
    }

    @Override
    public final int hashCode() {
        // Seeds with id.hashCode() * 31, then passes 31 with title and then slug to tq7.g.
        // Integer.hashCode(parentId), which is parentId itself, is added last without a further
        // multiply.
        int result = tq7.g(tq7.g(id.hashCode() * 31, 31, title), 31, slug);
        return Integer.hashCode(parentId) + result;
    }

    @Override
    public final String toString() {
        return tq7.z("ProductCategory(id=", id, ", title=", title, ", slug=").append(slug).append(", parentId=")
                .append(parentId).append(")").toString();
    }

    /**
     * Assigns the four values exactly as given; unlike the bitmask constructor, it applies no
     * defaults.
     */
    public ProductCategory(int parentId, String id, String title, String slug) {
        this.id = id;
        this.title = title;
        this.slug = slug;
        this.parentId = parentId;
    }

    @sj3
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Element indices follow the order of the addElement calls, id 0 through parentId 3,
            // and index i maps to bit 1 << i in the deserialize mask. The boolean marks an element
            // optional, so only id is required, matching the bit-0 check in the constructor. The
            // count 4 must equal the number of elements added.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("insomnia.domain.model.product.ProductCategory", INSTANCE, 4);
            pluginDescriptor.addElement("id", false);
            pluginDescriptor.addElement("title", true);
            pluginDescriptor.addElement("slug", true);
            pluginDescriptor.addElement("parentId", true);
            descriptor = pluginDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Entries line up with the descriptor indices: three string serializers for id, title
            // and slug, then the int serializer for parentId.
            KSerializer[] serializers = new KSerializer[4];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = stringSerializer;
            serializers[1] = stringSerializer;
            serializers[2] = stringSerializer;
            serializers[3] = IntSerializer.INSTANCE;
            return serializers;
        }

        @Override
        public final ProductCategory deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            // Elements are read in whatever order the decoder reports them. Locals left at null or
            // 0 are only placeholders, since the constructor replaces any element whose bit is
            // missing.
            int reading = 1;
            int seen = 0;
            int parentId = 0;
            String id = null;
            String title = null;
            String slug = null;
            while (reading != 0) {
                int index = composite.decodeElementIndex(descriptor);
                // -1 is CompositeDecoder.DECODE_DONE and ends the loop.
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index == 3) {
                                    parentId = composite.decodeIntElement(descriptor, 3);
                                    seen |= 8;
                                    continue;
                                }
                                // Any index outside 0..3 is handed to plc.g and no object is
                                // built.
                                plc.g(index);
                                return null;
                            }
                            slug = composite.decodeStringElement(descriptor, 2);
                            seen |= 4;
                            continue;
                        }
                        title = composite.decodeStringElement(descriptor, 1);
                        seen |= 2;
                        continue;
                    }
                    // Reading id sets bit 0, the one bit the constructor insists on.
                    id = composite.decodeStringElement(descriptor, 0);
                    seen |= 1;
                    continue;
                }
                reading = 0;
            }
            composite.endStructure(descriptor);
            // The mask decides, field by field, whether the decoded value or the default is kept.
            return new ProductCategory(seen, parentId, id, title, slug);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ProductCategory category) {
            encoder.getClass();
            category.getClass();
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            String id = category.id;
            int parentId = category.parentId;
            String slug = category.slug;
            String title = category.title;
            // id is written unconditionally because it is the required element.
            composite.encodeStringElement(descriptor, 0, id);
            // Fields equal to their defaults are skipped unless the format asks for all of them.
            if (composite.shouldEncodeElementDefault(descriptor) || !Intrinsics.areEqual(title, "")) {
                composite.encodeStringElement(descriptor, 1, title);
            }
            if (composite.shouldEncodeElementDefault(descriptor) || !Intrinsics.areEqual(slug, "")) {
                composite.encodeStringElement(descriptor, 2, slug);
            }
            if (composite.shouldEncodeElementDefault(descriptor) || parentId != 0) {
                composite.encodeIntElement(descriptor, 3, parentId);
            }
            composite.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // ProductCategory has no type parameters, so there are no argument serializers to
            // report.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Bridges the untyped KSerializer call to the typed overload; an object of another
            // class fails the cast.
            serialize(encoder, (ProductCategory) o);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the shared singleton rather than a new serializer each time.
            return $serializer.INSTANCE;
        }
    }
}

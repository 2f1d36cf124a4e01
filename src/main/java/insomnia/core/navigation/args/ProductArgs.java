/*
 * ProductArgs carries two required strings, productId and productType, and four optional values,
 * orderProductId, points, redeemableId and dealId, which all default to null. Its generated
 * serializer numbers them 0 to 5 in that order. Reading records each arriving element as a bit in
 * a mask, and the mask-checking constructor throws unless both required bits are set, nulling any
 * optional element that did not arrive. Writing always emits the two required strings and emits an
 * optional one only when it is non-null or the encoder requests defaults. A second constructor
 * takes its own bit mask to force chosen optional arguments to null.
 */
package insomnia.core.navigation.args;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.BuiltinSerializers;
import unnamed.Empty;
import unnamed.Equality;
import unnamed.GeneratedClassSerializer;
import unnamed.GeneratedDescriptor;
import unnamed.IntSerializers;
import unnamed.PluginExceptions;
import unnamed.SerializableModel;
import unnamed.SerializationExceptions;
import unnamed.SerializerMarker;
import unnamed.StringSerializers;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;
import unnamed.Util;

@SerializableModel
public final class ProductArgs {
    /**
     * Created eagerly; no lazy serializer array is needed because every child serializer is a
     * fixed string or int serializer.
     */
    public static final Companion Companion = new Companion();
    public final String dealId;
    public final String orderProductId;
    public final Integer points;
    public final String productId;
    public final String productType;
    public final String redeemableId;

    @SerializerMarker
    public static final class $serializer implements GeneratedClassSerializer {

        private static final SerialDescriptor descriptor;

        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;

        static {
            // Index order here must match childSerializers, the decode switch and the encode
            // calls; false marks the first two elements as required.
            GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("insomnia.core.navigation.args.ProductArgs", INSTANCE, 6);
            generatedDescriptor.addElement("productId", false);
            generatedDescriptor.addElement("productType", false);
            generatedDescriptor.addElement("orderProductId", true);
            generatedDescriptor.addElement("points", true);
            generatedDescriptor.addElement("redeemableId", true);
            generatedDescriptor.addElement("dealId", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One string serializer instance fills four slots; the nullable wrappers let indices 2
            // to 5 carry null.
            StringSerializers stringSerializers = StringSerializers.serializer;
            return new KSerializer[]{stringSerializers, stringSerializers, BuiltinSerializers.nullable(stringSerializers), BuiltinSerializers.nullable(IntSerializers.serializer), BuiltinSerializers.nullable(stringSerializers), BuiltinSerializers.nullable(stringSerializers)};
        }

        @Override
        public final ProductArgs deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = getDescriptor();
            StructureDecoder structure = decoder.beginStructure(serialDescriptor);
            String productId = null;
            String productType = null;
            String orderProductId = null;
            Integer points = null;
            String redeemableId = null;
            String dealId = null;
            int seen = 0;
            boolean running = true;
            while (running) {
                int index = structure.decodeElementIndex(serialDescriptor);
                // Each case sets bit 1 << index after decoding, so seen reflects which elements
                // arrived in any order; -1 ends the loop and other indices are rejected as
                // unknown.
                switch (index) {
                    case -1:
                        running = false;
                        break;
                    case 0:
                        productId = structure.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        productType = structure.decodeStringElement(serialDescriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        // Optional elements pass their current value, which is null until the
                        // element is first read.
                        orderProductId = (String) structure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializers.serializer, orderProductId);
                        seen |= 4;
                        break;
                    case 3:
                        points = (Integer) structure.decodeNullableSerializableElement(serialDescriptor, 3, IntSerializers.serializer, points);
                        seen |= 8;
                        break;
                    case 4:
                        redeemableId = (String) structure.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializers.serializer, redeemableId);
                        seen |= 16;
                        break;
                    case 5:
                        dealId = (String) structure.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializers.serializer, dealId);
                        seen |= 32;
                        break;
                    default:
                        SerializationExceptions.throwUnknownField(index);
                        return null;
                }
            }
            structure.endStructure(serialDescriptor);
            // Arguments follow descriptor order; the constructor, not this method, checks the
            // required bits.
            return new ProductArgs(seen, productId, productType, orderProductId, points, redeemableId, dealId);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ProductArgs args) {
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            StructureEncoder structure = encoder.beginStructure(serialDescriptor);
            // productId and productType are always written because the reader rejects input
            // missing either.
            structure.encodeStringElement(serialDescriptor, 0, args.productId);
            structure.encodeStringElement(serialDescriptor, 1, args.productType);
            // Optional fields are written only when set, unless defaults are requested.
            if (structure.shouldEncodeElementDefault(serialDescriptor) || args.orderProductId != null) {
                // Writes an explicit null when shouldEncodeElementDefault is true and the field is
                // null, which the reader accepts through the nullable serializer.
                structure.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializers.serializer, args.orderProductId);
            }
            if (structure.shouldEncodeElementDefault(serialDescriptor) || args.points != null) {
                structure.encodeNullableSerializableElement(serialDescriptor, 3, IntSerializers.serializer, args.points);
            }
            if (structure.shouldEncodeElementDefault(serialDescriptor) || args.redeemableId != null) {
                structure.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializers.serializer, args.redeemableId);
            }
            if (structure.shouldEncodeElementDefault(serialDescriptor) || args.dealId != null) {
                structure.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializers.serializer, args.dealId);
            }
            structure.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return Empty.typeSerializers;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Casts and delegates to the typed serialize; a non-ProductArgs argument fails with
            // ClassCastException.
            serialize(encoder, (ProductArgs) o);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductArgs)) {
            return false;
        }
        ProductArgs productArgs = (ProductArgs) other;
        if (!Equality.areEqual(this.productId, productArgs.productId) || !Equality.areEqual(this.productType, productArgs.productType) || !Equality.areEqual(this.orderProductId, productArgs.orderProductId) || !Equality.areEqual(this.points, productArgs.points) || !Equality.areEqual(this.redeemableId, productArgs.redeemableId) || !Equality.areEqual(this.dealId, productArgs.dealId)) {
            return false;
        }
        return true;
    }

    public final String getDealId() {
        return this.dealId;
    }

    public final String getOrderProductId() {
        return this.orderProductId;
    }

    public final Integer getPoints() {
        return this.points;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final String getProductType() {
        return this.productType;
    }

    public final String getRedeemableId() {
        return this.redeemableId;
    }

    @Override
    public final int hashCode() {
        // Starts from hash(productId), which must be non-null here, multiplies by 31 and folds in
        // productType through Util.combine; each optional field then adds its hash, 0 when null,
        // with a multiplication by 31 between fields.
        int hashCode = this.productId.hashCode();
        int combined = Util.combine(hashCode * 31, 31, this.productType);
        String orderProductId = this.orderProductId;
        int hashCode1 = (combined + (orderProductId == null ? 0 : orderProductId.hashCode())) * 31;
        Integer points = this.points;
        int hashCode2 = (hashCode1 + (points == null ? 0 : points.hashCode())) * 31;
        String redeemableId = this.redeemableId;
        int hashCode3 = (hashCode2 + (redeemableId == null ? 0 : redeemableId.hashCode())) * 31;
        String dealId = this.dealId;
        return hashCode3 + (dealId != null ? dealId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ProductArgs(productId=");
        sb.append(this.productId);
        sb.append(", productType=");
        sb.append(this.productType);
        sb.append(", orderProductId=");
        sb.append(this.orderProductId);
        sb.append(", points=");
        sb.append(this.points);
        sb.append(", redeemableId=");
        sb.append(this.redeemableId);
        sb.append(", dealId=");
        sb.append(this.dealId);
        sb.append(")");
        return sb.toString();
    }

    // Used by the serializer; each bit of seen marks a field that was present in the input.
    public ProductArgs(int seen, String productId, String productType, String orderProductId, Integer points, String redeemableId, String dealId) {
        // Both required bits must be set: seen 1 (productId only) gives 1 & 3 = 1, and
        // throwMissingField reports productType; seen 3 | 16 = 19 passes, keeping redeemableId and
        // nulling orderProductId, points and dealId.
        if (3 != (seen & 3)) {
            PluginExceptions.throwMissingField(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.productId = productId;
        this.productType = productType;
        // An unset bit stores null regardless of the decoder's local, so an element missing from
        // input always ends as null.
        if ((seen & 4) == 0) {
            this.orderProductId = null;
        } else {
            this.orderProductId = orderProductId;
        }
        if ((seen & 8) == 0) {
            this.points = null;
        } else {
            this.points = points;
        }
        if ((seen & 16) == 0) {
            this.redeemableId = null;
        } else {
            this.redeemableId = redeemableId;
        }
        if ((seen & 32) == 0) {
            this.dealId = null;
        } else {
            this.dealId = dealId;
        }
    }

    // Each set bit of defaults makes the matching optional argument fall back to null.
    public ProductArgs(String productId, String productType, String orderProductId, Integer points, String redeemableId, String dealId, int defaults) {
        // Bits 4, 8, 16 and 32 select orderProductId, points, redeemableId and dealId, the same
        // values the seen mask uses; bits 1 and 2 are ignored, so productId and productType are
        // always taken. For example, defaults 12 (4 | 8) nulls orderProductId and points and keeps
        // redeemableId and dealId.
        String orderProductIdValue;
        // pointsValue and dealIdValue start null and are replaced only when their bit is clear,
        // while the other two fields branch both ways; the outcome for each field is the same.
        Integer pointsValue = null;
        if ((defaults & 4) != 0) {
            orderProductIdValue = null;
        } else {
            orderProductIdValue = orderProductId;
        }
        if ((defaults & 8) == 0) {
            pointsValue = points;
        }
        String dealIdValue = null;
        if ((defaults & 16) != 0) {
            // The parameter itself is overwritten here instead of being copied to a separate local
            // before it is stored.
            redeemableId = null;
        }
        if ((defaults & 32) == 0) {
            dealIdValue = dealId;
        }
        // Required fields are stored as passed, with no null check.
        this.productId = productId;
        this.productType = productType;
        this.orderProductId = orderProductIdValue;
        this.points = pointsValue;
        this.redeemableId = redeemableId;
        this.dealId = dealIdValue;
    }
}

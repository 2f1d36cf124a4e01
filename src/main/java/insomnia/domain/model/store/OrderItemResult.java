/*
 * Describes one line of an order as the store returns it: an id, a quantity, a price, a product id
 * and title, and an optional list of product options, together with its serializer. The descriptor
 * fixes six required elements. serialize writes them in index order, while deserialize dispatches
 * each reported index through a switch and sets bit 1 << index in a mask. The checking constructor
 * assigns the fields only if all six bits are set. productId and productTitle are the only
 * non-null elements, and the options list uses a lazily created serializer, wrapped as nullable,
 * that is kept in slot 5 of the static serializers array.
 */
package insomnia.domain.model.store;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.BuiltinSerializers;
import unnamed.CompositeDecoder;
import unnamed.CompositeEncoder;
import unnamed.DoubleSerializer;
import unnamed.Equality;
import unnamed.GeneratedSerializer;
import unnamed.Hashing;
import unnamed.IntSerializer;
import unnamed.InternalSerializers;
import unnamed.Lazy;
import unnamed.LazyKt;
import unnamed.LazyThreadSafetyMode;
import unnamed.PluginGeneratedSerialDescriptor;
import unnamed.SerialUtils;
import unnamed.Serializable;
import unnamed.SerializationExceptions;
import unnamed.Serializer;
import unnamed.StoreListSerializerSupplier;
import unnamed.StringSerializer;

@Serializable
public final class OrderItemResult {
    public static final Companion Companion = new Companion();
    /**
     * One slot per element, but only slot 5, for productOptions, is filled, so code must read no
     * other index.
     */
    public static final Lazy[] serializers;

    public final String id;
    public final Integer quantity;
    public final Double price;
    public final String productId;
    public final String productTitle;
    /**
     * May be null: childSerializers, serialize and deserialize all wrap its list serializer as
     * nullable, and hashCode checks it for null.
     */
    public final List productOptions;

    /**
     * Assigns the given list directly, without making a copy.
     */
    public OrderItemResult(String id, Integer quantity, Double price, String productId, String productTitle, ArrayList productOptions) {
        this.id = id;
        this.quantity = quantity;
        this.price = price;
        this.productId = productId;
        this.productTitle = productTitle;
        this.productOptions = productOptions;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderItemResult)) {
            return false;
        }
        OrderItemResult orderItemResult = (OrderItemResult) obj;
        if (!Equality.areEqual(this.id, orderItemResult.id)) {
            return false;
        }
        if (!Equality.areEqual(this.quantity, orderItemResult.quantity)) {
            return false;
        }
        if (!Equality.areEqual(this.price, orderItemResult.price)) {
            return false;
        }
        if (!Equality.areEqual(this.productId, orderItemResult.productId)) {
            return false;
        }
        if (!Equality.areEqual(this.productTitle, orderItemResult.productTitle)) {
            return false;
        }
        if (!Equality.areEqual(this.productOptions, orderItemResult.productOptions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String id = this.id;
        // id, quantity and price each contribute 0 when null, and the running value is multiplied
        // by 31 after each one. Example: id=null and quantity=3 give 0*31=0, then (0+3)*31=93.
        int result = (id == null ? 0 : id.hashCode()) * 31;
        Integer quantity = this.quantity;
        result = (result + (quantity == null ? 0 : quantity.hashCode())) * 31;
        Double price = this.price;
        // The price hash is added first, then productId and productTitle, both non-null, go
        // through Hashing.hashString with 31.
        int hash = Hashing.hashString(Hashing.hashString((result + (price == null ? 0 : price.hashCode())) * 31, 31, this.productId), 31, this.productTitle);
        List productOptions = this.productOptions;
        // Only productOptions is null-checked here, since it is the one nullable list.
        return hash + (productOptions != null ? productOptions.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OrderItemResult(id=");
        sb.append(this.id);
        sb.append(", quantity=");
        sb.append(this.quantity);
        sb.append(", price=");
        sb.append(this.price);
        sb.append(", productId=");
        sb.append(this.productId);
        sb.append(", productTitle=");
        sb.append(this.productTitle);
        sb.append(", productOptions=");
        sb.append(this.productOptions);
        sb.append(")");
        return sb.toString();
    }

    @Serializer
    public static final class $serializer implements GeneratedSerializer {
        private static final SerialDescriptor descriptor;
        public static final $serializer INSTANCE = new $serializer();

        static {
            // The count 6 must match the six addElement calls; their order fixes indices 0 to 5
            // and mask bits 1 through 32.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("insomnia.domain.model.store.OrderItemResult", INSTANCE, 6);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("quantity", false);
            pluginGeneratedSerialDescriptor.addElement("price", false);
            pluginGeneratedSerialDescriptor.addElement("productId", false);
            pluginGeneratedSerialDescriptor.addElement("productTitle", false);
            pluginGeneratedSerialDescriptor.addElement("productOptions", false);
            descriptor = (SerialDescriptor) pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializers = OrderItemResult.serializers;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Nullable wrappers cover id, quantity, price and productOptions; the two plain string
            // serializers at indices 3 and 4 mark productId and productTitle as non-null.
            return new KSerializer[]{BuiltinSerializers.nullable(stringSerializer), BuiltinSerializers.nullable(IntSerializer.INSTANCE), BuiltinSerializers.nullable(DoubleSerializer.INSTANCE), stringSerializer, stringSerializer, BuiltinSerializers.nullable((KSerializer) lazySerializers[5].getValue())};
        }

        @Override
        public final OrderItemResult deserialize(Decoder decoder) {
            // Each case sets bit to 1 << index before merging it into seen.
            int bit;
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            Lazy[] lazySerializers = OrderItemResult.serializers;
            String id = null;
            Integer quantity = null;
            Double price = null;
            String productId = null;
            String productTitle = null;
            List productOptions = null;
            boolean reading = true;
            int seen = 0;
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                // -1 ends reading, 0 to 5 each select one field, and any other index is rejected.
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = (String) input.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, id);
                        bit = 1;
                        seen |= bit;
                        break;
                    case 1:
                        quantity = (Integer) input.decodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, quantity);
                        bit = 2;
                        seen |= bit;
                        break;
                    case 2:
                        price = (Double) input.decodeNullableSerializableElement(serialDescriptor, 2, DoubleSerializer.INSTANCE, price);
                        bit = 4;
                        seen |= bit;
                        break;
                    case 3:
                        productId = input.decodeStringElement(serialDescriptor, 3);
                        bit = 8;
                        seen |= bit;
                        break;
                    case 4:
                        productTitle = input.decodeStringElement(serialDescriptor, 4);
                        bit = 16;
                        seen |= bit;
                        break;
                    case 5:
                        // Resolves the lazy list serializer on first use, and keeps the previously
                        // read list as the starting value if the element repeats.
                        productOptions = (List) input.decodeNullableSerializableElement(serialDescriptor, 5, (KSerializer) lazySerializers[5].getValue(), productOptions);
                        bit = 32;
                        seen |= bit;
                        break;
                    default:
                        SerializationExceptions.throwUnknownIndex(index);
                        // Reached only if throwUnknownIndex returns; no object is built in that
                        // case.
                        return null;
                }
            }

            input.endStructure(serialDescriptor);
            // Example: an input with every element except productTitle gives seen = 1+2+4+8+32 =
            // 47, and 47 & 63 is 47 rather than 63, so the constructor throws.
            return new OrderItemResult(seen, id, quantity, price, productId, productTitle, productOptions);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return InternalSerializers.EMPTY;
        }

        public final void serialize(Encoder encoder, OrderItemResult value) {
            encoder.getClass();
            // Checks the value for null before any output is opened.
            value.getClass();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Lazy[] lazySerializers = OrderItemResult.serializers;
            output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, value.id);
            output.encodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, value.quantity);
            output.encodeNullableSerializableElement(descriptor, 2, DoubleSerializer.INSTANCE, value.price);
            // productId and productTitle are written with the plain string call, unlike the
            // nullable elements around them.
            output.encodeStringElement(descriptor, 3, value.productId);
            output.encodeStringElement(descriptor, 4, value.productTitle);
            // Uses the same lazy slot as childSerializers and deserialize, so all three share one
            // list serializer once it is created.
            output.encodeNullableSerializableElement(descriptor, 5, (KSerializer) lazySerializers[5].getValue(), value.productOptions);
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (OrderItemResult) o);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the single shared serializer instance.
            return $serializer.INSTANCE;
        }
    }

    static {
        // Only the list field needs a lazily created serializer.
        serializers = new Lazy[]{null, null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new StoreListSerializerSupplier(9))};
    }

    // Used by the generated serializer; each bit of the mask marks a decoded field.
    public OrderItemResult(int seen, String id, Integer quantity, Double price, String productId, String productTitle, List productOptions) {
        // 63 is binary 111111, one bit per element, so all six must have been decoded.
        if ((seen & 63) == 63)  {
            this.id = id;
            this.quantity = quantity;
            this.price = price;
            this.productId = productId;
            this.productTitle = productTitle;
            this.productOptions = productOptions;
            return;
        }

        // Reports the missing elements from the seen mask, the full mask 63 and the descriptor.
        SerialUtils.throwMissingFields(seen, 63, OrderItemResult.$serializer.INSTANCE.getDescriptor());
        // If throwMissingFields returns, throw null still prevents a partly built object by
        // raising a NullPointerException.
        throw null;
    }
}

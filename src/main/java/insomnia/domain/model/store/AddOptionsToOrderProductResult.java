/*
 * Carries the outcome of adding options to an order product: an order id, an order code, a total
 * and a list of items, plus a serializer that converts it. The serializer's descriptor fixes four
 * required elements. serialize writes them in index order, and deserialize collects them in any
 * order into a bit mask that the checking constructor verifies before it assigns the fields. Only
 * orderId may be null; orderCode and total use plain string and double element calls, and items
 * goes through a list serializer that is kept in the static serializers array and created on first
 * use.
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
import unnamed.InternalSerializers;
import unnamed.Lazy;
import unnamed.LazyKt;
import unnamed.LazyThreadSafetyMode;
import unnamed.OptionListSerializerSupplier;
import unnamed.PluginGeneratedSerialDescriptor;
import unnamed.SerialUtils;
import unnamed.Serializable;
import unnamed.SerializationExceptions;
import unnamed.Serializer;
import unnamed.StringSerializer;

@Serializable
public final class AddOptionsToOrderProductResult {
    public static final Companion Companion = new Companion();
    /**
     * Indexed by element position; slots 0 to 2 stay null because those elements use fixed
     * serializers, so only slot 3 may be read.
     */
    public static final Lazy[] serializers;

    public final String orderId;
    public final String orderCode;
    public final double total;
    /**
     * Decoded with a non-nullable serializer, so it is present whenever the serializer builds the
     * object; hashCode relies on that.
     */
    public final List items;

    /**
     * Stores the passed ArrayList directly in the List field without copying it, so later changes
     * to that list show through this object.
     */
    public AddOptionsToOrderProductResult(String orderId, String orderCode, double total, ArrayList items) {
        this.orderId = orderId;
        this.orderCode = orderCode;
        this.total = total;
        this.items = items;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddOptionsToOrderProductResult)) {
            return false;
        }
        AddOptionsToOrderProductResult result = (AddOptionsToOrderProductResult) obj;
        if (!Equality.areEqual(this.orderId, result.orderId)) {
            return false;
        }
        if (!Equality.areEqual(this.orderCode, result.orderCode)) {
            return false;
        }
        // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0.
        if (Double.compare(this.total, result.total) != 0) {
            return false;
        }
        if (!Equality.areEqual(this.items, result.items)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String orderId = this.orderId;
        // Starts from the orderId hash times 31 (0 when orderId is null), feeds orderCode and then
        // total through the Hashing helpers with 31, and finally adds the items hash, which throws
        // if items is null.
        return this.items.hashCode() + Hashing.hashDouble(this.total, Hashing.hashString((orderId == null ? 0 : orderId.hashCode()) * 31, 31, this.orderCode), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AddOptionsToOrderProductResult(orderId=");
        sb.append(this.orderId);
        sb.append(", orderCode=");
        sb.append(this.orderCode);
        sb.append(", total=");
        sb.append(this.total);
        sb.append(", items=");
        sb.append(this.items);
        sb.append(")");
        return sb.toString();
    }

    @Serializer
    public static final class $serializer implements GeneratedSerializer {
        private static final SerialDescriptor descriptor;
        public static final $serializer INSTANCE = new $serializer();

        static {
            // The count 4 must match the addElement calls that follow; their order sets indices 0
            // to 3 and the mask bits 1, 2, 4 and 8 used below.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("insomnia.domain.model.store.AddOptionsToOrderProductResult", INSTANCE, 4);
            pluginGeneratedSerialDescriptor.addElement("orderId", false);
            pluginGeneratedSerialDescriptor.addElement("orderCode", false);
            pluginGeneratedSerialDescriptor.addElement("total", false);
            pluginGeneratedSerialDescriptor.addElement("items", false);
            descriptor = (SerialDescriptor) pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializers = AddOptionsToOrderProductResult.serializers;
            // Only orderId is wrapped as nullable; orderCode, total and items are declared
            // non-null, which mirrors the element calls in serialize and deserialize.
            return new KSerializer[]{BuiltinSerializers.nullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE, DoubleSerializer.INSTANCE, (KSerializer) lazySerializers[3].getValue()};
        }

        @Override
        public final AddOptionsToOrderProductResult deserialize(Decoder decoder) {
            // bit is shared by the items and total branches, so a single seen |= bit statement
            // serves both.
            int bit;
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            Lazy[] lazySerializers = AddOptionsToOrderProductResult.serializers;
            String orderId = null;
            boolean reading = true;
            int seen = 0;
            String orderCode = null;
            // Stays 0.0 if total never arrives, but the mask check then rejects the object, so
            // this default never reaches a result.
            double total = 0.0d;
            List items = null;
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index != 3) {
                                    SerializationExceptions.throwUnknownIndex(index);
                                    return null;
                                }
                                // The lazy list serializer is resolved here on first use; passing
                                // items as the previous value lets a repeated element decode
                                // against the earlier list.
                                items = (List) input.decodeSerializableElement(serialDescriptor, 3, (KSerializer<Object>) lazySerializers[3].getValue(), items);
                                bit = 8;
                            } else {
                                // Read as a primitive double, unlike the boxed nullable values in
                                // the other result classes.
                                total = input.decodeDoubleElement(serialDescriptor, 2);
                                bit = 4;
                            }
                            seen |= bit;
                        } else {
                            orderCode = input.decodeStringElement(serialDescriptor, 1);
                            seen |= 2;
                        }
                    } else {
                        // Read through a nullable wrapper, matching the nullable serializer listed
                        // for index 0 in childSerializers.
                        orderId = (String) input.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, orderId);
                        seen |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            input.endStructure(serialDescriptor);
            // Example: orderId, orderCode and items present but total missing gives seen = 1|2|8 =
            // 11, and 11 & 15 is not 15, so construction throws.
            return new AddOptionsToOrderProductResult(seen, orderId, orderCode, total, items);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return InternalSerializers.EMPTY;
        }

        public final void serialize(Encoder encoder, AddOptionsToOrderProductResult value) {
            encoder.getClass();
            // getClass null-checks the value before any output is started.
            value.getClass();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Lazy[] lazySerializers = AddOptionsToOrderProductResult.serializers;
            // Elements are written in descriptor order, and only orderId may be written as null.
            output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, value.orderId);
            output.encodeStringElement(descriptor, 1, value.orderCode);
            output.encodeDoubleElement(descriptor, 2, value.total);
            output.encodeSerializableElement(descriptor, 3, (KSerializer<Object>) lazySerializers[3].getValue(), value.items);
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (AddOptionsToOrderProductResult) o);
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
        serializers = new Lazy[]{null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new OptionListSerializerSupplier(1))};
    }

    // Used by the generated serializer; each bit of the mask marks a decoded field.
    public AddOptionsToOrderProductResult(int seen, String orderId, String orderCode, double total, List items) {
        // 15 is binary 1111, one bit per element; the fields are assigned only when all four were
        // decoded.
        if ((seen & 15) == 15)  {
            this.orderId = orderId;
            this.orderCode = orderCode;
            this.total = total;
            this.items = items;
            return;
        }

        // Passes the seen mask, the full mask 15 and the descriptor so the missing elements can be
        // reported.
        SerialUtils.throwMissingFields(seen, 15, AddOptionsToOrderProductResult.$serializer.INSTANCE.getDescriptor());
        // If throwMissingFields returns, throw null still aborts construction with a
        // NullPointerException.
        throw null;
    }
}

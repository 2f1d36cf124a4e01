/*
 * Represents one option applied to an order product: a primitive id, an optional title, quantity
 * and group option id, and a required list of option ids, plus the serializer that writes and
 * reads it. The descriptor fixes five required elements. serialize emits them in index order, and
 * deserialize reads them in any order, OR-ing bit 1 << index into a mask that the checking
 * constructor compares against 31 before it assigns the fields. id is read and written as a
 * primitive int, and optionIds goes through a list serializer that is created lazily in slot 4 of
 * the static serializers array.
 */
package insomnia.domain.model.store;

import java.util.List;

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
import unnamed.Lazy;
import unnamed.LazyKt;
import unnamed.LazyThreadSafetyMode;
import unnamed.ListStringExt;
import unnamed.PluginGeneratedSerialDescriptor;
import unnamed.SerialUtils;
import unnamed.Serializable;
import unnamed.SerializationExceptions;
import unnamed.Serializer;
import unnamed.StoreListSerializerSupplier;
import unnamed.StringSerializer;

@Serializable
public final class OrderProductOptionResult {

    public static final Companion Companion = new Companion();
    /**
     * Slot 4 holds the optionIds serializer; slots 0 to 3 are null and must not be read.
     */
    public static final Lazy[] serializers;
    /**
     * A primitive int with no null state; deserialize keeps it at 0 until the element arrives.
     */
    public final int id;
    public final String title;
    public final Integer quantity;
    public final Integer groupOptionId;
    /**
     * Its serializer is never wrapped as nullable, and hashCode calls optionIds.hashCode() without
     * a null check.
     */
    public final List optionIds;

    /**
     * Assigns the arguments as given, with no checks.
     */
    public OrderProductOptionResult(int id, String title, Integer quantity, Integer groupOptionId, List optionIds) {
        this.id = id;
        this.title = title;
        this.quantity = quantity;
        this.groupOptionId = groupOptionId;
        this.optionIds = optionIds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderProductOptionResult)) {
            return false;
        }
        OrderProductOptionResult orderProductOptionResult = (OrderProductOptionResult) obj;
        // id is compared with != because it is a primitive int.
        if (this.id != orderProductOptionResult.id) {
            return false;
        }
        if (!Equality.areEqual(this.title, orderProductOptionResult.title)) {
            return false;
        }
        if (!Equality.areEqual(this.quantity, orderProductOptionResult.quantity)) {
            return false;
        }
        if (!Equality.areEqual(this.groupOptionId, orderProductOptionResult.groupOptionId)) {
            return false;
        }
        if (!Equality.areEqual(this.optionIds, orderProductOptionResult.optionIds)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: id=5, title=null, quantity=2 and groupOptionId=null give 5*31=155, then
        // (155+0)*31=4805, then (4805+2)*31=149017, then (149017+0)*31=4619527, to which the
        // optionIds hash is added.
        int result = Integer.hashCode(this.id) * 31;
        String title = this.title;
        Integer quantity = this.quantity;
        int hash = (((result + (title == null ? 0 : title.hashCode())) * 31) + (quantity == null ? 0 : quantity.hashCode())) * 31;
        Integer groupOptionId = this.groupOptionId;
        // optionIds is added last and dereferenced without a null check.
        return this.optionIds.hashCode() + ((hash + (groupOptionId != null ? groupOptionId.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OrderProductOptionResult(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", quantity=");
        sb.append(this.quantity);
        sb.append(", groupOptionId=");
        sb.append(this.groupOptionId);
        sb.append(", optionIds=");
        return ListStringExt.appendClosing(sb, this.optionIds, ")");
    }

    @Serializer
    public static final class $serializer implements GeneratedSerializer {
        private static final SerialDescriptor descriptor;
        public static final $serializer INSTANCE = new $serializer();

        static {
            // The count 5 matches the five addElement calls; their order sets indices 0 to 4 and
            // mask bits 1 to 16.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("insomnia.domain.model.store.OrderProductOptionResult", INSTANCE, 5);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("title", false);
            pluginGeneratedSerialDescriptor.addElement("quantity", false);
            pluginGeneratedSerialDescriptor.addElement("groupOptionId", false);
            pluginGeneratedSerialDescriptor.addElement("optionIds", false);
            descriptor = (SerialDescriptor) pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializers = OrderProductOptionResult.serializers;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // id uses the plain int serializer, while quantity and groupOptionId share the same
            // instance through nullable wrappers.
            return new KSerializer[]{intSerializer, BuiltinSerializers.nullable(StringSerializer.INSTANCE), BuiltinSerializers.nullable(intSerializer), BuiltinSerializers.nullable(intSerializer), (KSerializer) lazySerializers[4].getValue()};
        }

        @Override
        public final OrderProductOptionResult deserialize(Decoder decoder) {
            // bit holds the mask value for the branch taken; the groupOptionId and optionIds
            // branches share one seen |= bit statement.
            int bit;
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            Lazy[] lazySerializers = OrderProductOptionResult.serializers;
            boolean reading = true;
            // 0 is only a placeholder: if id never arrives, bit 1 stays clear and the constructor
            // throws.
            int id = 0;
            int seen = 0;
            String title = null;
            Integer quantity = null;
            Integer groupOptionId = null;
            List optionIds = null;
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index != 3) {
                                    if (index != 4) {
                                        SerializationExceptions.throwUnknownIndex(index);
                                        return null;
                                    }
                                    // The lazy list serializer resolves here on first use, and a
                                    // repeated element is decoded with the earlier list as its
                                    // previous value.
                                    optionIds = (List) input.decodeSerializableElement(serialDescriptor, 4, (KSerializer<Object>) lazySerializers[4].getValue(), optionIds);
                                    bit = 16;
                                } else {
                                    groupOptionId = (Integer) input.decodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, groupOptionId);
                                    bit = 8;
                                }
                                seen |= bit;
                            } else {
                                quantity = (Integer) input.decodeNullableSerializableElement(serialDescriptor, 2, IntSerializer.INSTANCE, quantity);
                                bit = 4;
                                seen |= bit;
                            }
                        } else {
                            title = (String) input.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, title);
                            bit = 2;
                            seen |= bit;
                        }
                    } else {
                        // Read as a primitive int through decodeIntElement rather than through a
                        // nullable wrapper.
                        id = input.decodeIntElement(serialDescriptor, 0);
                        bit = 1;
                        seen |= bit;
                    }
                } else {
                    reading = false;
                }
            }
            input.endStructure(serialDescriptor);
            // Example: id, title, quantity and optionIds present but groupOptionId absent gives
            // seen = 1+2+4+16 = 23, and 23 & 31 is 23 rather than 31, so construction throws.
            return new OrderProductOptionResult(seen, id, title, quantity, groupOptionId, optionIds);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return InternalSerializers.EMPTY;
        }

        public final void serialize(Encoder encoder, OrderProductOptionResult value) {
            encoder.getClass();
            // Null-checks the value before anything is written.
            value.getClass();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Lazy[] lazySerializers = OrderProductOptionResult.serializers;
            // Argument order here matches the other element calls: descriptor first, then index,
            // then value.
            output.encodeIntElement(descriptor, 0, value.id);
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, value.title);
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            output.encodeNullableSerializableElement(descriptor, 2, intSerializer, value.quantity);
            output.encodeNullableSerializableElement(descriptor, 3, intSerializer, value.groupOptionId);
            // optionIds is written with the non-null element call, which matches its unwrapped
            // child serializer.
            output.encodeSerializableElement(descriptor, 4, (KSerializer) lazySerializers[4].getValue(), value.optionIds);
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (OrderProductOptionResult) o);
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
        serializers = new Lazy[]{null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new StoreListSerializerSupplier(10))};
    }

    // Used by the generated serializer; each bit of the mask marks a decoded field.
    public OrderProductOptionResult(int seen, int id, String title, Integer quantity, Integer groupOptionId, List optionIds) {
        // 31 is binary 11111, one bit for each of the five elements.
        if ((seen & 31) == 31)  {
            this.id = id;
            this.title = title;
            this.quantity = quantity;
            this.groupOptionId = groupOptionId;
            this.optionIds = optionIds;
            return;
        }

        // Reports the missing elements by comparing seen with the full mask 31.
        SerialUtils.throwMissingFields(seen, 31, OrderProductOptionResult.$serializer.INSTANCE.getDescriptor());
        // If throwMissingFields returns, throw null still ends construction with a
        // NullPointerException.
        throw null;
    }
}

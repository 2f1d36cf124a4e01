/*
 * Carries the input for creating a cart: a store id, an order type number, a shipping method, an
 * optional address, and a latitude and longitude that cannot change after construction. The nested
 * $serializer reads and writes these six fields by the indices its descriptor fixes. While
 * reading, it records each field it meets in a bit mask, and the mask constructor then checks that
 * mask before assigning fields. The first three fields must appear in the input. Address, lat and
 * lng fall back to null and 0.0 when absent. equals and hashCode both cover all six fields.
 */
package insomnia.domain.model.cart;

import insomnia.domain.model.address.AddressDetails;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import unnamed.k72;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.plc;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.sj3;
import unnamed.tq7;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class CreateCartInput {
    /**
     * Shared holder through which callers obtain the single serializer instance.
     */
    public static final Companion Companion = new Companion();
    public final AddressDetails address;
    public final double lat;
    public final double lng;
    public final int orderTypeId;
    public final String shippingMethod;
    public final String storeId;

    @sj3
    public static final class $serializer implements GeneratedSerializer {
        /**
         * One stateless serializer shared by all encoding and decoding, together with the one
         * static descriptor.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Element indices follow the order of the addElement calls: storeId 0, orderTypeId 1,
            // shippingMethod 2, address 3, lat 4, lng 5. childSerializers, deserialize and
            // serialize all hard-code this numbering, so reordering here without changing them
            // would pair values with the wrong fields. The second argument marks an element
            // optional, which leaves only the first three required.
            PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("insomnia.domain.model.cart.CreateCartInput", INSTANCE, 6);
            descriptorBuilder.addElement("storeId", false);
            descriptorBuilder.addElement("orderTypeId", false);
            descriptorBuilder.addElement("shippingMethod", false);
            descriptorBuilder.addElement("address", true);
            descriptorBuilder.addElement("lat", true);
            descriptorBuilder.addElement("lng", true);
            descriptor = descriptorBuilder;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Entries line up with the descriptor indices, and address is wrapped as nullable so
            // that a null value can be encoded and decoded.
            return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(AddressDetails.$serializer.INSTANCE), DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE};
        }

        @Override
        public final CreateCartInput deserialize(Decoder decoder) {
            // Calling getClass on the argument throws NullPointerException for null, so it works
            // as a null check.
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            // Bit n of presentMask is set when element n is read, so storeId sets 1 and lng sets
            // 32.
            int presentMask = 0;
            int orderTypeId = 0;
            String storeId = null;
            String shippingMethod = null;
            AddressDetails addressDetails = null;
            double lat = 0.0d;
            double lng = 0.0d;
            while (reading) {
                // A format may return elements in any order; -1 means no elements remain.
                int index = input.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        storeId = input.decodeStringElement(serialDescriptor, 0);
                        presentMask |= 1;
                        break;
                    case 1:
                        orderTypeId = input.decodeIntElement(serialDescriptor, 1);
                        presentMask |= 2;
                        break;
                    case 2:
                        shippingMethod = input.decodeStringElement(serialDescriptor, 2);
                        presentMask |= 4;
                        break;
                    case 3:
                        addressDetails = (AddressDetails) input.decodeNullableSerializableElement(serialDescriptor, 3, AddressDetails.$serializer.INSTANCE, addressDetails);
                        presentMask |= 8;
                        break;
                    case 4:
                        lat = input.decodeDoubleElement(serialDescriptor, 4);
                        presentMask |= 16;
                        break;
                    case 5:
                        lng = input.decodeDoubleElement(serialDescriptor, 5);
                        presentMask |= 32;
                        break;
                    default:
                        plc.g(index);
                        return null;
                }
            }
            input.endStructure(serialDescriptor);
            // Worked case: an input holding storeId, orderTypeId, shippingMethod and lat yields
            // mask 1 + 2 + 4 + 16 = 23. Since 23 & 7 is 7, construction succeeds, address stays
            // null and lng stays 0.0.
            return new CreateCartInput(presentMask, storeId, orderTypeId, shippingMethod, addressDetails, lat, lng);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, CreateCartInput createCartInput) {
            encoder.getClass();
            createCartInput.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            output.encodeStringElement(serialDescriptor, 0, createCartInput.storeId);
            output.encodeIntElement(serialDescriptor, 1, createCartInput.orderTypeId);
            output.encodeStringElement(serialDescriptor, 2, createCartInput.shippingMethod);
            // Optional fields are written only when they differ from their defaults, unless the format requests defaults.
            if (output.shouldEncodeElementDefault(serialDescriptor) || createCartInput.address != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 3, AddressDetails.$serializer.INSTANCE, createCartInput.address);
            }
            // Double.compare treats -0.0 as different from 0.0. So a lat of -0.0 is still written,
            // while exactly 0.0 is skipped and comes back as 0.0 through its unset bit.
            if (output.shouldEncodeElementDefault(serialDescriptor) || Double.compare(createCartInput.lat, 0.0d) != 0) {
                output.encodeDoubleElement(serialDescriptor, 4, createCartInput.lat);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor) || Double.compare(createCartInput.lng, 0.0d) != 0) {
                output.encodeDoubleElement(serialDescriptor, 5, createCartInput.lng);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped bridge for callers holding an Object; an argument that is not a
            // CreateCartInput fails with ClassCastException.
            serialize(encoder, (CreateCartInput) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Used by the serializer; each bit of presentMask marks a field read from the input, the first three are required.
    public CreateCartInput(int presentMask, String storeId, int orderTypeId, String shippingMethod, AddressDetails addressDetails, double lat, double lng) {
        // The mask 7 covers bits 0 to 2, which are storeId, orderTypeId and shippingMethod. If any
        // of them is missing, PluginExceptionsKt.throwMissingFieldException reports which ones. The throw null only satisfies the compiler
        // that this branch ends.
        if (7 != (presentMask & 7)) {
            PluginExceptionsKt.throwMissingFieldException(presentMask, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.storeId = storeId;
        this.orderTypeId = orderTypeId;
        this.shippingMethod = shippingMethod;
        // An unset bit forces the default even when a value was passed in. These defaults must
        // match the values serialize skips, or a round trip would change the object.
        if ((presentMask & 8) == 0) {
            this.address = null;
        } else {
            this.address = addressDetails;
        }
        if ((presentMask & 16) == 0) {
            this.lat = 0.0d;
        } else {
            this.lat = lat;
        }
        if ((presentMask & 32) == 0) {
            this.lng = 0.0d;
        } else {
            this.lng = lng;
        }
    }

    public final AddressDetails getAddress() {
        return this.address;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    public final int getOrderTypeId() {
        return this.orderTypeId;
    }

    public final String getShippingMethod() {
        return this.shippingMethod;
    }

    public final String getStoreId() {
        return this.storeId;
    }

    @Override
    public final int hashCode() {
        // A null address adds 0 and the hash of lng is added last. The result must stay consistent
        // with equals, which compares the same six fields.
        int result = tq7.g(k72.c(this.orderTypeId, this.storeId.hashCode() * 31, 31), 31, this.shippingMethod);
        AddressDetails addressDetails = this.address;
        int withLat = tq7.c(this.lat, (result + (addressDetails == null ? 0 : addressDetails.hashCode())) * 31, 31);
        return Double.hashCode(this.lng) + withLat;
    }

    @Override
    public final String toString() {
        String storeId = this.storeId;
        int orderTypeId = this.orderTypeId;
        String shippingMethod = this.shippingMethod;
        AddressDetails addressDetails = this.address;
        double lat = this.lat;
        double lng = this.lng;
        // StringBuilder.append prints a null address as "null", so this never throws for a missing
        // address.
        StringBuilder sb = new StringBuilder("CreateCartInput(storeId=");
        sb.append(storeId);
        sb.append(", orderTypeId=");
        sb.append(orderTypeId);
        sb.append(", shippingMethod=");
        sb.append(shippingMethod);
        sb.append(", address=");
        sb.append(addressDetails);
        sb.append(", lat=");
        sb.append(lat);
        sb.append(", lng=");
        sb.append(lng);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Direct constructor for building a request in code. storeId and shippingMethod are
     * null-checked through getClass, while address may be null.
     */
    public CreateCartInput(String storeId, int orderTypeId, String shippingMethod, AddressDetails addressDetails, double lat, double lng) {
        storeId.getClass();
        shippingMethod.getClass();
        this.storeId = storeId;
        this.orderTypeId = orderTypeId;
        this.shippingMethod = shippingMethod;
        this.address = addressDetails;
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * The third int argument is never read; address becomes null and both coordinates 0.0, which
     * are the values the serializer treats as absent.
     */
    public CreateCartInput(String storeId, int orderTypeId, int unused, String shippingMethod) {
        this(storeId, orderTypeId, shippingMethod, (AddressDetails) null, 0.0d, 0.0d);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateCartInput)) {
            return false;
        }
        CreateCartInput createCartInput = (CreateCartInput) obj;
        if (!Intrinsics.areEqual(this.storeId, createCartInput.storeId)) {
            return false;
        }
        if (this.orderTypeId != createCartInput.orderTypeId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shippingMethod, createCartInput.shippingMethod)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, createCartInput.address)) {
            return false;
        }
        // Double.compare makes NaN equal to NaN and keeps 0.0 and -0.0 apart, which matches
        // Double.hashCode so that equal objects hash alike.
        if (Double.compare(this.lat, createCartInput.lat) != 0) {
            return false;
        }
        return Double.compare(this.lng, createCartInput.lng) == 0;
    }
}

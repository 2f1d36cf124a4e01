/*
 * GiftProductArgs holds a required productId plus optional option selections, orderProductId,
 * points, sleeveOptionsId and orderCode; the nested OptionArg pairs two required strings
 * serialized as "id" and "title". Reading walks element indices, sets one bit per element seen and
 * hands the mask to a constructor. That constructor throws when productId is absent and gives any
 * other missing element its default: an empty map for selections and null otherwise. Writing
 * always emits productId but emits an optional element only when it differs from that default or
 * the encoder asks for defaults, so omitted elements read back as the values they had.
 */
package insomnia.core.navigation.args;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.BuiltinSerializers;
import unnamed.Collections;
import unnamed.Empty;
import unnamed.Equality;
import unnamed.GeneratedClassSerializer;
import unnamed.GeneratedDescriptor;
import unnamed.GiftOptionsFactory;
import unnamed.IntSerializers;
import unnamed.Lazies;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.PluginExceptions;
import unnamed.SerializableModel;
import unnamed.SerializationExceptions;
import unnamed.SerializerMarker;
import unnamed.StringSerializers;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;
import unnamed.Util;

@SerializableModel
public final class GiftProductArgs {
    public static final Companion Companion;
    public static final LazyValue[] serializers;

    public final String orderCode;

    public final String orderProductId;

    public final String productId;

    public final Integer sleeveOptionsId;

    /**
     * Falls back to Collections.EMPTY_MAP when missing from input, rather than to null.
     */
    public final Map selectedProductOptions;

    public final Integer points;

    /**
     * Holds one chosen option as two strings; the constructor taking the seen mask is the path the
     * serializer uses, and the two-string one is for direct use.
     */
    @SerializableModel
    public static final class OptionArg {
        public static final Companion Companion;

        public final String optionId;

        public final String optionTitle;

        @SerializerMarker
        public static final class $serializer implements GeneratedClassSerializer {

            private static final SerialDescriptor descriptor;

            public static final $serializer INSTANCE = new $serializer();

            public static final int $stable = 8;

            static {
                // Serial names are "id" and "title", not the Java field names, so input must use
                // those names; false marks both as required.
                GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("insomnia.core.navigation.args.GiftProductArgs.OptionArg", INSTANCE, 2);
                generatedDescriptor.addElement("id", false);
                generatedDescriptor.addElement("title", false);
                descriptor = generatedDescriptor;
            }

            private $serializer() {}

            @Override
            public final KSerializer[] childSerializers() {
                // Both elements use the plain, non-nullable string serializer, in index order: id,
                // then title.
                return new KSerializer[]{StringSerializers.serializer, StringSerializers.serializer};
            }

            @Override
            public final OptionArg deserialize(Decoder decoder) {
                SerialDescriptor serialDescriptor = getDescriptor();
                StructureDecoder structure = decoder.beginStructure(serialDescriptor);
                String optionId = null;
                boolean running = true;
                String optionTitle = null;
                int seen = 0;
                while (running) {
                    // The loop ends on -1; index 0 reads the id, index 1 the title, and anything
                    // else is rejected as unknown.
                    int index = structure.decodeElementIndex(serialDescriptor);
                    if (index == -1) {
                        running = false;
                    } else if (index == 0) {
                        optionId = structure.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                    } else {
                        if (index != 1) {
                            SerializationExceptions.throwUnknownField(index);
                            return null;
                        }
                        optionTitle = structure.decodeStringElement(serialDescriptor, 1);
                        seen |= 2;
                    }
                }
                structure.endStructure(serialDescriptor);
                // The mask goes in as the middle argument, matching this constructor's (optionId,
                // seen, optionTitle) order rather than the field order.
                return new OptionArg(optionId, seen, optionTitle);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public final void serialize(Encoder encoder, OptionArg arg) {
                SerialDescriptor serialDescriptor = $serializer.descriptor;
                StructureEncoder structure = encoder.beginStructure(serialDescriptor);
                // Both strings are always written, id first.
                structure.encodeStringElement(serialDescriptor, 0, arg.optionId);
                structure.encodeStringElement(serialDescriptor, 1, arg.optionTitle);
                structure.endStructure(serialDescriptor);
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return Empty.typeSerializers;
            }

            @Override
            public void serialize(Encoder encoder, Object o) {
                // Untyped entry point required by the serializer interface; it casts and
                // delegates, so a non-OptionArg argument raises ClassCastException.
                serialize(encoder, (OptionArg) o);
            }
        }

        public static final class Companion {
            public final KSerializer serializer() {
                return $serializer.INSTANCE;
            }
        }

        static {
            Companion = new Companion();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OptionArg)) {
                return false;
            }
            OptionArg optionArg = (OptionArg) other;
            if (!Equality.areEqual(this.optionId, optionArg.optionId) || !Equality.areEqual(this.optionTitle, optionArg.optionTitle)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Computes hash(optionId) * 31 + hash(optionTitle) with no null guard, so both fields
            // must be non-null when hashing.
            return this.optionTitle.hashCode() + (this.optionId.hashCode() * 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("OptionArg(id=");
            sb.append(this.optionId);
            sb.append(", title=");
            sb.append(this.optionTitle);
            sb.append(")");
            return sb.toString();
        }

        // Used by the serializer; each bit of seen marks a field that was present in the input.
        public OptionArg(String optionId, int seen, String optionTitle) {
            // Requires bits 1 and 2: a title without an id gives seen 2, 2 & 3 = 2, and
            // throwMissingField reports the id as missing.
            if (3 != (seen & 3)) {
                PluginExceptions.throwMissingField(seen, 3, $serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.optionId = optionId;
            this.optionTitle = optionTitle;
        }

        /**
         * Direct constructor with no presence check.
         */
        public OptionArg(String optionId, String optionTitle) {
            this.optionId = optionId;
            this.optionTitle = optionTitle;
        }
    }

    @SerializerMarker
    public static final class $serializer implements GeneratedClassSerializer {

        private static final SerialDescriptor descriptor;

        public static final $serializer INSTANCE = new $serializer();

        public static final int $stable = 8;

        static {
            // Element order fixes the indices used everywhere below: 0 productId, 1
            // selectedProductOptions, 2 orderProductId, 3 points, 4 sleeveOptionsId, 5 orderCode.
            // Only productId is marked required (false); the rest are optional (true).
            GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("insomnia.core.navigation.args.GiftProductArgs", INSTANCE, 6);
            generatedDescriptor.addElement("productId", false);
            generatedDescriptor.addElement("selectedProductOptions", true);
            generatedDescriptor.addElement("orderProductId", true);
            generatedDescriptor.addElement("points", true);
            generatedDescriptor.addElement("sleeveOptionsId", true);
            generatedDescriptor.addElement("orderCode", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Index order matters: productId and the options map are non-nullable, the map's
            // serializer comes from lazy slot 1, and the four trailing elements are wrapped to
            // accept null.
            return new KSerializer[]{StringSerializers.serializer, (KSerializer) GiftProductArgs.serializers[1].getValue(), BuiltinSerializers.nullable((KSerializer) StringSerializers.serializer), BuiltinSerializers.nullable((KSerializer) IntSerializers.serializer), BuiltinSerializers.nullable((KSerializer) IntSerializers.serializer), BuiltinSerializers.nullable((KSerializer) StringSerializers.serializer)};
        }

        @Override
        public final GiftProductArgs deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = getDescriptor();
            StructureDecoder structure = decoder.beginStructure(serialDescriptor);
            LazyValue[] lazySerializers = GiftProductArgs.serializers;
            boolean running = true;
            String productId = null;
            int seen = 0;
            String orderProductId = null;
            Map selectedProductOptions = null;
            Integer points = null;
            Integer sleeveOptionsId = null;
            String orderCode = null;
            while (running) {
                int index = structure.decodeElementIndex(serialDescriptor);
                // Each case sets its bit (1, 2, 4, 8, 16 or 32) by element index, so the mask
                // records exactly which elements arrived regardless of order; -1 ends the loop and
                // any other index is rejected as unknown.
                switch (index) {
                    case -1:
                        running = false;
                        break;
                    case 0:
                        productId = structure.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        seen |= 2;
                        // Unlike the other optional fields, the map is decoded as a non-null
                        // element, using the serializer held in slot 1.
                        selectedProductOptions = (Map) structure.decodeSerializableElement(serialDescriptor, 1, (KSerializer) lazySerializers[1].getValue(), selectedProductOptions);
                        break;
                    case 2:
                        seen |= 4;
                        orderProductId = (String) structure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializers.serializer, orderProductId);
                        break;
                    case 3:
                        seen |= 8;
                        points = (Integer) structure.decodeNullableSerializableElement(serialDescriptor, 3, IntSerializers.serializer, points);
                        break;
                    case 4:
                        seen |= 16;
                        sleeveOptionsId = (Integer) structure.decodeNullableSerializableElement(serialDescriptor, 4, IntSerializers.serializer, sleeveOptionsId);
                        break;
                    case 5:
                        seen |= 32;
                        orderCode = (String) structure.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializers.serializer, orderCode);
                        break;
                    default:
                        SerializationExceptions.throwUnknownField(index);
                        return null;
                }
            }
            structure.endStructure(serialDescriptor);
            // Arguments follow descriptor order, not field declaration order, so the map comes
            // second and orderCode last.
            return new GiftProductArgs(seen, productId, selectedProductOptions, orderProductId, points, sleeveOptionsId, orderCode);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, GiftProductArgs args) {
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            StructureEncoder structure = encoder.beginStructure(serialDescriptor);
            LazyValue[] lazySerializers = GiftProductArgs.serializers;
            // productId is written unconditionally because the reader requires it.
            structure.encodeStringElement(serialDescriptor, 0, args.productId);
            // Optional fields are written only when they differ from their defaults, unless defaults are requested.
            if (structure.shouldEncodeElementDefault(serialDescriptor) || !Equality.areEqual(args.selectedProductOptions, Collections.EMPTY_MAP)) {
                // The map's default is Collections.EMPTY_MAP, the same value the seen-mask
                // constructor fills in, so omitting it here loses nothing when it is read back.
                structure.encodeSerializableElement(serialDescriptor, 1, (KSerializer) lazySerializers[1].getValue(), args.selectedProductOptions);
            }
            // For the nullable fields the default is null, so each is skipped when null; the
            // shouldEncodeElementDefault check is repeated for each element with the same
            // descriptor.
            if (structure.shouldEncodeElementDefault(serialDescriptor) || args.orderProductId != null) {
                structure.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializers.serializer, args.orderProductId);
            }
            if (structure.shouldEncodeElementDefault(serialDescriptor) || args.points != null) {
                structure.encodeNullableSerializableElement(serialDescriptor, 3, IntSerializers.serializer, args.points);
            }
            if (structure.shouldEncodeElementDefault(serialDescriptor) || args.sleeveOptionsId != null) {
                structure.encodeNullableSerializableElement(serialDescriptor, 4, IntSerializers.serializer, args.sleeveOptionsId);
            }
            if (structure.shouldEncodeElementDefault(serialDescriptor) || args.orderCode != null) {
                structure.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializers.serializer, args.orderCode);
            }
            structure.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return Empty.typeSerializers;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Casts and delegates to the typed serialize; a non-GiftProductArgs argument fails
            // with ClassCastException.
            serialize(encoder, (GiftProductArgs) o);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    static {
        // Only slot 1, the options map, holds a LazyValue, built by a GiftOptionsFactory in
        // PUBLICATION mode; the other five slots stay null because their serializers are fixed.
        serializers = new LazyValue[]{null, Lazies.lazy(LazyMode.PUBLICATION, new GiftOptionsFactory(26)), null, null, null, null};
        Companion = new Companion();
    }

    public final String getOrderCode() {
        return this.orderCode;
    }

    public final String getOrderProductId() {
        return this.orderProductId;
    }

    public final Integer getPoints() {
        return this.points;
    }

    public final Map getSelectedProductOptions() {
        return this.selectedProductOptions;
    }

    /**
     * Compares all six fields with Equality.areEqual in descriptor order, the same fields hashCode
     * folds in.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GiftProductArgs)) {
            return false;
        }
        GiftProductArgs giftProductArgs = (GiftProductArgs) other;
        if (!Equality.areEqual(this.productId, giftProductArgs.productId) || !Equality.areEqual(this.selectedProductOptions, giftProductArgs.selectedProductOptions) || !Equality.areEqual(this.orderProductId, giftProductArgs.orderProductId) || !Equality.areEqual(this.points, giftProductArgs.points) || !Equality.areEqual(this.sleeveOptionsId, giftProductArgs.sleeveOptionsId) || !Equality.areEqual(this.orderCode, giftProductArgs.orderCode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds with hash(productId) * 31 and folds in the options map through Util.combineHash;
        // each later field adds its hash, 0 when null, and is multiplied by 31 before the next, in
        // descriptor order.
        int combined = Util.combineHash(this.productId.hashCode() * 31, this.selectedProductOptions, 31);
        String orderProductId = this.orderProductId;
        int hashCode = (combined + (orderProductId == null ? 0 : orderProductId.hashCode())) * 31;
        Integer points = this.points;
        int hashCode2 = (hashCode + (points == null ? 0 : points.hashCode())) * 31;
        Integer sleeveOptionsId = this.sleeveOptionsId;
        int hashCode3 = (hashCode2 + (sleeveOptionsId == null ? 0 : sleeveOptionsId.hashCode())) * 31;
        String orderCode = this.orderCode;
        return hashCode3 + (orderCode != null ? orderCode.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GiftProductArgs(productId=");
        sb.append(this.productId);
        sb.append(", selectedProductOptions=");
        sb.append(this.selectedProductOptions);
        sb.append(", orderProductId=");
        sb.append(this.orderProductId);
        sb.append(", points=");
        sb.append(this.points);
        sb.append(", sleeveOptionsId=");
        sb.append(this.sleeveOptionsId);
        sb.append(", orderCode=");
        sb.append(this.orderCode);
        sb.append(")");
        return sb.toString();
    }

    // Used by the serializer; each bit of seen marks a field that was present in the input.
    public GiftProductArgs(int seen, String productId, Map selectedProductOptions, String orderProductId, Integer points, Integer sleeveOptionsId, String orderCode) {
        // Only bit 1, productId, is mandatory: input holding just points gives seen 8, 8 & 1 = 0,
        // and throwMissingField reports productId.
        if (1 != (seen & 1)) {
            PluginExceptions.throwMissingField(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.productId = productId;
        // Absent elements take their defaults rather than the decoder's placeholder nulls: for
        // productId plus points, seen is 1 | 8 = 9, so the map becomes EMPTY_MAP, points is kept,
        // and orderProductId, sleeveOptionsId and orderCode become null.
        if ((seen & 2) == 0) {
            this.selectedProductOptions = Collections.EMPTY_MAP;
        } else {
            this.selectedProductOptions = selectedProductOptions;
        }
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
            this.sleeveOptionsId = null;
        } else {
            this.sleeveOptionsId = sleeveOptionsId;
        }
        if ((seen & 32) == 0) {
            this.orderCode = null;
        } else {
            this.orderCode = orderCode;
        }
    }

    /**
     * Direct constructor that applies no defaults; the map is taken as a LinkedHashMap and every
     * argument is stored as given.
     */
    public GiftProductArgs(String productId, LinkedHashMap selectedProductOptions, String orderProductId, Integer points, Integer sleeveOptionsId, String orderCode) {
        this.productId = productId;
        this.selectedProductOptions = selectedProductOptions;
        this.orderProductId = orderProductId;
        this.points = points;
        this.sleeveOptionsId = sleeveOptionsId;
        this.orderCode = orderCode;
    }
}

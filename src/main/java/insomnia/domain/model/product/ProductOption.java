/*
 * Holds a product option as twelve immutable fields, covering pricing, option limits, option lists
 * and size-chart data, and provides its kotlinx.serialization serializer. The static serializers
 * array lazily supplies serializers for the three list fields at the same indices the descriptor
 * uses. Its deserialize method records each element read as a bit in a mask and hands it to the
 * bitmask constructor. That constructor fills missing fields with defaults: 0.0, empty strings,
 * Integer.MAX_VALUE for maxOptions, 0 for minOptions, EmptyList.INSTANCE for lists and null for
 * sizeChartHeader. Its serialize method omits fields equal to those same defaults unless the
 * format requests defaults, so omitted values decode back unchanged. Two further constructors
 * build instances directly, one choosing defaults through its own bit mask.
 */
package insomnia.domain.model.product;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.co9;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.LazyKt;
import unnamed.k72;
import unnamed.lm7;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.LazyThreadSafetyMode;
import unnamed.plc;
import kotlin.collections.EmptyList;
import kotlin.Lazy;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.sj3;
import unnamed.tq7;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.vkc;
import kotlin.jvm.internal.Intrinsics;
import unnamed.xk2;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class ProductOption {
    public static final Companion Companion = new Companion();
    /**
     * Indexed by descriptor element. Only slots 6, 8 and 11 (defaultOptions, options, sizeChart)
     * hold a Lazy and the rest are null, so childSerializers, deserialize and serialize read only
     * those three slots.
     */
    public static final Lazy[] serializers;
    public final String id;
    public final double price;
    public final String header;
    public final String groupId;
    public final int maxOptions;
    public final int minOptions;
    public final List defaultOptions;
    public final String groupTitle;
    public final List options;
    public final String optionGroupType;
    public final SizeChartHeader sizeChartHeader;
    public final List sizeChart;

    // Lazily created serializers for the list fields.
    static {
        lm7 defaultOptionsFactory = new lm7(28);
        // PUBLICATION lets concurrent first calls each run a factory but publishes a single result
        // to every caller.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        serializers = new Lazy[]{null, null, null, null, null, null, LazyKt.lazy(mode, defaultOptionsFactory), null,
                LazyKt.lazy(mode, new lm7(29)), null, null, LazyKt.lazy(mode, new co9(0))};
    }

    // Used by the generated serializer; each bit of seen marks a field that was present.
    public ProductOption(int seen, String id, double price, String header, String groupId, int maxOptions,
            int minOptions, List defaultOptions, String groupTitle, List options, String optionGroupType,
            SizeChartHeader sizeChartHeader, List sizeChart) {
        // Bit 0 marks id, the only required element; without it PluginExceptionsKt.throwMissingFieldException raises the missing-field
        // error using the descriptor.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        if ((seen & 2) == 0) {
            this.price = 0.0;
        } else {
            this.price = price;
        }
        if ((seen & 4) == 0) {
            this.header = "";
        } else {
            this.header = header;
        }
        if ((seen & 8) == 0) {
            this.groupId = "";
        } else {
            this.groupId = groupId;
        }
        // maxOptions defaults to Integer.MAX_VALUE rather than 0. With seen = 0x103 (id, price and
        // options read), maxOptions becomes Integer.MAX_VALUE, minOptions 0, header, groupId,
        // groupTitle and optionGroupType "", sizeChartHeader null, and the other two lists
        // EmptyList.INSTANCE.
        if ((seen & 0x10) == 0) {
            this.maxOptions = Integer.MAX_VALUE;
        } else {
            this.maxOptions = maxOptions;
        }
        if ((seen & 0x20) == 0) {
            this.minOptions = 0;
        } else {
            this.minOptions = minOptions;
        }
        // Absent lists share the single EmptyList.INSTANCE instance, which is also what serialize compares
        // against when deciding to skip a list.
        int defaultOptionsSeen = seen & 0x40;
        EmptyList emptyList = EmptyList.INSTANCE;
        if (defaultOptionsSeen == 0) {
            this.defaultOptions = emptyList;
        } else {
            this.defaultOptions = defaultOptions;
        }
        if ((seen & 0x80) == 0) {
            this.groupTitle = "";
        } else {
            this.groupTitle = groupTitle;
        }
        if ((seen & 0x100) == 0) {
            this.options = emptyList;
        } else {
            this.options = options;
        }
        if ((seen & 0x200) == 0) {
            this.optionGroupType = "";
        } else {
            this.optionGroupType = optionGroupType;
        }
        // sizeChartHeader is the only field whose default is null.
        if ((seen & 0x400) == 0) {
            this.sizeChartHeader = null;
        } else {
            this.sizeChartHeader = sizeChartHeader;
        }
        if ((seen & 0x800) == 0) {
            this.sizeChart = emptyList;
            return;
        }
        this.sizeChart = sizeChart;
    }

    public final String getGroupId() {
        return groupId;
    }

    public final String getGroupTitle() {
        return groupTitle;
    }

    public final String getId() {
        return id;
    }

    public final int getMaxOptions() {
        return maxOptions;
    }

    public final int getMinOptions() {
        return minOptions;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProductOption)) {
            return false;
        }
        ProductOption option = (ProductOption) o;
        if (!Intrinsics.areEqual(id, option.id)) {
            return false;
        }
        // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(price, option.price) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(header, option.header)) {
            return false;
        }
        if (!Intrinsics.areEqual(groupId, option.groupId)) {
            return false;
        }
        if (maxOptions != option.maxOptions) {
            return false;
        }
        if (minOptions != option.minOptions) {
            return false;
        }
        // List equality compares elements in order, so an empty list of another class and
        // EmptyList.INSTANCE count as equal here.
        if (!Intrinsics.areEqual(defaultOptions, option.defaultOptions)) {
            return false;
        }
        if (!Intrinsics.areEqual(groupTitle, option.groupTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(options, option.options)) {
            return false;
        }
        if (!Intrinsics.areEqual(optionGroupType, option.optionGroupType)) {
            return false;
        }
        // A null sizeChartHeader equals only another null, through Intrinsics.areEqual.
        if (!Intrinsics.areEqual(sizeChartHeader, option.sizeChartHeader)) {
            return false;
        }
        if (!Intrinsics.areEqual(sizeChart, option.sizeChart)) {
            return false;
        }
        return true;
    }

    public final List getOptions() {
        return options;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order, passing 31 at each step, starting from
        // id.hashCode() * 31. The hash covers the same fields that equals compares.
        int result = id.hashCode() * 31;
        int withGroupId = tq7.g(tq7.g(tq7.c(price, result, 31), 31, header), 31, groupId);
        int withMaxOptions = k72.c(maxOptions, withGroupId, 31);
        int withOptionGroupType = tq7.g(vkc.b(tq7.g(vkc.b(k72.c(minOptions, withMaxOptions, 31), 31, defaultOptions),
                31, groupTitle), 31, options), 31, optionGroupType);
        SizeChartHeader chartHeader = this.sizeChartHeader;
        // A null sizeChartHeader contributes 0. The hash of sizeChart is then added last without a
        // further multiply.
        int withHeader = (withOptionGroupType + (chartHeader == null ? 0 : chartHeader.hashCode())) * 31;
        return sizeChart.hashCode() + withHeader;
    }

    @Override
    public final String toString() {
        // Prints all twelve fields in declaration order. The first four labels go through xk2.m
        // and vkc.h, and the rest are appended directly.
        StringBuilder builder = xk2.m("ProductOption(id=", id, ", price=", price);
        vkc.h(builder, ", header=", header, ", groupId=", groupId);
        return builder.append(", maxOptions=").append(maxOptions).append(", minOptions=").append(minOptions)
                .append(", defaultOptions=").append(defaultOptions).append(", groupTitle=").append(groupTitle)
                .append(", options=").append(options).append(", optionGroupType=").append(optionGroupType)
                .append(", sizeChartHeader=").append(sizeChartHeader).append(", sizeChart=").append(sizeChart)
                .append(")").toString();
    }

    public ProductOption(String id, double price, String header, String groupId, int maxOptions, int minOptions,
            List defaultOptions, String groupTitle, List options, String optionGroupType,
            SizeChartHeader sizeChartHeader, List sizeChart) {
        // Each getClass() call on a reference argument throws NullPointerException when that
        // argument is null. price and the two ints are primitives, and sizeChartHeader is not
        // checked, so it is the only argument that may be null.
        id.getClass();
        header.getClass();
        groupId.getClass();
        defaultOptions.getClass();
        groupTitle.getClass();
        options.getClass();
        optionGroupType.getClass();
        sizeChart.getClass();
        this.id = id;
        this.price = price;
        this.header = header;
        this.groupId = groupId;
        this.maxOptions = maxOptions;
        this.minOptions = minOptions;
        this.defaultOptions = defaultOptions;
        this.groupTitle = groupTitle;
        this.options = options;
        this.optionGroupType = optionGroupType;
        this.sizeChartHeader = sizeChartHeader;
        this.sizeChart = sizeChart;
    }

    // Each set bit of defaults replaces the matching argument with its default value.
    public ProductOption(String id, double price, String header, String groupId, int maxOptions, int minOptions,
            String groupTitle, List options, String optionGroupType, int defaults) {
        // Bit positions match the descriptor indices, from 0x2 for price up to 0x200 for
        // optionGroupType. defaultOptions, sizeChartHeader and sizeChart are not parameters and
        // always get EmptyList.INSTANCE, null and EmptyList.INSTANCE; bit 0x1 has no effect
        // because id is always passed through. For defaults = 0x12, price becomes 0.0 and
        // maxOptions Integer.MAX_VALUE while the other arguments are kept.
        this(id, (defaults & 2) != 0 ? 0.0 : price, (defaults & 4) != 0 ? "" : header,
                (defaults & 8) != 0 ? "" : groupId, (defaults & 0x10) != 0 ? Integer.MAX_VALUE : maxOptions,
                (defaults & 0x20) != 0 ? 0 : minOptions, EmptyList.INSTANCE, (defaults & 0x80) != 0 ? "" : groupTitle,
                (defaults & 0x100) != 0 ? EmptyList.INSTANCE : options, (defaults & 0x200) != 0 ? "" : optionGroupType, null,
                EmptyList.INSTANCE);
    }

    @sj3
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Element indices follow the order of the addElement calls, id 0 through sizeChart 11,
            // and index i maps to bit 1 << i in the deserialize mask. Only id is marked
            // non-optional, matching the bit-0 check in the bitmask constructor. The count 12 must
            // equal the number of elements added.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("insomnia.domain.model.product.ProductOption", INSTANCE, 12);
            pluginDescriptor.addElement("id", false);
            pluginDescriptor.addElement("price", true);
            pluginDescriptor.addElement("header", true);
            pluginDescriptor.addElement("groupId", true);
            pluginDescriptor.addElement("maxOptions", true);
            pluginDescriptor.addElement("minOptions", true);
            pluginDescriptor.addElement("defaultOptions", true);
            pluginDescriptor.addElement("groupTitle", true);
            pluginDescriptor.addElement("options", true);
            pluginDescriptor.addElement("optionGroupType", true);
            pluginDescriptor.addElement("sizeChartHeader", true);
            pluginDescriptor.addElement("sizeChart", true);
            descriptor = pluginDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializers = ProductOption.serializers;
            // Slots match the descriptor indices. The list slots come from
            // ProductOption.serializers, and calling getValue here creates those serializers on
            // first use.
            Object[] result = new KSerializer[12];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            result[0] = stringSerializer;
            result[1] = DoubleSerializer.INSTANCE;
            result[2] = stringSerializer;
            result[3] = stringSerializer;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            result[4] = intSerializer;
            result[5] = intSerializer;
            result[6] = lazySerializers[6].getValue();
            result[7] = stringSerializer;
            result[8] = lazySerializers[8].getValue();
            result[9] = stringSerializer;
            // BuiltinSerializersKt.getNullable makes the SizeChartHeader serializer accept null, matching its null default.
            result[10] = BuiltinSerializersKt.getNullable(SizeChartHeader.$serializer.INSTANCE);
            result[11] = lazySerializers[11].getValue();
            return (KSerializer[]) result;
        }

        @Override
        public final ProductOption deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            Lazy[] lazySerializers = ProductOption.serializers;
            // These locals are placeholders. The constructor ignores any whose bit stays unset and
            // applies the field default instead.
            double price = 0.0;
            List sizeChart = null;
            SizeChartHeader sizeChartHeader = null;
            int reading = 1;
            List defaultOptions = null;
            List options = null;
            int seen = 0;
            String id = null;
            String header = null;
            String groupId = null;
            int maxOptions = 0;
            int minOptions = 0;
            String groupTitle = null;
            String optionGroupType = null;
            while (reading != 0) {
                int index = composite.decodeElementIndex(descriptor);
                switch (index) {
                    // -1 is CompositeDecoder.DECODE_DONE and ends the loop; each other case reads
                    // one element and sets its bit.
                    case -1:
                        reading = 0;
                        break;
                    case 0:
                        id = composite.decodeStringElement(descriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        price = composite.decodeDoubleElement(descriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        header = composite.decodeStringElement(descriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        groupId = composite.decodeStringElement(descriptor, 3);
                        seen |= 8;
                        break;
                    case 4:
                        maxOptions = composite.decodeIntElement(descriptor, 4);
                        seen |= 0x10;
                        break;
                    case 5:
                        minOptions = composite.decodeIntElement(descriptor, 5);
                        seen |= 0x20;
                        break;
                    case 6:
                        // The value decoded so far (null on first occurrence) is passed as the
                        // previous value in case the element appears again in the input.
                        defaultOptions = (List) composite.decodeSerializableElement(descriptor, 6, (KSerializer) lazySerializers[6].getValue(),
                                defaultOptions);
                        seen |= 0x40;
                        break;
                    case 7:
                        groupTitle = composite.decodeStringElement(descriptor, 7);
                        seen |= 0x80;
                        break;
                    case 8:
                        options = (List) composite.decodeSerializableElement(descriptor, 8, (KSerializer) lazySerializers[8].getValue(),
                                options);
                        seen |= 0x100;
                        break;
                    case 9:
                        optionGroupType = composite.decodeStringElement(descriptor, 9);
                        seen |= 0x200;
                        break;
                    case 10:
                        // An explicit null is accepted and still sets bit 0x400; the constructor
                        // then stores null, the same result as when the element is absent.
                        sizeChartHeader = (SizeChartHeader) composite.decodeNullableSerializableElement(descriptor, 10,
                                SizeChartHeader.$serializer.INSTANCE, sizeChartHeader);
                        seen |= 0x400;
                        break;
                    case 11:
                        sizeChart = (List) composite.decodeSerializableElement(descriptor, 11, (KSerializer) lazySerializers[11].getValue(),
                                sizeChart);
                        seen |= 0x800;
                        break;
                    default:
                        // Any index outside 0..11 is handed to plc.g and no object is built.
                        plc.g(index);
                        return null;
                }
            }
            composite.endStructure(descriptor);
            // The argument order here matches the bitmask constructor's parameter list, not the
            // order in which elements were read.
            return new ProductOption(seen, id, price, header, groupId, maxOptions, minOptions, defaultOptions,
                    groupTitle, options, optionGroupType, sizeChartHeader, sizeChart);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ProductOption option) {
            encoder.getClass();
            option.getClass();
            // Field values are copied into locals before encoding. Only id is written
            // unconditionally, because it is the one required element.
            List sizeChart = option.sizeChart;
            SizeChartHeader sizeChartHeader = option.sizeChartHeader;
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            Lazy[] lazySerializers = ProductOption.serializers;
            String id = option.id;
            String optionGroupType = option.optionGroupType;
            List options = option.options;
            String groupTitle = option.groupTitle;
            List defaultOptions = option.defaultOptions;
            int minOptions = option.minOptions;
            int maxOptions = option.maxOptions;
            String groupId = option.groupId;
            String header = option.header;
            double price = option.price;
            composite.encodeStringElement(descriptor, 0, id);
            // Fields equal to their defaults are skipped unless the format asks for all of them.
            if (composite.shouldEncodeElementDefault(descriptor) || Double.compare(price, 0.0) != 0) {
                // Because of Double.compare, -0.0 counts as non-default and is written, while 0.0
                // is skipped.
                composite.encodeDoubleElement(descriptor, 1, price);
            }
            if (composite.shouldEncodeElementDefault(descriptor) || !Intrinsics.areEqual(header, "")) {
                composite.encodeStringElement(descriptor, 2, header);
            }
            if (composite.shouldEncodeElementDefault(descriptor) || !Intrinsics.areEqual(groupId, "")) {
                composite.encodeStringElement(descriptor, 3, groupId);
            }
            // maxOptions is compared against Integer.MAX_VALUE, its decode default, so a
            // maxOptions of 0 is written and one of Integer.MAX_VALUE is not.
            if (composite.shouldEncodeElementDefault(descriptor) || maxOptions != Integer.MAX_VALUE) {
                composite.encodeIntElement(descriptor, 4, maxOptions);
            }
            if (composite.shouldEncodeElementDefault(descriptor) || minOptions != 0) {
                composite.encodeIntElement(descriptor, 5, minOptions);
            }
            // emptyList is the shared EmptyList.INSTANCE instance, and the checks below skip a list that equals
            // it, so an empty list is omitted and decoded back as EmptyList.INSTANCE.
            boolean encodeDefaults = composite.shouldEncodeElementDefault(descriptor);
            EmptyList emptyList = EmptyList.INSTANCE;
            if (encodeDefaults || !Intrinsics.areEqual(defaultOptions, emptyList)) {
                composite.encodeSerializableElement(descriptor, 6, (KSerializer) lazySerializers[6].getValue(), defaultOptions);
            }
            if (composite.shouldEncodeElementDefault(descriptor) || !Intrinsics.areEqual(groupTitle, "")) {
                composite.encodeStringElement(descriptor, 7, groupTitle);
            }
            if (composite.shouldEncodeElementDefault(descriptor) || !Intrinsics.areEqual(options, emptyList)) {
                composite.encodeSerializableElement(descriptor, 8, (KSerializer) lazySerializers[8].getValue(), options);
            }
            if (composite.shouldEncodeElementDefault(descriptor) || !Intrinsics.areEqual(optionGroupType, "")) {
                composite.encodeStringElement(descriptor, 9, optionGroupType);
            }
            // sizeChartHeader is skipped only when it is null. When the format requests defaults,
            // encodeNullableSerializableElement writes the null itself.
            if (composite.shouldEncodeElementDefault(descriptor) || sizeChartHeader != null) {
                composite.encodeNullableSerializableElement(descriptor, 10, SizeChartHeader.$serializer.INSTANCE, sizeChartHeader);
            }
            if (composite.shouldEncodeElementDefault(descriptor) || !Intrinsics.areEqual(sizeChart, emptyList)) {
                composite.encodeSerializableElement(descriptor, 11, (KSerializer) lazySerializers[11].getValue(), sizeChart);
            }
            composite.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // ProductOption has no type parameters, so there are no argument serializers to
            // report.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Bridges the untyped KSerializer call to the typed overload; an object of another
            // class fails the cast.
            serialize(encoder, (ProductOption) o);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the shared singleton rather than a new serializer each time.
            return $serializer.INSTANCE;
        }
    }
}

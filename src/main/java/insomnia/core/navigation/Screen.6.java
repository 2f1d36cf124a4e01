package insomnia.core.navigation;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.DefaultConstructorMarker;
import unnamed.Equality;
import unnamed.FieldErrors;
import unnamed.Errors;
import unnamed.Generated;
import unnamed.GeneratedSerializer;
import unnamed.IntSerializers;
import unnamed.Lazies;
import unnamed.LazyModes;
import unnamed.Lazy;
import unnamed.ObjectSerializer;
import unnamed.NoTypeParameters;
import unnamed.PluginDescriptor;
import unnamed.ScreenSerializerProvider;
import unnamed.SerializationConstructorMarker;
import unnamed.Serializable;
import unnamed.Serializers;
import unnamed.StringBuilders;
import unnamed.StringSerializers;
import unnamed.Strings;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;
import unnamed.ToStringBuilders;

/**
 * Navigation route definitions; every route is serializable.
 */
@Serializable
public interface Screen {

    default String getScreenName() {
        return getClass().getSimpleName();
    }

    @Serializable
    public static final class Products implements Screen {
        private final String slug;

        public final String getSlug() {
            return slug;
        }

        public Products(String slug) {
            this.slug = slug;
        }

        public Products(int seen0, String slug, SerializationConstructorMarker serializationConstructorMarker) {
            if (((seen0 & 1) == 0)) {
                FieldErrors.throwMissingField(seen0, 1, $serializer.INSTANCE.getDescriptor());
            }

            this.slug = slug;
        }

        public static final void write$Self$navigation(Screen.Products $this, StructureEncoder output,
                SerialDescriptor tags) {
            output.encodeStringElement(tags, 0, $this.slug);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else {
                if (!(o instanceof Products)) {
                    return false;
                }

                Products products = (Products) o;
                if (!Equality.equal(slug, products.slug)) {
                    return false;
                }

                return true;
            }
        }

        @Override
        public String getScreenName() {
            return Screen.super.getScreenName();
        }

        @Override
        public int hashCode() {
            return slug.hashCode();
        }

        @Override
        public String toString() {
            return Strings.concat("Products(slug=", slug, ")");
        }

        @Generated
        public static final class $serializer implements GeneratedSerializer {
            public static final $serializer INSTANCE = new $serializer();
            public static final int $stable;
            private static final SerialDescriptor descriptor;

            static {
                $stable = 8;
                PluginDescriptor pluginDescriptor = new PluginDescriptor(
                        "insomnia.core.navigation.Screen.Products", INSTANCE, 1);

                pluginDescriptor.addElement("slug", false);

                descriptor = pluginDescriptor;
            }

            private $serializer() {
            }

            @Override
            public KSerializer[] childSerializers() {
                return new KSerializer[]{
                        StringSerializers.INSTANCE
                };
            }

            @Override
            public Screen.Products deserialize(Decoder decoder) {
                boolean decoding = true;
                int seen = 0;
                decoder.getClass();
                SerialDescriptor descriptor = $serializer.descriptor;

                StructureDecoder structureDecoder = decoder.beginStructure(descriptor);
                String slug = null;
                while (decoding) {
                    int index = structureDecoder.decodeElementIndex(descriptor);
                    if (index == -1) {
                        decoding = false;
                    } else if (index == 0) {
                        slug = structureDecoder.decodeStringElement(descriptor, 0);
                        seen |= 1;
                    } else {
                        Errors.unknownIndex(index);
                        return null;
                    }
                }
                structureDecoder.endStructure(descriptor);
                return new Screen.Products(seen, slug, null);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public void serialize(Encoder encoder, Screen.Products value) {
                SerialDescriptor serialDescriptor;
                encoder.getClass();
                value.getClass();
                serialDescriptor = descriptor;
                StructureEncoder structureEncoder = encoder.beginStructure(serialDescriptor);
                Screen.Products.write$Self$navigation(value, structureEncoder, serialDescriptor);
                structureEncoder.endStructure(serialDescriptor);
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return NoTypeParameters.EMPTY_SERIALIZERS;
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (Screen.Products) value);
            }
        }

        public static final Screen.Products.Companion Companion = new Screen.Products.Companion(null);

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            private Companion() {
            }

            public final KSerializer serializer() {
                return Products.$serializer.INSTANCE;
            }
        }
    }

    @Serializable
    public static final class Profile implements Screen {
        public static final Screen.Profile INSTANCE = new Screen.Profile();

        // The serializer is built on first use.
        private static final Lazy $cachedSerializer$delegate;

        static {
            ScreenSerializerProvider provider = new ScreenSerializerProvider(10);
            $cachedSerializer$delegate = Lazies.lazy(LazyModes.PUBLICATION, provider);
        }

        private Profile() {
        }

        public final KSerializer serializer() {
            return get$cachedSerializer();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Profile)) {
                return false;
            }
            return true;
        }

        @Override
        public String getScreenName() {
            return Screen.super.getScreenName();
        }

        @Override
        public int hashCode() {
            return -234726426;
        }

        @Override
        public String toString() {
            return "Profile";
        }

        private static final KSerializer _init_$_anonymous_() {
            return new ObjectSerializer("insomnia.core.navigation.Screen.Profile",
                    INSTANCE,
                    new Annotation[0]);
        }

        public static KSerializer createSerializer() {
            return _init_$_anonymous_();
        }

        private final KSerializer get$cachedSerializer() {
            return (KSerializer) $cachedSerializer$delegate.getValue();
        }
    }

    @Serializable
    public static final class ResetPassword implements Screen {
        public static final Screen.ResetPassword INSTANCE = new Screen.ResetPassword();

        // The serializer is built on first use.
        private static final Lazy $cachedSerializer$delegate;

        static {
            ScreenSerializerProvider provider = new ScreenSerializerProvider(11);
            $cachedSerializer$delegate = Lazies.lazy(LazyModes.PUBLICATION, provider);
        }

        private ResetPassword() {
        }

        public final KSerializer serializer() {
            return get$cachedSerializer();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ResetPassword)) {
                return false;
            }
            return true;
        }

        @Override
        public String getScreenName() {
            return Screen.super.getScreenName();
        }

        @Override
        public int hashCode() {
            return 406187399;
        }

        @Override
        public String toString() {
            return "ResetPassword";
        }

        private static final KSerializer _init_$_anonymous_() {
            return new ObjectSerializer("insomnia.core.navigation.Screen.ResetPassword",
                    INSTANCE,
                    new Annotation[0]);
        }

        public static KSerializer createSerializer() {
            return _init_$_anonymous_();
        }

        private final KSerializer get$cachedSerializer() {
            return (KSerializer) $cachedSerializer$delegate.getValue();
        }
    }

    @Serializable
    public static final class Rewards implements Screen {
        public static final Screen.Rewards INSTANCE = new Screen.Rewards();

        // The serializer is built on first use.
        private static final Lazy $cachedSerializer$delegate;

        static {
            ScreenSerializerProvider provider = new ScreenSerializerProvider(12);
            $cachedSerializer$delegate = Lazies.lazy(LazyModes.PUBLICATION, provider);
        }

        private Rewards() {
        }

        public final KSerializer serializer() {
            return get$cachedSerializer();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Rewards)) {
                return false;
            }
            return true;
        }

        @Override
        public String getScreenName() {
            return Screen.super.getScreenName();
        }

        @Override
        public int hashCode() {
            return 1175349601;
        }

        @Override
        public String toString() {
            return "Rewards";
        }

        private static final KSerializer _init_$_anonymous_() {
            return new ObjectSerializer("insomnia.core.navigation.Screen.Rewards",
                    INSTANCE,
                    new Annotation[0]);
        }

        public static KSerializer createSerializer() {
            return _init_$_anonymous_();
        }

        private final KSerializer get$cachedSerializer() {
            return (KSerializer) $cachedSerializer$delegate.getValue();
        }
    }

    @Serializable
    public static final class Scan implements Screen {
        public static final Screen.Scan INSTANCE = new Screen.Scan();

        // The serializer is built on first use.
        private static final Lazy $cachedSerializer$delegate;

        static {
            ScreenSerializerProvider provider = new ScreenSerializerProvider(13);
            $cachedSerializer$delegate = Lazies.lazy(LazyModes.PUBLICATION, provider);
        }

        private Scan() {
        }

        public final KSerializer serializer() {
            return get$cachedSerializer();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Scan)) {
                return false;
            }
            return true;
        }

        @Override
        public String getScreenName() {
            return Screen.super.getScreenName();
        }

        @Override
        public int hashCode() {
            return 1044145504;
        }

        @Override
        public String toString() {
            return "Scan";
        }

        private static final KSerializer _init_$_anonymous_() {
            return new ObjectSerializer("insomnia.core.navigation.Screen.Scan",
                    INSTANCE,
                    new Annotation[0]);
        }

        public static KSerializer createSerializer() {
            return _init_$_anonymous_();
        }

        private final KSerializer get$cachedSerializer() {
            return (KSerializer) $cachedSerializer$delegate.getValue();
        }
    }

    @Serializable
    public static final class ShippingCheckout implements Screen {
        private final String key;

        public final String getKey() {
            return key;
        }

        public ShippingCheckout(String key) {
            this.key = key;
        }

        public ShippingCheckout(int seen0, String key, SerializationConstructorMarker serializationConstructorMarker) {
            if (((seen0 & 1) == 0)) {
                this.key = "";
            } else {
                this.key = key;
            }
        }

        public static final void write$Self$navigation(Screen.ShippingCheckout $this, StructureEncoder output,
                SerialDescriptor tags) {
            if ((!output.shouldEncodeElementDefault(tags)) && Equality.equal($this.key, "")) {
                return;
            }

            output.encodeStringElement(tags, 0, $this.key);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else {
                if (!(o instanceof ShippingCheckout)) {
                    return false;
                }

                ShippingCheckout checkout = (ShippingCheckout) o;
                if (!Equality.equal(key, checkout.key)) {
                    return false;
                }

                return true;
            }
        }

        @Override
        public String getScreenName() {
            return Screen.super.getScreenName();
        }

        @Override
        public int hashCode() {
            return key.hashCode();
        }

        @Override
        public String toString() {
            return Strings.concat("ShippingCheckout(key=", key, ")");
        }

        @Generated
        public static final class $serializer implements GeneratedSerializer {
            public static final $serializer INSTANCE = new $serializer();
            public static final int $stable;
            private static final SerialDescriptor descriptor;

            static {
                $stable = 8;
                PluginDescriptor pluginDescriptor = new PluginDescriptor(
                        "insomnia.core.navigation.Screen.ShippingCheckout", INSTANCE, 1);

                pluginDescriptor.addElement("key", true);

                descriptor = pluginDescriptor;
            }

            private $serializer() {
            }

            @Override
            public KSerializer[] childSerializers() {
                return new KSerializer[]{
                        StringSerializers.INSTANCE
                };
            }

            @Override
            public Screen.ShippingCheckout deserialize(Decoder decoder) {
                boolean decoding = true;
                int seen = 0;
                decoder.getClass();
                SerialDescriptor descriptor = $serializer.descriptor;

                StructureDecoder structureDecoder = decoder.beginStructure(descriptor);
                String key = null;
                while (decoding) {
                    int index = structureDecoder.decodeElementIndex(descriptor);
                    if (index == -1) {
                        decoding = false;
                    } else if (index == 0) {
                        key = structureDecoder.decodeStringElement(descriptor, 0);
                        seen |= 1;
                    } else {
                        Errors.unknownIndex(index);
                        return null;
                    }
                }
                structureDecoder.endStructure(descriptor);
                return new Screen.ShippingCheckout(seen, key, null);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public void serialize(Encoder encoder, Screen.ShippingCheckout value) {
                SerialDescriptor serialDescriptor;
                encoder.getClass();
                value.getClass();
                serialDescriptor = descriptor;
                StructureEncoder structureEncoder = encoder.beginStructure(serialDescriptor);
                Screen.ShippingCheckout.write$Self$navigation(value, structureEncoder, serialDescriptor);
                structureEncoder.endStructure(serialDescriptor);
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return NoTypeParameters.EMPTY_SERIALIZERS;
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (Screen.ShippingCheckout) value);
            }
        }

        public static final Screen.ShippingCheckout.Companion Companion = new Screen.ShippingCheckout.Companion(null);

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            private Companion() {
            }

            public final KSerializer serializer() {
                return ShippingCheckout.$serializer.INSTANCE;
            }
        }
    }

    @Serializable
    public static final class SignUp implements Screen {
        public static final Screen.SignUp INSTANCE = new Screen.SignUp();

        // The serializer is built on first use.
        private static final Lazy $cachedSerializer$delegate;

        static {
            ScreenSerializerProvider provider = new ScreenSerializerProvider(14);
            $cachedSerializer$delegate = Lazies.lazy(LazyModes.PUBLICATION, provider);
        }

        private SignUp() {
        }

        public final KSerializer serializer() {
            return get$cachedSerializer();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SignUp)) {
                return false;
            }
            return true;
        }

        @Override
        public String getScreenName() {
            return Screen.super.getScreenName();
        }

        @Override
        public int hashCode() {
            return -1592795301;
        }

        @Override
        public String toString() {
            return "SignUp";
        }

        private static final KSerializer _init_$_anonymous_() {
            return new ObjectSerializer("insomnia.core.navigation.Screen.SignUp",
                    INSTANCE,
                    new Annotation[0]);
        }

        public static KSerializer createSerializer() {
            return _init_$_anonymous_();
        }

        private final KSerializer get$cachedSerializer() {
            return (KSerializer) $cachedSerializer$delegate.getValue();
        }
    }

    @Serializable
    public static final class SingleProduct implements Screen {
        private final String productId;

        private final String orderProductId;

        private final Integer points;

        private final String redeemableId;

        private final String dealId;

        public final String getProductId() {
            return productId;
        }

        public final String getOrderProductId() {
            return orderProductId;
        }

        public final Integer getPoints() {
            return points;
        }

        public final String getRedeemableId() {
            return redeemableId;
        }

        public final String getDealId() {
            return dealId;
        }

        public SingleProduct(String productId,
                String orderProductId,
                Integer points,
                String redeemableId,
                String dealId) {
            productId.getClass();

            this.productId = productId;
            this.orderProductId = orderProductId;
            this.points = points;
            this.redeemableId = redeemableId;
            this.dealId = dealId;
        }

        // Each bit set in defaultsMask replaces the matching optional argument with null.
        public SingleProduct(String productId, String orderProductId, Integer points, String redeemableId, String dealId,
                int defaultsMask, DefaultConstructorMarker marker) {
            this(productId, (defaultsMask & 2) != 0 ? null : orderProductId, (defaultsMask & 4) != 0 ? null : points,
                    (defaultsMask & 8) != 0 ? null : redeemableId, (defaultsMask & 16) != 0 ? null : dealId);
        }

        public SingleProduct(int seen0, String productId,
                String orderProductId, Integer points, String redeemableId, String dealId,
                SerializationConstructorMarker serializationConstructorMarker) {
            if (((seen0 & 1) == 0)) {
                FieldErrors.throwMissingField(seen0, 1, $serializer.INSTANCE.getDescriptor());
            }

            this.productId = productId;
            if (((seen0 & 2) == 0)) {
                this.orderProductId = null;
            } else {
                this.orderProductId = orderProductId;
            }

            if (((seen0 & 4) == 0)) {
                this.points = null;
            } else {
                this.points = points;
            }

            if (((seen0 & 8) == 0)) {
                this.redeemableId = null;
            } else {
                this.redeemableId = redeemableId;
            }

            if (((seen0 & 16) == 0)) {
                this.dealId = null;
            } else {
                this.dealId = dealId;
            }

        }

        public static final void write$Self$navigation(Screen.SingleProduct $this,
                StructureEncoder output,
                SerialDescriptor tags) {
            output.encodeStringElement(tags, 0, $this.productId);

            if (output.shouldEncodeElementDefault(tags) || $this.orderProductId != null) {
                output.encodeNullableSerializableElement(
                        tags,
                        1,
                        StringSerializers.INSTANCE,
                        $this.orderProductId);
            }

            if (output.shouldEncodeElementDefault(tags) || $this.points != null) {
                output.encodeNullableSerializableElement(
                        tags,
                        2,
                        IntSerializers.INSTANCE,
                        $this.points);
            }

            if (output.shouldEncodeElementDefault(tags) || $this.redeemableId != null) {
                output.encodeNullableSerializableElement(
                        tags,
                        3,
                        StringSerializers.INSTANCE,
                        $this.redeemableId);
            }

            if (output.shouldEncodeElementDefault(tags) || $this.dealId != null) {
                output.encodeNullableSerializableElement(
                        tags,
                        4,
                        StringSerializers.INSTANCE,
                        $this.dealId);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else {
                if (!(o instanceof SingleProduct)) {
                    return false;
                }

                SingleProduct singleProduct = (SingleProduct) o;
                if (!Equality.equal(productId, singleProduct.productId)) {
                    return false;
                }

                if (!Equality.equal(orderProductId, singleProduct.orderProductId)) {
                    return false;
                }

                if (!Equality.equal(points, singleProduct.points)) {
                    return false;
                }

                if (!Equality.equal(redeemableId, singleProduct.redeemableId)) {
                    return false;
                }

                if (!Equality.equal(dealId, singleProduct.dealId)) {
                    return false;
                }

                return true;
            }
        }

        @Override
        public String getScreenName() {
            return Screen.super.getScreenName();
        }

        @Override
        public int hashCode() {
            int result = productId.hashCode() * 31;

            if (orderProductId == null) {
                result = result * 31;
            } else {
                result = (result + orderProductId.hashCode()) * 31;
            }

            if (points == null) {
                result = result * 31;
            } else {
                result = (result + points.hashCode()) * 31;
            }

            if (redeemableId == null) {
                result = result * 31;
            } else {
                result = (result + redeemableId.hashCode()) * 31;
            }

            if (dealId != null) {
                result = result + dealId.hashCode();
            }

            return result;
        }

        @Override
        public String toString() {
            String productId = this.productId;
            String orderProductId = this.orderProductId;
            Integer points = this.points;
            String redeemableId = this.redeemableId;
            String dealId = this.dealId;
            return StringBuilders.finish(
                    ToStringBuilders.start("SingleProduct(productId=", productId, ", orderProductId=", orderProductId, ", " +
                            "points=").append(points)
                            .append(", redeemableId=")
                            .append(redeemableId)
                            .append(", dealId="), dealId, ")");
        }

        @Generated
        public static final class $serializer implements GeneratedSerializer {
            public static final $serializer INSTANCE = new $serializer();
            public static final int $stable;
            private static final SerialDescriptor descriptor;

            static {
                $stable = 8;
                PluginDescriptor pluginDescriptor = new PluginDescriptor(
                        "insomnia.core.navigation.Screen.SingleProduct", INSTANCE, 5);

                pluginDescriptor.addElement("productId", false);

                pluginDescriptor.addElement("orderProductId", true);

                pluginDescriptor.addElement("points", true);

                pluginDescriptor.addElement("redeemableId", true);

                pluginDescriptor.addElement("dealId", true);

                descriptor = pluginDescriptor;
            }

            private $serializer() {
            }

            @Override
            public KSerializer[] childSerializers() {
                return new KSerializer[]{
                        StringSerializers.INSTANCE,
                        Serializers.nullable(StringSerializers.INSTANCE),
                        Serializers.nullable(IntSerializers.INSTANCE),
                        Serializers.nullable(StringSerializers.INSTANCE),
                        Serializers.nullable(StringSerializers.INSTANCE)
                };
            }

            @Override
            public Screen.SingleProduct deserialize(Decoder decoder) {
                boolean decoding = true;
                int seen = 0;
                decoder.getClass();
                SerialDescriptor descriptor = $serializer.descriptor;

                StructureDecoder structureDecoder = decoder.beginStructure(descriptor);
                String productId = null;
                String orderProductId = null;
                Integer points = null;
                String redeemableId = null;
                String dealId = null;
                while (decoding) {
                    int index = structureDecoder.decodeElementIndex(descriptor);
                    if (index == -1) {
                        decoding = false;
                    } else if (index == 0) {
                        productId = structureDecoder.decodeStringElement(descriptor, 0);
                        seen |= 1;
                    } else if (index == 1) {
                        orderProductId = (String) structureDecoder.decodeNullableSerializableElement(
                                descriptor,
                                1,
                                StringSerializers.INSTANCE,
                                orderProductId);
                        seen |= 2;
                    } else if (index == 2) {
                        points = (Integer) structureDecoder.decodeNullableSerializableElement(
                                descriptor,
                                2,
                                IntSerializers.INSTANCE,
                                points);
                        seen |= 4;
                    } else if (index == 3) {
                        redeemableId = (String) structureDecoder.decodeNullableSerializableElement(
                                descriptor,
                                3,
                                StringSerializers.INSTANCE,
                                redeemableId);
                        seen |= 8;
                    } else if (index == 4) {
                        dealId = (String) structureDecoder.decodeNullableSerializableElement(
                                descriptor,
                                4,
                                StringSerializers.INSTANCE,
                                dealId);
                        seen |= 16;
                    } else {
                        Errors.unknownIndex(index);
                        return null;
                    }
                }

                structureDecoder.endStructure(descriptor);
                return new SingleProduct(seen, productId,
                        orderProductId,
                        points,
                        redeemableId,
                        dealId,
                        null);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public void serialize(Encoder encoder, Screen.SingleProduct value) {
                SerialDescriptor serialDescriptor;
                encoder.getClass();
                value.getClass();
                serialDescriptor = descriptor;
                StructureEncoder structureEncoder = encoder.beginStructure(serialDescriptor);
                Screen.SingleProduct.write$Self$navigation(value, structureEncoder, serialDescriptor);
                structureEncoder.endStructure(serialDescriptor);
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return NoTypeParameters.EMPTY_SERIALIZERS;
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (Screen.SingleProduct) value);
            }
        }

        public static final Screen.SingleProduct.Companion Companion = new Screen.SingleProduct.Companion(null);

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            private Companion() {
            }

            public final KSerializer serializer() {
                return SingleProduct.$serializer.INSTANCE;
            }

        }
    }

    @Serializable
    public static final class UpdateProfile implements Screen {
        public static final Screen.UpdateProfile INSTANCE = new Screen.UpdateProfile();

        // The serializer is built on first use.
        private static final Lazy $cachedSerializer$delegate;

        static {
            ScreenSerializerProvider provider = new ScreenSerializerProvider(15);
            $cachedSerializer$delegate = Lazies.lazy(LazyModes.PUBLICATION, provider);
        }

        private UpdateProfile() {
        }

        public final KSerializer serializer() {
            return get$cachedSerializer();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof UpdateProfile)) {
                return false;
            }
            return true;
        }

        @Override
        public String getScreenName() {
            return Screen.super.getScreenName();
        }

        @Override
        public int hashCode() {
            return -1374776035;
        }

        @Override
        public String toString() {
            return "UpdateProfile";
        }

        private static final KSerializer _init_$_anonymous_() {
            return new ObjectSerializer("insomnia.core.navigation.Screen.UpdateProfile",
                    INSTANCE,
                    new Annotation[0]);
        }

        public static KSerializer createSerializer() {
            return _init_$_anonymous_();
        }

        private final KSerializer get$cachedSerializer() {
            return (KSerializer) $cachedSerializer$delegate.getValue();
        }
    }
}

/*
 * Defines the navigation destinations as implementations of Screen, each of which can be converted
 * to and from a structured form through kotlinx.serialization encoders and decoders. The variants
 * that carry strings reject null in their public constructors. Each keeps a singleton $serializer
 * whose descriptor lists the element names in index order. Encoding runs serialize, then
 * beginStructure, writeSelf and endStructure. Decoding loops over element indexes, records which
 * fields arrived in a bit mask, and hands that mask to a second constructor that checks required
 * fields. OrderHistory has a single instance and a cached serializer, and getScreenName reports
 * the runtime class's simple name.
 */
package insomnia.core.navigation;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import unnamed.ConstructorMarker;
import unnamed.Equality;
import unnamed.GeneratedCode;
import unnamed.GeneratedDescriptor;
import unnamed.IndexedInitializer;
import unnamed.Lazies;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.MissingFieldErrors;
import unnamed.PluginSerializer;
import unnamed.SerializableType;
import unnamed.SerializationMarker;
import unnamed.SerializerArrays;
import unnamed.SingletonSerializer;
import unnamed.StringConcat;
import unnamed.StringElementSerializer;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;
import unnamed.UnknownIndexErrors;

@SerializableType
public interface Screen {

    /**
     * Uses the runtime class, so a Screen.OrderHelp instance yields "OrderHelp" even though the
     * method is declared on the interface.
     */
    default String getScreenName() {
        return getClass().getSimpleName();
    }

    @SerializableType
    final class OrderDetail implements Screen {
        private final String orderCode;

        public OrderDetail(String orderCode) {
            // Calling getClass on a null reference throws NullPointerException, so a null
            // orderCode is rejected before the field is assigned.
            orderCode.getClass();
            this.orderCode = orderCode;
        }

        public final String getOrderCode() {
            return orderCode;
        }

        @Override
        public String getScreenName() {
            // Delegates to the interface default, so the result is still the runtime simple name,
            // "OrderDetail".
            return Screen.super.getScreenName();
        }

        @GeneratedCode
        public static final class $serializer implements PluginSerializer {

            /**
             * Single shared serializer; the private constructor keeps callers on INSTANCE, which
             * the descriptor below also references.
             */
            public static final $serializer INSTANCE = new $serializer();
            public static final int $stable;
            private static final SerialDescriptor descriptor;
            private $serializer() {}

            static {
                $stable = 8;
                // The descriptor holds one element. Its position, index 0, is the index that
                // deserialize switches on and that writeSelf encodes with, so renaming or
                // reordering elements must change all three together.
                GeneratedDescriptor pluginGeneratedSerialDescriptor = new GeneratedDescriptor("insomnia.core.navigation.Screen.OrderDetail", INSTANCE, 1);
                // The false flag marks orderCode as required; OrderTracker passes true for its
                // element, which has a default value.
                pluginGeneratedSerialDescriptor.addElement("orderCode", false);
                descriptor = pluginGeneratedSerialDescriptor;
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer[] childSerializers() {
                // One child serializer per descriptor element, in the same index order.
                return new KSerializer[]{StringElementSerializer.INSTANCE};
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return SerializerArrays.EMPTY;
            }

            @Override
            public Screen.OrderDetail deserialize(Decoder decoder) {
                decoder.getClass();
                SerialDescriptor descriptor = $serializer.descriptor;
                // Every element read goes through this structure decoder, and endStructure is
                // called on it only after the index loop finishes.
                StructureDecoder beginStructure = decoder.beginStructure(descriptor);
                int running = 1;
                int seen = 0;
                String orderCode = null;
                while (running != 0) {
                    // An index of -1 means no elements remain and ends the loop; index 0 reads the
                    // string; any other index goes to the unknown-index error helper.
                    int index = beginStructure.decodeElementIndex(descriptor);
                    if (index != -1) {
                        if (index == 0) {
                            orderCode = beginStructure.decodeStringElement(descriptor, 0);
                            // Sets bit 0 of the mask, so the constructor knows orderCode was
                            // present even if its value came out as an empty string.
                            seen = 1;
                            continue;
                        }
                        UnknownIndexErrors.throwUnknownIndex(index);
                        return null;
                    }
                    running = 0;
                }
                beginStructure.endStructure(descriptor);
                // The mask decides validity: input without orderCode leaves seen at 0, and 1 & 0
                // is 0, so the constructor reports the missing field instead of building an
                // object.
                return new Screen.OrderDetail(seen, orderCode, null);
            }

            public void serialize(Encoder encoder, Screen.OrderDetail value) {
                encoder.getClass();
                value.getClass();
                SerialDescriptor descriptor = $serializer.descriptor;
                StructureEncoder beginStructure = encoder.beginStructure(descriptor);
                // Writing the fields is delegated to writeSelf, which must run between
                // beginStructure and endStructure on the same encoder.
                Screen.OrderDetail.writeSelf(value, beginStructure, descriptor);
                beginStructure.endStructure(descriptor);
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                // Untyped entry point; it casts and forwards, so passing a different Screen type
                // throws ClassCastException.
                serialize(encoder, (Screen.OrderDetail) value);
            }
        }

        public static final class Companion {
            /**
             * The public constructor takes a marker argument that it ignores and delegates to the
             * private one; the static Companion field below is built with a null marker.
             */
            public Companion(ConstructorMarker marker) {
                this();
            }

            private Companion() {
            }

            /**
             * Returns the same singleton each time rather than a new serializer.
             */
            public final KSerializer serializer() {
                return $serializer.INSTANCE;
            }

        }

        public static final Companion Companion = new Companion(null);

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Screen.OrderDetail)) return false;
            Screen.OrderDetail other = (Screen.OrderDetail)o;
            // Equality depends only on orderCode, which keeps it consistent with hashCode below.
            if (!Equality.areEqual(orderCode, other.orderCode)) return false;
            return true;
        }

        public int hashCode() {
            // orderCode is never null here, because both constructors either assign a value
            // checked at construction or decoded, or throw.
            return orderCode.hashCode();
        }

        public String toString() {
            return StringConcat.concat3("OrderDetail(orderCode=", orderCode, ")");
        }

        // Used by the serializer; seen is a bit mask of the decoded fields.
        public OrderDetail(int seen, String orderCode, SerializationMarker serializationConstructorMarker) {
            // Bit 0 must be set: seen 1 gives 1 & 1 == 1 and assigns the field, while seen 0 gives
            // 0 and fails.
            if(1 == (1 & seen)) {
                this.orderCode = orderCode;
            } else {
                MissingFieldErrors.throwMissingFields(seen, 1, $serializer.INSTANCE.getDescriptor());
                // If the helper returns instead of throwing, throw null raises
                // NullPointerException, so construction never finishes with the final field
                // unassigned.
                throw null;
            }
        }

        /**
         * Always writes orderCode at index 0; there is no default, so nothing is skipped.
         */
        public static final void writeSelf(Screen.OrderDetail self, StructureEncoder output, SerialDescriptor serialDesc) {
            output.encodeStringElement(serialDesc, 0, self.orderCode);
        }
    }

    @SerializableType
    final class OrderHelp implements Screen {
        private final String orderCode;

        public OrderHelp(String orderCode) {
            // Same null rejection as OrderDetail: a null orderCode throws before assignment.
            orderCode.getClass();
            this.orderCode = orderCode;
        }

        public final String getOrderCode() {
            return orderCode;
        }

        @Override
        public String getScreenName() {
            return Screen.super.getScreenName();
        }

        @GeneratedCode
        public static final class $serializer implements PluginSerializer {

            public static final $serializer INSTANCE = new $serializer();
            public static final int $stable;
            private static final SerialDescriptor descriptor;
            private $serializer() {}

            static {
                $stable = 8;
                // Same single-element, required layout as OrderDetail under its own serial name.
                // Index 0 stays tied to the decode switch and to writeSelf.
                GeneratedDescriptor pluginGeneratedSerialDescriptor = new GeneratedDescriptor("insomnia.core.navigation.Screen.OrderHelp", INSTANCE, 1);
                pluginGeneratedSerialDescriptor.addElement("orderCode", false);
                descriptor = pluginGeneratedSerialDescriptor;
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer[] childSerializers() {
                return new KSerializer[]{StringElementSerializer.INSTANCE};
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return SerializerArrays.EMPTY;
            }

            @Override
            public Screen.OrderHelp deserialize(Decoder decoder) {
                decoder.getClass();
                SerialDescriptor descriptor = $serializer.descriptor;
                StructureDecoder beginStructure = decoder.beginStructure(descriptor);
                int running = 1;
                int seen = 0;
                String orderCode = null;
                while (running != 0) {
                    int index = beginStructure.decodeElementIndex(descriptor);
                    if (index != -1) {
                        if (index == 0) {
                            orderCode = beginStructure.decodeStringElement(descriptor, 0);
                            // Records bit 0. A repeated index 0 in the input just overwrites
                            // orderCode, and the mask stays 1.
                            seen = 1;
                            continue;
                        }
                        UnknownIndexErrors.throwUnknownIndex(index);
                        return null;
                    }
                    running = 0;
                }
                beginStructure.endStructure(descriptor);
                // A missing orderCode makes this constructor call fail rather than returning an
                // object with a null field.
                return new Screen.OrderHelp(seen, orderCode, null);
            }

            public void serialize(Encoder encoder, Screen.OrderHelp value) {
                encoder.getClass();
                value.getClass();
                SerialDescriptor descriptor = $serializer.descriptor;
                StructureEncoder beginStructure = encoder.beginStructure(descriptor);
                Screen.OrderHelp.writeSelf(value, beginStructure, descriptor);
                beginStructure.endStructure(descriptor);
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (Screen.OrderHelp) value);
            }
        }

        public static final class Companion {
            public Companion(ConstructorMarker marker) {
                this();
            }

            private Companion() {
            }

            public final KSerializer serializer() {
                return $serializer.INSTANCE;
            }

        }

        public static final Companion Companion = new Companion(null);

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Screen.OrderHelp)) return false;
            Screen.OrderHelp other = (Screen.OrderHelp)o;
            if (!Equality.areEqual(orderCode, other.orderCode)) return false;
            return true;
        }

        public int hashCode() {
            // Only orderCode feeds the hash, matching the fields that equals compares.
            return orderCode.hashCode();
        }

        public String toString() {
            return StringConcat.concat3("OrderHelp(orderCode=", orderCode, ")");
        }

        // Used by the serializer; seen is a bit mask of the decoded fields.
        public OrderHelp(int seen, String orderCode, SerializationMarker serializationConstructorMarker) {
            // Bit 0 is the only bit this class checks; a mask of 0 goes to the missing-fields
            // error.
            if(1 == (1 & seen)) {
                this.orderCode = orderCode;
            } else {
                MissingFieldErrors.throwMissingFields(seen, 1, $serializer.INSTANCE.getDescriptor());
                throw null;
            }
        }

        public static final void writeSelf(Screen.OrderHelp self, StructureEncoder output, SerialDescriptor serialDesc) {
            output.encodeStringElement(serialDesc, 0, self.orderCode);
        }
    }

    @SerializableType
    final class OrderHelpDetail implements Screen {
        private final String orderCode;
        private final String feedbackFormId;

        public OrderHelpDetail(String orderCode, String feedbackFormId) {
            orderCode.getClass();
            // Both strings are checked for null in declaration order, so a null orderCode throws
            // before feedbackFormId is checked.
            feedbackFormId.getClass();
            this.orderCode = orderCode;
            this.feedbackFormId = feedbackFormId;
        }

        public final String getOrderCode() {
            return orderCode;
        }

        public final String getFeedbackFormId() {
            return feedbackFormId;
        }

        @Override
        public String getScreenName() {
            return Screen.super.getScreenName();
        }

        @GeneratedCode
        public static final class $serializer implements PluginSerializer {

            public static final $serializer INSTANCE = new $serializer();
            public static final int $stable;
            private static final SerialDescriptor descriptor;
            private $serializer() {}

            static {
                $stable = 8;
                // Two elements: index 0 is orderCode and index 1 is feedbackFormId. Both are
                // required, and both indexes are shared with the decode branches and writeSelf.
                GeneratedDescriptor pluginGeneratedSerialDescriptor = new GeneratedDescriptor("insomnia.core.navigation.Screen.OrderHelpDetail", INSTANCE, 2);
                pluginGeneratedSerialDescriptor.addElement("orderCode", false);
                pluginGeneratedSerialDescriptor.addElement("feedbackFormId", false);
                descriptor = pluginGeneratedSerialDescriptor;
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer[] childSerializers() {
                return new KSerializer[]{StringElementSerializer.INSTANCE, StringElementSerializer.INSTANCE};
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return SerializerArrays.EMPTY;
            }

            @Override
            public Screen.OrderHelpDetail deserialize(Decoder decoder) {
                decoder.getClass();
                SerialDescriptor descriptor = $serializer.descriptor;
                StructureDecoder beginStructure = decoder.beginStructure(descriptor);
                int running = 1;
                int seen = 0;
                String orderCode = null;
                String feedbackFormId = null;
                while (running != 0) {
                    int index = beginStructure.decodeElementIndex(descriptor);
                    if (index != -1) {
                        // Elements may arrive in any order. Index 1 is handled in this branch,
                        // index 0 falls through to the code after it, and anything else is an
                        // unknown index.
                        if (index != 0) {
                            if (index == 1) {
                                feedbackFormId = beginStructure.decodeStringElement(descriptor, 1);
                                // Sets bit 1 (value 2), using OR so that a bit set earlier for
                                // orderCode is kept.
                                seen |= 2;
                                continue;
                            }
                            UnknownIndexErrors.throwUnknownIndex(index);
                            return null;
                        }
                        orderCode = beginStructure.decodeStringElement(descriptor, 0);
                        // Sets bit 0 (value 1). Reading feedbackFormId and then orderCode gives 2
                        // | 1 = 3, the same mask as the reverse order.
                        seen |= 1;
                        continue;
                    }
                    running = 0;
                }
                beginStructure.endStructure(descriptor);
                // Passes the combined mask; the constructor requires it to equal 3 once masked.
                return new Screen.OrderHelpDetail(seen, orderCode, feedbackFormId, null);
            }

            public void serialize(Encoder encoder, Screen.OrderHelpDetail value) {
                encoder.getClass();
                value.getClass();
                SerialDescriptor descriptor = $serializer.descriptor;
                StructureEncoder beginStructure = encoder.beginStructure(descriptor);
                Screen.OrderHelpDetail.writeSelf(value, beginStructure, descriptor);
                beginStructure.endStructure(descriptor);
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (Screen.OrderHelpDetail) value);
            }
        }

        public static final class Companion {
            public Companion(ConstructorMarker marker) {
                this();
            }

            private Companion() {
            }

            public final KSerializer serializer() {
                return $serializer.INSTANCE;
            }

        }

        public static final Companion Companion = new Companion(null);

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Screen.OrderHelpDetail)) return false;
            Screen.OrderHelpDetail other = (Screen.OrderHelpDetail)o;
            if (!Equality.areEqual(orderCode, other.orderCode)) return false;
            if (!Equality.areEqual(feedbackFormId, other.feedbackFormId)) return false;
            return true;
        }

        public int hashCode() {
            int result = orderCode.hashCode();
            // Standard 31-multiplier combination. Swapping the two strings usually changes the
            // hash, so the field order matters.
            result = 31 * result + feedbackFormId.hashCode();
            return result;
        }

        public String toString() {
            return StringConcat.concat5("OrderHelpDetail(orderCode=", orderCode, ", feedbackFormId=", feedbackFormId, ")");
        }

        // Used by the serializer; seen is a bit mask of the decoded fields.
        public OrderHelpDetail(int seen, String orderCode, String feedbackFormId, SerializationMarker serializationConstructorMarker) {
            // Both bits are required: with only orderCode decoded, seen is 1, and 1 & 3 = 1, which
            // is not 3, so the helper reports the missing field against the required mask of 3.
            if (3 == (seen & 3)) {
                this.orderCode = orderCode;
                this.feedbackFormId = feedbackFormId;
            } else {
                MissingFieldErrors.throwMissingFields(seen, 3, $serializer.INSTANCE.getDescriptor());
                throw null;
            }
        }

        public static final void writeSelf(Screen.OrderHelpDetail self, StructureEncoder output, SerialDescriptor serialDesc) {
            output.encodeStringElement(serialDesc, 0, self.orderCode);
            // Always writes both fields in index order; neither has a default to skip.
            output.encodeStringElement(serialDesc, 1, self.feedbackFormId);
        }
    }

    @SerializableType
    final class OrderHistory implements Screen {
        /**
         * The only instance, since the constructor is private; callers and the serializer share
         * this object.
         */
        public static final OrderHistory INSTANCE = new OrderHistory();
        private OrderHistory() {}

        /**
         * Holds the serializer that serializer() returns, so repeated calls read it through the
         * delegate rather than building a new SingletonSerializer each time.
         */
        private static final LazyValue cachedSerializerDelegate;

        static {
            IndexedInitializer initializer = new IndexedInitializer(9);
            // The delegate is set up during class initialization, but reaching the value goes
            // through getValue in getCachedSerializer.
            cachedSerializerDelegate = Lazies.lazy(LazyMode.PUBLICATION, initializer);
        }

        private static final KSerializer createSerializer() {
            // The serializer is given the serial name and the shared INSTANCE, with an empty
            // annotation array; no fields are encoded.
            return new SingletonSerializer("insomnia.core.navigation.Screen.OrderHistory", Screen.OrderHistory.INSTANCE, new Annotation[0]);
        }

        public static KSerializer buildSerializer() {
            // Unlike serializer(), this builds a fresh SingletonSerializer on every call.
            return createSerializer();
        }

        private final KSerializer getCachedSerializer() {
            return (KSerializer) cachedSerializerDelegate.getValue();
        }

        public final KSerializer serializer() {
            return getCachedSerializer();
        }

        @Override
        public String getScreenName() {
            return Screen.super.getScreenName();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Screen.OrderHistory)) return false;
            // Any OrderHistory compares equal. With a private constructor, INSTANCE is the only
            // value created in this code.
            return true;
        }

        public int hashCode() {
            // A fixed hash, which is consistent with all instances being equal.
            return -108802743;
        }

        public String toString() {
            return "OrderHistory";
        }
    }

    @SerializableType
    final class OrderTracker implements Screen {
        private final String trackingId;

        public OrderTracker(String trackingId) {
            trackingId.getClass();
            // A null trackingId throws here. The serializer constructor instead substitutes an
            // empty string when the field is absent.
            this.trackingId = trackingId;
        }

        public final String getTrackingId() {
            return trackingId;
        }

        @Override
        public String getScreenName() {
            return Screen.super.getScreenName();
        }

        @GeneratedCode
        public static final class $serializer implements PluginSerializer {

            public static final $serializer INSTANCE = new $serializer();
            public static final int $stable;
            private static final SerialDescriptor descriptor;
            private $serializer() {}

            static {
                $stable = 8;
                GeneratedDescriptor pluginGeneratedSerialDescriptor = new GeneratedDescriptor("insomnia.core.navigation.Screen.OrderTracker", INSTANCE, 1);
                // The true flag marks trackingId as optional, matching the empty-string default in
                // the serializer constructor and the skip in writeSelf.
                pluginGeneratedSerialDescriptor.addElement("trackingId", true);
                descriptor = pluginGeneratedSerialDescriptor;
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer[] childSerializers() {
                return new KSerializer[]{StringElementSerializer.INSTANCE};
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return SerializerArrays.EMPTY;
            }

            @Override
            public Screen.OrderTracker deserialize(Decoder decoder) {
                decoder.getClass();
                SerialDescriptor descriptor = $serializer.descriptor;
                StructureDecoder beginStructure = decoder.beginStructure(descriptor);
                int running = 1;
                int seen = 0;
                String trackingId = null;
                while (running != 0) {
                    int index = beginStructure.decodeElementIndex(descriptor);
                    if (index != -1) {
                        if (index == 0) {
                            trackingId = beginStructure.decodeStringElement(descriptor, 0);
                            // Sets bit 0. If the input never has index 0, seen stays 0 and the
                            // field defaults.
                            seen = 1;
                            continue;
                        }
                        UnknownIndexErrors.throwUnknownIndex(index);
                        return null;
                    }
                    running = 0;
                }
                beginStructure.endStructure(descriptor);
                // Unlike the other variants, a missing field is not an error here; seen 0 still
                // produces an object.
                return new Screen.OrderTracker(seen, trackingId, null);
            }

            public void serialize(Encoder encoder, Screen.OrderTracker value) {
                encoder.getClass();
                value.getClass();
                SerialDescriptor descriptor = $serializer.descriptor;
                StructureEncoder beginStructure = encoder.beginStructure(descriptor);
                Screen.OrderTracker.writeSelf(value, beginStructure, descriptor);
                beginStructure.endStructure(descriptor);
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                serialize(encoder, (Screen.OrderTracker) value);
            }
        }

        public static final class Companion {
            public Companion(ConstructorMarker marker) {
                this();
            }

            private Companion() {
            }

            public final KSerializer serializer() {
                return $serializer.INSTANCE;
            }

        }

        public static final Companion Companion = new Companion(null);

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Screen.OrderTracker)) return false;
            Screen.OrderTracker other = (Screen.OrderTracker)o;
            if (!Equality.areEqual(trackingId, other.trackingId)) return false;
            return true;
        }

        public int hashCode() {
            return trackingId.hashCode();
        }

        public String toString() {
            return StringConcat.concat3("OrderTracker(trackingId=", trackingId, ")");
        }

        // Used by the serializer; a missing trackingId falls back to an empty string.
        public OrderTracker(int seen, String trackingId, SerializationMarker serializationConstructorMarker) {
            if(0 == (1 & seen)) {
                // Example: seen 0 gives 1 & 0 == 0, so trackingId becomes "" and the null local is
                // discarded.
                this.trackingId = "";
            } else {
                this.trackingId = trackingId;
            }
        }

        // The default empty trackingId is only written when the format asks for defaults.
        public static final void writeSelf(Screen.OrderTracker self, StructureEncoder output, SerialDescriptor serialDesc) {
            // Round-trip example: with trackingId "" and defaults not requested, nothing is
            // written; decoding then finds no index 0 and restores "". Any non-empty value is
            // always written.
            if(output.shouldEncodeDefaults(serialDesc) || !Equality.areEqual(self.trackingId, "")) {
                output.encodeStringElement(serialDesc, 0, self.trackingId);
            }
        }
    }
}

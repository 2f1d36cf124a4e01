/*
 * Describes one selectable payment method entry and converts it to and from kotlinx.serialization
 * formats. The entry has a required item id, optional texts, links, ids and flags, and an icon
 * object. The nested $serializer singleton knows eleven elements, indices 0 to 10, and leaves out
 * the icon, so decoded items always have a null icon. Decoding collects values plus a seen bit
 * mask; the mask constructor then keeps only the elements that were present and gives the rest
 * null, or false for selected. Code that builds items directly uses the masked convenience
 * constructor or the static copy, and both end in the twelve-argument constructor at the bottom.
 */
package insomnia.domain.model.payment;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.BooleanSerializer;
import unnamed.DataClassHelpers;
import unnamed.GeneratedCode;
import unnamed.GeneratedSerialDescriptor;
import unnamed.GeneratedSerializer;
import unnamed.IconSource;
import unnamed.Intrinsics;
import unnamed.MissingFields;
import unnamed.NullableSerializers;
import unnamed.PluginHelpers;
import unnamed.Serializable;
import unnamed.StringSerializer;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;
import unnamed.UnknownFields;

@Serializable
public final class PaymentMethodItem {

    public static final Companion Companion = new Companion();
    public final String buttonUrlPath;
    public final String embeddedLink;
    /**
     * Typed as Object. Only the direct constructors fill it, and it has no serial element, so it
     * never enters or leaves serialized form.
     */
    public final Object icon;
    public final String iconUrl;
    public final String itemId;
    public final Boolean isEmbeddedHtml;
    public final String paymentMethodId;
    public final String paymentProcessorId;
    /**
     * Primitive, so an absent value decodes as false rather than null.
     */
    public final boolean selected;
    public final String subtitle;
    public final String title;
    public final String transactionId;

    // Used by the serializer; seen1 has one bit per decoded property, the icon is never serialized.
    public PaymentMethodItem(int seen1, String itemId, String title, String subtitle, String transactionId, boolean selected, Boolean isEmbeddedHtml, String embeddedLink, String buttonUrlPath, String iconUrl, String paymentMethodId, String paymentProcessorId) {
        // Only itemId (bit 1) is required. For example, a record with only a title gives seen1 =
        // 2, and 2 & 1 = 0, so the missing-field exception reports the expected mask 1.
        if (1 != (seen1 & 1)) {
            MissingFields.throwMissingFieldException(seen1, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.itemId = itemId;
        // Bit layout shared with deserialize: 2 title, 4 subtitle, 8 transactionId, 16 selected,
        // 32 isEmbeddedHtml, 64 embeddedLink, 128 buttonUrlPath, 256 iconUrl, 512 paymentMethodId,
        // 1024 paymentProcessorId. A cleared bit means the element was absent, so its default
        // applies.
        if ((seen1 & 2) == 0) {
            this.title = null;
        } else {
            this.title = title;
        }
        if ((seen1 & 4) == 0) {
            this.subtitle = null;
        } else {
            this.subtitle = subtitle;
        }
        // The icon has neither a serial element nor a mask bit, so every decoded item carries a
        // null icon.
        this.icon = null;
        if ((seen1 & 8) == 0) {
            this.transactionId = null;
        } else {
            this.transactionId = transactionId;
        }
        if ((seen1 & 16) == 0) {
            this.selected = false;
        } else {
            this.selected = selected;
        }
        if ((seen1 & 32) == 0) {
            this.isEmbeddedHtml = null;
        } else {
            this.isEmbeddedHtml = isEmbeddedHtml;
        }
        if ((seen1 & 64) == 0) {
            this.embeddedLink = null;
        } else {
            this.embeddedLink = embeddedLink;
        }
        if ((seen1 & 128) == 0) {
            this.buttonUrlPath = null;
        } else {
            this.buttonUrlPath = buttonUrlPath;
        }
        if ((seen1 & 256) == 0) {
            this.iconUrl = null;
        } else {
            this.iconUrl = iconUrl;
        }
        if ((seen1 & 512) == 0) {
            this.paymentMethodId = null;
        } else {
            this.paymentMethodId = paymentMethodId;
        }
        if ((seen1 & 1024) == 0) {
            this.paymentProcessorId = null;
        } else {
            this.paymentProcessorId = paymentProcessorId;
        }
    }

    // Bits set in mask keep this item's value instead of the given argument.
    public static PaymentMethodItem copy(PaymentMethodItem item, String subtitle, IconSource icon, boolean selected, Boolean isEmbeddedHtml, String embeddedLink, String buttonUrlPath, String iconUrl, int mask) {
        // itemId, title, transactionId, paymentMethodId and paymentProcessorId are always taken
        // from item, whatever the mask. The mask bits read are 4 subtitle, 8 icon, 0x20 selected,
        // 0x40 isEmbeddedHtml, 0x80 embeddedLink, 0x100 buttonUrlPath and 0x200 iconUrl.
        String itemId = item.itemId;
        String title = item.title;
        // Example: mask 0x3E8 sets every listed bit except 4. The result therefore takes only the
        // new subtitle argument and keeps all other values of item. Mask 0x3EC would reproduce
        // item unchanged.
        String newSubtitle = (mask & 4) != 0 ? item.subtitle : subtitle;
        Object newIcon = (mask & 8) != 0 ? item.icon : icon;
        String transactionId = item.transactionId;
        boolean newSelected = (mask & 0x20) != 0 ? item.selected : selected;
        Boolean newIsEmbeddedHtml = (mask & 0x40) != 0 ? item.isEmbeddedHtml : isEmbeddedHtml;
        String newEmbeddedLink = (mask & 0x80) != 0 ? item.embeddedLink : embeddedLink;
        String newButtonUrlPath = (mask & 0x100) != 0 ? item.buttonUrlPath : buttonUrlPath;
        String newIconUrl = (mask & 0x200) != 0 ? item.iconUrl : iconUrl;
        String paymentMethodId = item.paymentMethodId;
        String paymentProcessorId = item.paymentProcessorId;
        // Goes straight to the twelve-argument constructor, so no seen-mask check applies and any
        // IconSource can be stored.
        return new PaymentMethodItem(itemId, title, newSubtitle, newIcon, transactionId, newSelected, newIsEmbeddedHtml, newEmbeddedLink, newButtonUrlPath, newIconUrl, paymentMethodId, paymentProcessorId);
    }

    // Bits set in mask replace the matching optional arguments with null.
    public PaymentMethodItem(String itemId, String title, String subtitle, IconSource icon, String transactionId, String paymentMethodId, String paymentProcessorId, int mask) {
        // Mask bits here are 4 subtitle, 8 icon, 16 transactionId, 0x800 paymentMethodId and
        // 0x1000 paymentProcessorId. itemId and title are always used as given; selected starts
        // false, and isEmbeddedHtml, embeddedLink, buttonUrlPath and iconUrl start null. For
        // example, mask 0x1800 drops both payment ids and keeps the rest.
        this(itemId, title, (mask & 4) != 0 ? null : subtitle, (mask & 8) != 0 ? null : icon, (mask & 16) != 0 ? null : transactionId, false, null, null, null, null, (mask & 0x800) != 0 ? null : paymentMethodId, (mask & 0x1000) != 0 ? null : paymentProcessorId);
    }

    public final String getItemId() {
        return this.itemId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentMethodItem)) {
            return false;
        }
        PaymentMethodItem that = (PaymentMethodItem) other;
        // All twelve fields take part, icon included, so two items with identical serialized
        // content but different icons compare unequal.
        return Intrinsics.areEqual(this.itemId, that.itemId) && Intrinsics.areEqual(this.title, that.title) && Intrinsics.areEqual(this.subtitle, that.subtitle) && Intrinsics.areEqual(this.icon, that.icon) && Intrinsics.areEqual(this.transactionId, that.transactionId) && this.selected == that.selected && Intrinsics.areEqual(this.isEmbeddedHtml, that.isEmbeddedHtml) && Intrinsics.areEqual(this.embeddedLink, that.embeddedLink) && Intrinsics.areEqual(this.buttonUrlPath, that.buttonUrlPath) && Intrinsics.areEqual(this.iconUrl, that.iconUrl) && Intrinsics.areEqual(this.paymentMethodId, that.paymentMethodId) && Intrinsics.areEqual(this.paymentProcessorId, that.paymentProcessorId);
    }

    @Override
    public final int hashCode() {
        // itemId is dereferenced without a null check, so hashing requires a non-null id. The
        // deserialized path guarantees one because bit 1 is mandatory.
        int result = this.itemId.hashCode() * 31;
        int result2 = (result + (this.title == null ? 0 : this.title.hashCode())) * 31;
        int result3 = (result2 + (this.subtitle == null ? 0 : this.subtitle.hashCode())) * 31;
        int result4 = (result3 + (this.icon == null ? 0 : this.icon.hashCode())) * 31;
        int result5 = DataClassHelpers.addBooleanHash((result4 + (this.transactionId == null ? 0 : this.transactionId.hashCode())) * 31, 31, this.selected);
        int result6 = (result5 + (this.isEmbeddedHtml == null ? 0 : this.isEmbeddedHtml.hashCode())) * 31;
        int result7 = (result6 + (this.embeddedLink == null ? 0 : this.embeddedLink.hashCode())) * 31;
        int result8 = (result7 + (this.buttonUrlPath == null ? 0 : this.buttonUrlPath.hashCode())) * 31;
        // Multiplying by 961, which is 31 * 31, is the same as folding in one more zero-hash term
        // between iconUrl and paymentMethodId.
        int result9 = (result8 + (this.iconUrl == null ? 0 : this.iconUrl.hashCode())) * 961;
        int result10 = (result9 + (this.paymentMethodId == null ? 0 : this.paymentMethodId.hashCode())) * 31;
        return result10 + (this.paymentProcessorId == null ? 0 : this.paymentProcessorId.hashCode());
    }

    @Override
    public final String toString() {
        String str = this.itemId;
        String str2 = this.title;
        String str3 = this.subtitle;
        Object obj = this.icon;
        String str4 = this.transactionId;
        boolean z = this.selected;
        Boolean bool = this.isEmbeddedHtml;
        String str5 = this.embeddedLink;
        String str6 = this.buttonUrlPath;
        String str7 = this.iconUrl;
        String str8 = this.paymentMethodId;
        String str9 = this.paymentProcessorId;
        // Labels itemId as id, matching its serial name, and always prints resultMessage=null,
        // text that has no backing field in this class.
        return "PaymentMethodItem(id=" + str + ", title=" + str2 + ", subtitle=" + str3 + ", icon=" + obj + ", transactionId=" + str4 + ", selected=" + z + ", isEmbeddedHtml=" + bool + ", embeddedLink=" + str5 + ", buttonUrlPath=" + str6 + ", iconUrl=" + str7 + ", resultMessage=null, paymentMethodId=" + str8 + ", paymentProcessorId=" + str9 + ")";
    }

    @GeneratedCode
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // The count 11 and the order of the addElement calls fix indices 0 to 10 for
            // deserialize and serialize. Only id is marked non-optional (false), which matches the
            // single required bit in the mask constructor.
            GeneratedSerialDescriptor $serialDesc = new GeneratedSerialDescriptor("insomnia.domain.model.payment.PaymentMethodItem", $serializer, 11);
            $serialDesc.addElement("id", false);
            $serialDesc.addElement("title", true);
            $serialDesc.addElement("subtitle", true);
            $serialDesc.addElement("transactionId", true);
            $serialDesc.addElement("selected", true);
            $serialDesc.addElement("isEmbeddedHtml", true);
            $serialDesc.addElement("embeddedLink", true);
            $serialDesc.addElement("buttonUrlPath", true);
            $serialDesc.addElement("iconUrl", true);
            $serialDesc.addElement("paymentMethodId", true);
            $serialDesc.addElement("paymentProcessorId", true);
            descriptor = $serialDesc;
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            KSerializer $typeSerial0 = NullableSerializers.nullable(stringSerializer);
            KSerializer $typeSerial1 = NullableSerializers.nullable(stringSerializer);
            KSerializer $typeSerial2 = NullableSerializers.nullable(stringSerializer);
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            // Order matches the descriptor: a plain String for index 0, nullable Strings for 1 to
            // 3, a plain Boolean for 4, a nullable Boolean for 5 and nullable Strings for 6 to 10.
            return new KSerializer[]{stringSerializer, $typeSerial0, $typeSerial1, $typeSerial2, booleanSerializer, NullableSerializers.nullable(booleanSerializer), NullableSerializers.nullable(stringSerializer), NullableSerializers.nullable(stringSerializer), NullableSerializers.nullable(stringSerializer), NullableSerializers.nullable(stringSerializer), NullableSerializers.nullable(stringSerializer)};
        }

        @Override
        public final PaymentMethodItem deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = this.descriptor;
            StructureDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            String paymentProcessorId = null;
            String paymentMethodId = null;
            int reading = 1;
            String iconUrl = null;
            int seenMask = 0;
            String itemId = null;
            String title = null;
            String subtitle = null;
            String transactionId = null;
            boolean selected = false;
            Boolean isEmbeddedHtml = null;
            String embeddedLink = null;
            String buttonUrlPath = null;
            // Reads elements in whatever order the decoder yields them, until it returns -1. Each
            // case stores its value and sets its mask bit; for example, input holding only id and
            // selected ends with seenMask = 1 | 16 = 17.
            while (reading != 0) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                switch (decodeElementIndex) {
                    case -1:
                        reading = 0;
                        break;
                    case 0:
                        itemId = beginStructure.decodeStringElement(serialDescriptor, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        // The current local value is passed as the previous value; on a first read
                        // it is still null.
                        title = (String) beginStructure.decodeNullableElement(serialDescriptor, 1, StringSerializer.INSTANCE, title);
                        seenMask |= 2;
                        break;
                    case 2:
                        subtitle = (String) beginStructure.decodeNullableElement(serialDescriptor, 2, StringSerializer.INSTANCE, subtitle);
                        seenMask |= 4;
                        break;
                    case 3:
                        transactionId = (String) beginStructure.decodeNullableElement(serialDescriptor, 3, StringSerializer.INSTANCE, transactionId);
                        seenMask |= 8;
                        break;
                    case 4:
                        selected = beginStructure.decodeBooleanElement(serialDescriptor, 4);
                        seenMask |= 16;
                        break;
                    case 5:
                        isEmbeddedHtml = (Boolean) beginStructure.decodeNullableElement(serialDescriptor, 5, BooleanSerializer.INSTANCE, isEmbeddedHtml);
                        seenMask |= 32;
                        break;
                    case 6:
                        embeddedLink = (String) beginStructure.decodeNullableElement(serialDescriptor, 6, StringSerializer.INSTANCE, embeddedLink);
                        seenMask |= 64;
                        break;
                    case 7:
                        buttonUrlPath = (String) beginStructure.decodeNullableElement(serialDescriptor, 7, StringSerializer.INSTANCE, buttonUrlPath);
                        seenMask |= 128;
                        break;
                    case 8:
                        iconUrl = (String) beginStructure.decodeNullableElement(serialDescriptor, 8, StringSerializer.INSTANCE, iconUrl);
                        seenMask |= 256;
                        break;
                    case 9:
                        paymentMethodId = (String) beginStructure.decodeNullableElement(serialDescriptor, 9, StringSerializer.INSTANCE, paymentMethodId);
                        seenMask |= 512;
                        break;
                    case 10:
                        paymentProcessorId = (String) beginStructure.decodeNullableElement(serialDescriptor, 10, StringSerializer.INSTANCE, paymentProcessorId);
                        seenMask |= 1024;
                        break;
                    default:
                        // Indices outside 0 to 10 abort through the unknown-field helper; the null
                        // return is reached only if that helper returns.
                        UnknownFields.throwUnknownField(decodeElementIndex);
                        return null;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // The mask constructor, not this method, enforces the required id and nulls every
            // element that never arrived.
            return new PaymentMethodItem(seenMask, itemId, title, subtitle, transactionId, selected, isEmbeddedHtml, embeddedLink, buttonUrlPath, iconUrl, paymentMethodId, paymentProcessorId);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, PaymentMethodItem value) {
            SerialDescriptor serialDescriptor = this.descriptor;
            StructureEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            // The id is always written. Each later element is written only when the encoder asks
            // for defaults or the value differs from its default, which is null, or false for
            // selected.
            beginStructure.encodeStringElement(serialDescriptor, 0, value.itemId);
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || value.title != null) {
                beginStructure.encodeNullableElement(serialDescriptor, 1, StringSerializer.INSTANCE, value.title);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || value.subtitle != null) {
                beginStructure.encodeNullableElement(serialDescriptor, 2, StringSerializer.INSTANCE, value.subtitle);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || value.transactionId != null) {
                beginStructure.encodeNullableElement(serialDescriptor, 3, StringSerializer.INSTANCE, value.transactionId);
            }
            // A true selected is always written, and false only when defaults are requested. For
            // example, an item with id "a" and selected true writes elements 0 and 4, and decoding
            // that output yields seenMask 17 with the remaining fields null.
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || value.selected) {
                beginStructure.encodeBooleanElement(serialDescriptor, 4, value.selected);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || value.isEmbeddedHtml != null) {
                beginStructure.encodeNullableElement(serialDescriptor, 5, BooleanSerializer.INSTANCE, value.isEmbeddedHtml);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || value.embeddedLink != null) {
                beginStructure.encodeNullableElement(serialDescriptor, 6, StringSerializer.INSTANCE, value.embeddedLink);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || value.buttonUrlPath != null) {
                beginStructure.encodeNullableElement(serialDescriptor, 7, StringSerializer.INSTANCE, value.buttonUrlPath);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || value.iconUrl != null) {
                beginStructure.encodeNullableElement(serialDescriptor, 8, StringSerializer.INSTANCE, value.iconUrl);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || value.paymentMethodId != null) {
                beginStructure.encodeNullableElement(serialDescriptor, 9, StringSerializer.INSTANCE, value.paymentMethodId);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || value.paymentProcessorId != null) {
                beginStructure.encodeNullableElement(serialDescriptor, 10, StringSerializer.INSTANCE, value.paymentProcessorId);
            }
            // The icon is never written, matching its absence from the descriptor.
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelpers.EMPTY_SERIALIZERS;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped entry point required by GeneratedSerializer; a value of any other class
            // fails the cast with a ClassCastException.
            serialize(encoder, (PaymentMethodItem) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the same singleton that the mask constructor uses for its descriptor.
            return $serializer.INSTANCE;
        }
    }

    /**
     * Assigns every field as given, with no checks, so the caller must uphold the non-null id that
     * the serial path enforces. Both copy and the masked constructor end here.
     */
    public PaymentMethodItem(String itemId, String title, String subtitle, Object icon, String transactionId, boolean selected, Boolean isEmbeddedHtml, String embeddedLink, String buttonUrlPath, String iconUrl, String paymentMethodId, String paymentProcessorId) {
        this.itemId = itemId;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.transactionId = transactionId;
        this.selected = selected;
        this.isEmbeddedHtml = isEmbeddedHtml;
        this.embeddedLink = embeddedLink;
        this.buttonUrlPath = buttonUrlPath;
        this.iconUrl = iconUrl;
        this.paymentMethodId = paymentMethodId;
        this.paymentProcessorId = paymentProcessorId;
    }
}

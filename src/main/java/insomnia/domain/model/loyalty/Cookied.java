/*
 * Holds one loyalty cookie record with ten properties and converts it to and from a structured
 * form through kotlinx.serialization. The nested $serializer owns a single descriptor that lists
 * ten elements by serial name. childSerializers, deserialize and serialize all address the
 * properties by the same indices 0 to 9, so the descriptor order, the switch cases, the encoder
 * calls and the mask bits must change together. Decoding collects values plus a presence mask and
 * hands both to the mask-checking constructor, while the plain constructor builds instances
 * directly. Companion.serializer returns the shared serializer instance.
 */
package insomnia.domain.model.loyalty;

import insomnia.domain.model.product.Product;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.DoubleValueSerializer;
import unnamed.FieldChecks;
import unnamed.GeneratedDescriptor;
import unnamed.HashSupport;
import unnamed.IndexChecks;
import unnamed.IntValueSerializer;
import unnamed.ModelSerializer;
import unnamed.RuntimeChecks;
import unnamed.SerializableModel;
import unnamed.SerializerArrays;
import unnamed.SerializerMarker;
import unnamed.Serializers;
import unnamed.StringValueSerializer;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;

@SerializableModel
public final class Cookied {
    public static final Companion Companion = new Companion();
    /**
     * Serialized under the name "id" and handled as a non-null string by both readString and
     * writeString.
     */
    public final String cookieId;
    /**
     * Serialized under the name "type" and, like the id, handled as a non-null string.
     */
    public final String cookieType;
    /**
     * points, amount, expiredAt, challengeId, product and sentProduct are read and written as
     * nullable elements, while title and description are plain strings.
     */
    public final Integer points;
    public final Double amount;
    public final Integer expiredAt;
    public final String title;
    public final String description;
    public final Integer challengeId;
    public final Product product;
    public final SentProduct sentProduct;

    /**
     * Used by deserialize. Bit n of seenMask marks that element n appeared in the input, from bit
     * 0 for id up to bit 9 for sentProduct, so 1023 means all ten bits are set. For example, input
     * lacking only description gives 1023 - 64 = 959, so the check fails and throwMissingFields
     * reports it against the descriptor before any field is assigned.
     */
    public Cookied(int seenMask, String cookieId, String cookieType, Integer points, Double amount, Integer expiredAt, String title, String description, Integer challengeId, Product product, SentProduct sentProduct) {
        // All ten properties are required when decoding.
        if ((seenMask & 1023) != 1023) {
            FieldChecks.throwMissingFields(seenMask, 1023, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.cookieId = cookieId;
        this.cookieType = cookieType;
        this.points = points;
        this.amount = amount;
        this.expiredAt = expiredAt;
        this.title = title;
        this.description = description;
        this.challengeId = challengeId;
        this.product = product;
        this.sentProduct = sentProduct;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Cookied)) {
            return false;
        }
        Cookied cookied = (Cookied) obj;
        // Compares all ten properties with null-tolerant equality. hashCode mixes in the same ten,
        // so equal objects hash alike.
        return RuntimeChecks.areEqual(this.cookieId, cookied.cookieId) && RuntimeChecks.areEqual(this.cookieType, cookied.cookieType) && RuntimeChecks.areEqual(this.points, cookied.points) && RuntimeChecks.areEqual(this.amount, cookied.amount) && RuntimeChecks.areEqual(this.expiredAt, cookied.expiredAt) && RuntimeChecks.areEqual(this.title, cookied.title) && RuntimeChecks.areEqual(this.description, cookied.description) && RuntimeChecks.areEqual(this.challengeId, cookied.challengeId) && RuntimeChecks.areEqual(this.product, cookied.product) && RuntimeChecks.areEqual(this.sentProduct, cookied.sentProduct);
    }

    @Override
    public final int hashCode() {
        // Starts the hash chain by calling hashCode on cookieId directly, so a Cookied built
        // through the plain constructor with a null cookieId throws NullPointerException here. The
        // nullable properties below add 0 when null. Each step adds a property's hash and
        // multiplies by 31, in declaration order, so reordering these steps changes every hash
        // value.
        int idTypeHash = HashSupport.combineHash(this.cookieId.hashCode() * 31, 31, this.cookieType);
        Integer points = this.points;
        int pointsHash = (idTypeHash + (points == null ? 0 : points.hashCode())) * 31;
        Double amount = this.amount;
        int amountHash = (pointsHash + (amount == null ? 0 : amount.hashCode())) * 31;
        Integer expiredAt = this.expiredAt;
        int textHash = HashSupport.combineHash(HashSupport.combineHash((amountHash + (expiredAt == null ? 0 : expiredAt.hashCode())) * 31, 31, this.title), 31, this.description);
        Integer challengeId = this.challengeId;
        int challengeHash = (textHash + (challengeId == null ? 0 : challengeId.hashCode())) * 31;
        Product product = this.product;
        int productHash = (challengeHash + (product == null ? 0 : product.hashCode())) * 31;
        SentProduct sentProduct = this.sentProduct;
        return productHash + (sentProduct != null ? sentProduct.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String cookieId = this.cookieId;
        String cookieType = this.cookieType;
        Integer points = this.points;
        Double amount = this.amount;
        Integer expiredAt = this.expiredAt;
        String title = this.title;
        String description = this.description;
        Integer challengeId = this.challengeId;
        Product product = this.product;
        SentProduct sentProduct = this.sentProduct;
        // Labels the first two values "id" and "type", matching their serial names rather than the
        // field names. StringBuilder.append prints any null value as the text null.
        StringBuilder sb = new StringBuilder("Cookied(id=");
        sb.append(cookieId);
        sb.append(", type=");
        sb.append(cookieType);
        sb.append(", points=");
        sb.append(points);
        sb.append(", amount=");
        sb.append(amount);
        sb.append(", expiredAt=");
        sb.append(expiredAt);
        sb.append(", title=");
        sb.append(title);
        sb.append(", description=");
        sb.append(description);
        sb.append(", challengeId=");
        sb.append(challengeId);
        sb.append(", product=");
        sb.append(product);
        sb.append(", sentProduct=");
        sb.append(sentProduct);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Assigns every value exactly as given, with no presence mask and no null check, so any
     * property may be null here, including the ones the serializer treats as non-null strings.
     */
    public Cookied(String cookieId, String cookieType, Integer points, Double amount, Integer expiredAt, String title, String description, Integer challengeId, Product product, SentProduct sentProduct) {
        this.cookieId = cookieId;
        this.cookieType = cookieType;
        this.points = points;
        this.amount = amount;
        this.expiredAt = expiredAt;
        this.title = title;
        this.description = description;
        this.challengeId = challengeId;
        this.product = product;
        this.sentProduct = sentProduct;
    }

    public static final class Companion {
        /**
         * Returns the same singleton on every call, so callers can reach the serializer as
         * Cookied.Companion.serializer().
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @SerializerMarker
    public static final class $serializer implements ModelSerializer {
        /**
         * Created before the static block runs, because that block passes INSTANCE into the
         * descriptor, so the descriptor refers back to this serializer.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Declares the ten elements in index order, passing false for each one, consistent
            // with the constructor requiring all ten. The names given here (id and type, not the
            // field names) are the keys used in the encoded form.
            GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("insomnia.domain.model.loyalty.Cookied", INSTANCE, 10);
            generatedDescriptor.addElement("id", false);
            generatedDescriptor.addElement("type", false);
            generatedDescriptor.addElement("points", false);
            generatedDescriptor.addElement("amount", false);
            generatedDescriptor.addElement("expiredAt", false);
            generatedDescriptor.addElement("title", false);
            generatedDescriptor.addElement("description", false);
            generatedDescriptor.addElement("challengeId", false);
            generatedDescriptor.addElement("product", false);
            generatedDescriptor.addElement("sentProduct", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            IntValueSerializer intSerializer = IntValueSerializer.INSTANCE;
            KSerializer pointsSerializer = Serializers.nullable(intSerializer);
            KSerializer amountSerializer = Serializers.nullable(DoubleValueSerializer.INSTANCE);
            KSerializer expiredAtSerializer = Serializers.nullable(intSerializer);
            KSerializer challengeIdSerializer = Serializers.nullable(intSerializer);
            KSerializer productSerializer = Serializers.nullable(Product.$serializer.INSTANCE);
            KSerializer sentProductSerializer = Serializers.nullable(SentProduct.$serializer.INSTANCE);
            StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;
            // Array positions are element indices. The strings at 0, 1, 5 and 6 are non-nullable,
            // and the rest are wrapped with Serializers.nullable. One IntValueSerializer instance
            // is shared by positions 2, 4 and 7.
            return new KSerializer[]{stringSerializer, stringSerializer, pointsSerializer, amountSerializer, expiredAtSerializer, stringSerializer, stringSerializer, challengeIdSerializer, productSerializer, sentProductSerializer};
        }

        @Override
        public final Cookied deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            StructureDecoder structure = decoder.c(serialDescriptor);
            String cookieId = null;
            String cookieType = null;
            Integer points = null;
            Double amount = null;
            Integer expiredAt = null;
            String title = null;
            String description = null;
            Integer challengeId = null;
            Product product = null;
            SentProduct sentProduct = null;
            // Each read sets its own bit, so the mask records presence, not non-null. A nullable
            // property that arrives explicitly as null still counts as seen.
            int seenMask = 0;
            boolean reading = true;
            while (reading) {
                // Indices arrive in whatever order the input supplies, so the switch accepts them
                // in any order, and -1 ends the loop.
                int index = structure.nextIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        cookieId = structure.readString(serialDescriptor, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        cookieType = structure.readString(serialDescriptor, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        // The value held so far for this element is passed along as the previous
                        // value. The result is cast back to the element's type.
                        points = (Integer) structure.readNullable(serialDescriptor, 2, IntValueSerializer.INSTANCE, points);
                        seenMask |= 4;
                        break;
                    case 3:
                        amount = (Double) structure.readNullable(serialDescriptor, 3, DoubleValueSerializer.INSTANCE, amount);
                        seenMask |= 8;
                        break;
                    case 4:
                        expiredAt = (Integer) structure.readNullable(serialDescriptor, 4, IntValueSerializer.INSTANCE, expiredAt);
                        seenMask |= 16;
                        break;
                    case 5:
                        title = structure.readString(serialDescriptor, 5);
                        seenMask |= 32;
                        break;
                    case 6:
                        description = structure.readString(serialDescriptor, 6);
                        seenMask |= 64;
                        break;
                    case 7:
                        challengeId = (Integer) structure.readNullable(serialDescriptor, 7, IntValueSerializer.INSTANCE, challengeId);
                        seenMask |= 128;
                        break;
                    case 8:
                        product = (Product) structure.readNullable(serialDescriptor, 8, Product.$serializer.INSTANCE, product);
                        seenMask |= 256;
                        break;
                    case 9:
                        sentProduct = (SentProduct) structure.readNullable(serialDescriptor, 9, SentProduct.$serializer.INSTANCE, sentProduct);
                        seenMask |= 512;
                        break;
                    default:
                        // An index outside 0 to 9 is not skipped but goes to throwUnknownIndex, so
                        // the switch and the descriptor must list the same indices.
                        IndexChecks.throwUnknownIndex(index);
                        return null;
                }
            }
            // finish runs before construction, so the structure is closed even when the
            // constructor's mask check then rejects the input.
            structure.finish(serialDescriptor);
            return new Cookied(seenMask, cookieId, cookieType, points, amount, expiredAt, title, description, challengeId, product, sentProduct);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, Cookied cookied) {
            SerialDescriptor serialDescriptor = descriptor;
            StructureEncoder structure = encoder.c(serialDescriptor);
            // Writes all ten properties in index order. id, type, title and description go out as
            // plain strings, and the others go through writeNullable with the same element
            // serializers that childSerializers lists.
            structure.writeString(serialDescriptor, 0, cookied.cookieId);
            structure.writeString(serialDescriptor, 1, cookied.cookieType);
            IntValueSerializer intSerializer = IntValueSerializer.INSTANCE;
            structure.writeNullable(serialDescriptor, 2, intSerializer, cookied.points);
            structure.writeNullable(serialDescriptor, 3, DoubleValueSerializer.INSTANCE, cookied.amount);
            structure.writeNullable(serialDescriptor, 4, intSerializer, cookied.expiredAt);
            structure.writeString(serialDescriptor, 5, cookied.title);
            structure.writeString(serialDescriptor, 6, cookied.description);
            structure.writeNullable(serialDescriptor, 7, intSerializer, cookied.challengeId);
            structure.writeNullable(serialDescriptor, 8, Product.$serializer.INSTANCE, cookied.product);
            structure.writeNullable(serialDescriptor, 9, SentProduct.$serializer.INSTANCE, cookied.sentProduct);
            structure.finish(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Cookied has no type parameters, so the shared empty array is returned.
            return SerializerArrays.EMPTY;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped entry point. A value that is not a Cookied fails the cast with
            // ClassCastException.
            serialize(encoder, (Cookied) obj);
        }
    }
}

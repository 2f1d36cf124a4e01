/*
 * Holds a postal address with optional coordinates and dorm id, all fields nullable, plus copy
 * helpers, value equality and a serializer for a ten-element structure. Decoding collects elements
 * into locals and a bit mask, with bit n for element n, then builds the object through the mask
 * constructor, so elements absent from the input stay null. Encoding skips null fields unless the
 * encoder asks for defaults, and because skipped fields decode back to null, a round trip yields
 * an equal object. The constructor with a trailing defaults mask and the static copy use their own
 * masks with the same bit positions to choose, per field, between null or a source value and the
 * given argument.
 */
package insomnia.domain.model.address;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.DoubleValueSerializer;
import unnamed.ElementDecoder;
import unnamed.ElementEncoder;
import unnamed.Equality;
import unnamed.IntValueSerializer;
import unnamed.ModelDescriptor;
import unnamed.ModelSerializer;
import unnamed.NullableSerializers;
import unnamed.SerializableModel;
import unnamed.SerializerArrays;
import unnamed.SerializerMarker;
import unnamed.StringValueSerializer;
import unnamed.UnknownFieldErrors;

@SerializableModel
public final class AddressDetails {

	public static final Companion Companion = new Companion();

	public final String addressId;

	public final String addressLine1;


	public final String addressLine2;

	public final Double lat;

	public final Double lng;

	public final String state;

	public final String city;


	public final String country;

	public final String postcode;

	public final Integer dormId;

	// Used by the serializer; fields whose bit is not set in the mask stay null
	public AddressDetails(int seenFields, String addressId, String addressLine1, String addressLine2, Double lat,
			Double lng, String state, String city, String country, String postcode, Integer dormId) {
		// With seenFields 0x202 only addressLine1 (0x2) and dormId (0x200) keep their arguments;
		// the other eight fields become null whatever was passed in.
		this.addressId = (seenFields & 1) == 0 ? null : addressId;
		this.addressLine1 = (seenFields & 2) == 0 ? null : addressLine1;
		this.addressLine2 = (seenFields & 4) == 0 ? null : addressLine2;
		this.lat = (seenFields & 8) == 0 ? null : lat;
		this.lng = (seenFields & 0x10) == 0 ? null : lng;
		this.state = (seenFields & 0x20) == 0 ? null : state;
		this.city = (seenFields & 0x40) == 0 ? null : city;
		this.country = (seenFields & 0x80) == 0 ? null : country;
		this.postcode = (seenFields & 0x100) == 0 ? null : postcode;
		this.dormId = (seenFields & 0x200) == 0 ? null : dormId;
	}

	public AddressDetails(String addressId, String addressLine1, String addressLine2, Double lat, Double lng,
			String state, String city, String country, String postcode, Integer dormId) {
		this.addressId = addressId;
		this.addressLine1 = addressLine1;
		this.addressLine2 = addressLine2;
		this.lat = lat;
		this.lng = lng;
		this.state = state;
		this.city = city;
		this.country = country;
		this.postcode = postcode;
		this.dormId = dormId;
	}

	// The id is always null here; a set bit in the mask replaces that argument with null
	public AddressDetails(String addressLine1, String addressLine2, Double lat, Double lng, String state, String city,
			String country, String postcode, Integer dormId, int defaultsMask) {
		// Bit 0x1 is never tested because addressId is null regardless; with defaultsMask 0x6 both
		// address lines become null and the other seven arguments pass through unchanged.
		this(null, (defaultsMask & 2) != 0 ? null : addressLine1, (defaultsMask & 4) != 0 ? null : addressLine2,
				(defaultsMask & 8) != 0 ? null : lat, (defaultsMask & 0x10) != 0 ? null : lng,
				(defaultsMask & 0x20) != 0 ? null : state, (defaultsMask & 0x40) != 0 ? null : city,
				(defaultsMask & 0x80) != 0 ? null : country, (defaultsMask & 0x100) != 0 ? null : postcode,
				(defaultsMask & 0x200) != 0 ? null : dormId);
	}

	public final String getAddressLine1() {
		return this.addressLine1;
	}

	public final String getAddressLine2() {
		return this.addressLine2;
	}

	public final String getCity() {
		return this.city;
	}

	public final Integer getDormId() {
		return this.dormId;
	}

	// A set bit in the mask keeps the source's value instead of the given one
	public static AddressDetails copy(AddressDetails source, String addressLine2, Double lat, Double lng, int mask) {
		// Only addressLine2 (bit 4), lat (bit 8) and lng (bit 16) can change; every other field is
		// always taken from the source.
		String addressId = source.addressId;
		String addressLine1 = source.addressLine1;
		// With bit 4 clear the given addressLine2 is used, even when it is null.
		if ((mask & 4) != 0) {
			addressLine2 = source.addressLine2;
		}

        // With mask 0x18 the source's lat and lng are kept, while the given addressLine2 replaces
        // the source's because bit 4 is clear.
        lat = (mask & 8) != 0 ? source.lat : lat;
		lng = (mask & 16) != 0 ? source.lng : lng;
		String state = source.state;
		String city = source.city;
		String country = source.country;
		String postcode = source.postcode;
		Integer dormId = source.dormId;

        // Builds a new instance and leaves the source as it was.
        return new AddressDetails(addressId, addressLine1, addressLine2, lat, lng, state, city, country, postcode, dormId);
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}

		// Null and any object that is not an AddressDetails are never equal to this one.
		if (!(other instanceof AddressDetails)) {
			return false;
		}

		AddressDetails that = (AddressDetails) other;


		// All ten fields must match, compared pairwise through the equality helper in declaration
		// order.
		if (!Equality.areEqual(this.addressId, that.addressId)) {
			return false;
		}


		if (!Equality.areEqual(this.addressLine1, that.addressLine1)) {
			return false;
		}


		if (!Equality.areEqual(this.addressLine2, that.addressLine2)) {
			return false;
		}


		if (!Equality.areEqual(this.lat, that.lat)) {
			return false;
		}

		if (!Equality.areEqual(this.lng, that.lng)) {
			return false;
		}

		if (!Equality.areEqual(this.state, that.state)) {
			return false;
		}

		if (!Equality.areEqual(this.city, that.city)) {
			return false;
		}

		if (!Equality.areEqual(this.country, that.country)) {
			return false;
		}

		if (!Equality.areEqual(this.postcode, that.postcode)) {
			return false;
		}

		if (!Equality.areEqual(this.dormId, that.dormId)) {
			return false;
		}

		return true;
	}

	public final Double getLat() {
		return this.lat;
	}

	public final Double getLng() {
		return this.lng;
	}


	public final String getPostcode() {
		return this.postcode;
	}

	public int hashCode() {
		// Each null field contributes 0, and the running sum is multiplied by 31 before the next
		// field is added, so an address with every field null hashes to 0.
		int result = (this.addressId == null ? 0 : this.addressId.hashCode()) * 31;
		result = (result + (this.addressLine1 == null ? 0 : this.addressLine1.hashCode())) * 31;
		result = (result + (this.addressLine2 == null ? 0 : this.addressLine2.hashCode())) * 31;
		result = (result + (this.lat == null ? 0 : this.lat.hashCode())) * 31;
		result = (result + (this.lng == null ? 0 : this.lng.hashCode())) * 31;
		result = (result + (this.state == null ? 0 : this.state.hashCode())) * 31;
		result = (result + (this.city == null ? 0 : this.city.hashCode())) * 31;
		result = (result + (this.country == null ? 0 : this.country.hashCode())) * 31;
		result = (result + (this.postcode == null ? 0 : this.postcode.hashCode())) * 31;
		// The last field is added without a further multiply.
		result += this.dormId == null ? 0 : this.dormId.hashCode();
		return result;
	}


	public final String getState() {
		return this.state;
	}

	public String toString() {
		// The labels address1 and address2 follow the serialized element names rather than the
		// field names.
		return "AddressDetails(id="                                     
                                                                                                                                                                         + this.addressId + ", address1=" + this.addressLine1 + ", address2=" + this.addressLine2 + ", lat=" +
                             this.lat + ", lng=" + this.lng + ", state=" + this.state + ", city=" + this.city + ", country=" + this.country + ", postcode=" + this.postcode + ", dormId=" + this.dormId + ")";
	}


	@SerializerMarker
	public static final class $serializer implements ModelSerializer {

		public static final $serializer INSTANCE;
		private static final SerialDescriptor descriptor;

		static {
			INSTANCE = new $serializer();
			// Ten elements, each flagged true; their order fixes the indices 0 to 9 used by the
			// switch in deserialize, the bits in the mask constructor and the writes in serialize.
			ModelDescriptor modelDescriptor = new ModelDescriptor("insomnia.domain.model.address.AddressDetails", INSTANCE, 10);
			modelDescriptor.addElement("id", true);
			modelDescriptor.addElement("address1", true);
			modelDescriptor.addElement("address2", true);
			modelDescriptor.addElement("lat", true);
			modelDescriptor.addElement("lng", true);
			modelDescriptor.addElement("state", true);
			modelDescriptor.addElement("city", true);
			modelDescriptor.addElement("country", true);
			modelDescriptor.addElement("postcode", true);
			modelDescriptor.addElement("dormId", true);
			descriptor = modelDescriptor;
		}

		private $serializer() {}

		public KSerializer[] childSerializers() {
			// One nullable wrapper per element, in index order: strings for id through address2
			// and for state through postcode, doubles for lat and lng, and an integer for dormId.
			return new KSerializer[]{NullableSerializers.nullable(StringValueSerializer.INSTANCE), NullableSerializers.nullable(StringValueSerializer.INSTANCE), NullableSerializers.nullable(StringValueSerializer.INSTANCE), NullableSerializers.nullable(DoubleValueSerializer.INSTANCE),
                    NullableSerializers.nullable(DoubleValueSerializer.INSTANCE), NullableSerializers.nullable(StringValueSerializer.INSTANCE), NullableSerializers.nullable(StringValueSerializer.INSTANCE), NullableSerializers.nullable(StringValueSerializer.INSTANCE),
                    NullableSerializers.nullable(StringValueSerializer.INSTANCE), NullableSerializers.nullable(IntValueSerializer.INSTANCE)};
		}


		public AddressDetails deserialize(Decoder decoder) {
			// Throws NullPointerException on a null decoder before the structure is opened.
			decoder.getClass();
			// Opens the structure with this serializer's descriptor, so element indices resolve
			// against its ten names.
			ElementDecoder cOmpositeDecoder = decoder.beginStructure(descriptor);
			boolean reading = true;
			int seenFields = 0;
			String addressId = null;
			String addressLine1 = null;
			String addressLine2 = null;
			Double lat = null;
			Double lng = null;
			String state = null;
			String city = null;
			String country = null;
			String postcode = null;
			Integer dormId = null;

			// Loops until the decoder reports -1; elements may arrive in any order, and a missing
			// one leaves its local at null and its bit clear.
			while (reading) {
				int index = cOmpositeDecoder.decodeElementIndex(descriptor);
				switch (index) {
					case -1:
						reading = false;
						break;
					case 0:
						// The current local is passed in as the previous value for this element.
						addressId = (String) cOmpositeDecoder.decodeNullableElement(descriptor, 0, StringValueSerializer.INSTANCE, addressId);
						// Bit 1 marks element 0; each case below sets bit 1 << index, up to 512
						// for dormId.
						seenFields |= 1;
						break;
					case 1:
						addressLine1 = (String) cOmpositeDecoder.decodeNullableElement(descriptor, 1, StringValueSerializer.INSTANCE, addressLine1);
						seenFields |= 2;
						break;
					case 2:
						addressLine2 = (String) cOmpositeDecoder.decodeNullableElement(descriptor, 2, StringValueSerializer.INSTANCE, addressLine2);
						seenFields |= 4;
						break;
					case 3:
						lat = (Double) cOmpositeDecoder.decodeNullableElement(descriptor, 3, DoubleValueSerializer.INSTANCE, lat);
						seenFields |= 8;
						break;
					case 4:
						lng = (Double) cOmpositeDecoder.decodeNullableElement(descriptor, 4, DoubleValueSerializer.INSTANCE, lng);
						seenFields |= 16;
						break;
					case 5:
						state = (String) cOmpositeDecoder.decodeNullableElement(descriptor, 5, StringValueSerializer.INSTANCE, state);
						seenFields |= 32;
						break;
					case 6:
						city = (String) cOmpositeDecoder.decodeNullableElement(descriptor, 6, StringValueSerializer.INSTANCE, city);
						seenFields |= 64;
						break;
					case 7:
						country = (String) cOmpositeDecoder.decodeNullableElement(descriptor, 7, StringValueSerializer.INSTANCE, country);
						seenFields |= 128;
						break;
					case 8:
						postcode = (String) cOmpositeDecoder.decodeNullableElement(descriptor, 8, StringValueSerializer.INSTANCE, postcode);
						seenFields |= 256;
						break;
					case 9:
						dormId = (Integer) cOmpositeDecoder.decodeNullableElement(descriptor, 9, IntValueSerializer.INSTANCE, dormId);
						seenFields |= 512;
						break;
					default:
						// An index outside 0 to 9 goes to the unknown-field error.
						UnknownFieldErrors.throwUnknownField(index);
						return null;
				}
			}

			cOmpositeDecoder.endStructure(descriptor);

			// The mask only confirms nulls that the locals already hold, since unseen locals were
			// never assigned.
			return new AddressDetails(seenFields, addressId, addressLine1, addressLine2, lat, lng, state, city, country, postcode, dormId);
		}


		public final SerialDescriptor getDescriptor() {
			return descriptor;
		}


		public final void serialize(Encoder encoder, AddressDetails details) {
			// These getClass() calls throw NullPointerException when either argument is null,
			// before anything is written.
			encoder.getClass();
			details.getClass();

			ElementEncoder output = encoder.beginStructure(descriptor);

			// A null field is left out unless the encoder asks for defaults; when it is left out,
			// the decoder keeps that field null, which matches the value it had.
			if (output.shouldEncodeDefaults(descriptor) || details.addressId != null) {
				output.encodeNullableElement(descriptor, 0, StringValueSerializer.INSTANCE, details.addressId);
			}


			if (output.shouldEncodeDefaults(descriptor) || details.addressLine1 != null) {
				output.encodeNullableElement(descriptor, 1, StringValueSerializer.INSTANCE, details.addressLine1);
			}

			if (output.shouldEncodeDefaults(descriptor) || details.addressLine2 != null) {
				output.encodeNullableElement(descriptor, 2, StringValueSerializer.INSTANCE, details.addressLine2);
			}

			if (output.shouldEncodeDefaults(descriptor) || details.lat != null) {
				output.encodeNullableElement(descriptor, 3, DoubleValueSerializer.INSTANCE, details.lat);
			}

			if (output.shouldEncodeDefaults(descriptor) || details.lng != null) {
				output.encodeNullableElement(descriptor, 4, DoubleValueSerializer.INSTANCE, details.lng);
			}

			if (output.shouldEncodeDefaults(descriptor) || details.state != null) {
				output.encodeNullableElement(descriptor, 5, StringValueSerializer.INSTANCE, details.state);
			}

			if (output.shouldEncodeDefaults(descriptor) || details.city != null) {
				output.encodeNullableElement(descriptor, 6, StringValueSerializer.INSTANCE, details.city);
			}

			if (output.shouldEncodeDefaults(descriptor) || details.country != null) {
				output.encodeNullableElement(descriptor, 7, StringValueSerializer.INSTANCE, details.country);
			}

			if (output.shouldEncodeDefaults(descriptor) || details.postcode != null) {
				output.encodeNullableElement(descriptor, 8, StringValueSerializer.INSTANCE, details.postcode);
			}

			if (output.shouldEncodeDefaults(descriptor) || details.dormId != null) {
				output.encodeNullableElement(descriptor, 9, IntValueSerializer.INSTANCE, details.dormId);
			}

			// Closes the structure after the last optional element, whether or not any element was
			// written.
			output.endStructure(descriptor);
		}


		public KSerializer[] typeParametersSerializers() {
			// There are no type parameters, so the shared empty array is returned.
			return SerializerArrays.EMPTY;
		}


		/**
		 * Untyped entry point; an argument that is not an AddressDetails fails the cast.
		 */
		public void serialize(Encoder encoder, Object obj) {
			serialize(encoder, (AddressDetails) obj);
		}
	}


	/**
	 * Gives access to the single serializer instance built in the static block.
	 */
	public static final class Companion {
		public final KSerializer serializer() {
			return $serializer.INSTANCE;
		}
	}
}

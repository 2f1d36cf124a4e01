/*
 * Holds one sleeve option as a product id, a title and an image URL, with value equality and a
 * serializer that maps it to a three-element structure named id, title and imageUrl. Decoding
 * reads elements in whatever order the decoder reports them and records each one in a bit mask.
 * The mask goes to the checking constructor, which rejects the result unless all three bits are
 * set. Encoding always writes all three elements in index order, and the Companion hands out the
 * single serializer instance.
 */
package insomnia.domain.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.DataClassHelpers;
import unnamed.ElementDecoder;
import unnamed.ElementEncoder;
import unnamed.Equality;
import unnamed.IntValueSerializer;
import unnamed.MissingFieldErrors;
import unnamed.ModelDescriptor;
import unnamed.ModelSerializer;
import unnamed.SerializableModel;
import unnamed.SerializerArrays;
import unnamed.SerializerMarker;
import unnamed.StringBuilderHelpers;
import unnamed.StringValueSerializer;
import unnamed.UnknownFieldErrors;

@SerializableModel
public final class SleeveOptionProduct {

	public static final Companion Companion = new Companion();


	public final int getProductId() {
		return productId;
	}

	public final int productId;



	public final String title;


	public final String imageUrl;


	// Used by the serializer; all three fields (mask 7) must have been read
	public SleeveOptionProduct(String title, int seenFields, int productId, String imageUrl) {
		// Bits 1, 2 and 4 stand for id, title and imageUrl; with seenFields 5 the title bit is
		// missing, 5 & 7 is 5 rather than 7, and the helper reports the missing fields against the
		// serializer's descriptor.
		if (7 != (seenFields & 7)) {
			MissingFieldErrors.throwMissingFields(seenFields, 7, $serializer.INSTANCE.getDescriptor());
			// Ends the branch even if the helper returns, so a partly read object is never built.
			throw null;
		}
		this.productId = productId;
		this.title = title;
		this.imageUrl = imageUrl;
	}


	public SleeveOptionProduct(String title, int productId, String imageUrl) {
		this.productId = productId;
		this.title = title;
		this.imageUrl = imageUrl;
	}


	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}

		if (!(other instanceof SleeveOptionProduct)) {
			return false;
		}

		var that = (SleeveOptionProduct) other;

		if (this.productId != that.productId) {
			return false;
		}

		if (!Equality.areEqual(this.title, that.title)) {
			return false;
		}

		if (!Equality.areEqual(this.imageUrl, that.imageUrl)) {
			return false;
		}

		return true;
	}


	public int hashCode() {
		// Mixes in the id, then the title through the helper, then adds the image URL's hash
		// without a final multiply.
		int result = Integer.hashCode(this.productId) * 31;
		result = DataClassHelpers.hashWith(result, 31, this.title);
		result = result + this.imageUrl.hashCode();
		return result;
	}


	public String toString() {
		return StringBuilderHelpers.appendAndBuild(new StringBuilder("SleeveOptionProduct(id=").append(this.productId).append(", title=").append(this.title).append(", imageUrl="), this.imageUrl, ")");
	}





	@SerializerMarker
	public static final class $serializer implements ModelSerializer {

		public static final $serializer INSTANCE;
		private static final SerialDescriptor descriptor;

		static {
			INSTANCE = new $serializer();
			// The order of the elements fixes the indices 0, 1 and 2 that deserialize and
			// serialize use; the id element is named id, not productId.
			ModelDescriptor modelDescriptor = new ModelDescriptor("insomnia.domain.model.SleeveOptionProduct", INSTANCE, 3);
			modelDescriptor.addElement("id", false);
			modelDescriptor.addElement("title", false);
			modelDescriptor.addElement("imageUrl", false);

			descriptor = modelDescriptor;
		}

		private $serializer() {}

		public KSerializer[] childSerializers() {
			return new KSerializer[]{IntValueSerializer.INSTANCE, StringValueSerializer.INSTANCE, StringValueSerializer.INSTANCE};
		}


		public SleeveOptionProduct deserialize(Decoder decoder) {
			decoder.getClass();

			ElementDecoder cOmpositeDecoder = decoder.beginStructure(descriptor);
			boolean reading = true;
			int seenFields = 0;
			int productId = 0;
			String title = null;
			String imageUrl = null;

			while (reading) {
				// The decoder reports -1 once the structure has no more elements, which ends the
				// loop.
				int index = cOmpositeDecoder.decodeElementIndex(descriptor);

				if (index != -1) {
					if (index != 0) {
						if (index != 1) {
							if (index != 2) {
								// Any index other than -1, 0, 1 or 2 goes to the unknown-field
								// error.
								UnknownFieldErrors.throwUnknownField(index);
								return null;
							}

							imageUrl = cOmpositeDecoder.decodeStringElement(descriptor, 2);
							seenFields |= 4;
						} else {
							title = cOmpositeDecoder.decodeStringElement(descriptor, 1);
							seenFields |= 2;
						}
					} else {
						productId = cOmpositeDecoder.decodeIntElement(descriptor, 0);
						seenFields |= 1;
					}
				} else {
					reading = false;
				}
			}

			cOmpositeDecoder.endStructure(descriptor);

			// An element that was never seen leaves its bit clear, so the constructor raises the
			// missing-field error.
			return new SleeveOptionProduct(title, seenFields, productId, imageUrl);
		}


		public final SerialDescriptor getDescriptor() {
			return descriptor;
		}


		public final void serialize(Encoder encoder, SleeveOptionProduct product) {
			encoder.getClass();
			product.getClass();

			ElementEncoder output = encoder.beginStructure(descriptor);
			output.encodeIntElement(descriptor, 0, product.productId);
			output.encodeStringElement(descriptor, 1, product.title);
			output.encodeStringElement(descriptor, 2, product.imageUrl);

			output.endStructure(descriptor);
		}


		public KSerializer[] typeParametersSerializers() {
			return SerializerArrays.EMPTY;
		}


		/**
		 * Untyped entry point; an argument of another type fails the cast with ClassCastException.
		 */
		public void serialize(Encoder encoder, Object obj) {
			serialize(encoder, (SleeveOptionProduct) obj);
		}
	}


	public static final class Companion {
		public final KSerializer serializer() {
			return $serializer.INSTANCE;
		}
	}
}

/*
 * Holds saved checkout contact details as five strings: first name, last name, email, phone number
 * and a number code. The nested $serializer decodes whichever of the five elements appear and
 * marks each one in a bit mask. The mask constructor then fills every unmarked field with the
 * empty string. On writing, empty strings are dropped. Because every element is optional and "" is
 * both the skipped and the restored value, an object with non-null fields decodes back equal to
 * itself even when some fields are blank.
 */
package insomnia.domain.model.checkout;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.Serializable;
import unnamed.mj9;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.plc;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.sj3;
import unnamed.tq7;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.vkc;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class CheckoutSavedContactDetails {
    /**
     * Shared holder through which callers obtain the single serializer instance.
     */
    public static final Companion Companion = new Companion();
    public final String email;
    public final String firstName;
    public final String lastName;
    public final String numberCode;
    public final String phoneNumber;

    @sj3
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // All five elements are added as optional, so an input with none of them still
            // decodes. Indices 0 to 4 follow this order and are shared by deserialize and
            // serialize.
            PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("insomnia.domain.model.checkout.CheckoutSavedContactDetails", INSTANCE, 5);
            descriptorBuilder.addElement("firstName", true);
            descriptorBuilder.addElement("lastName", true);
            descriptorBuilder.addElement("email", true);
            descriptorBuilder.addElement("phoneNumber", true);
            descriptorBuilder.addElement("numberCode", true);
            descriptor = descriptorBuilder;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One string serializer per element, in descriptor order.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public final CheckoutSavedContactDetails deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            String firstName = null;
            String lastName = null;
            String email = null;
            String phoneNumber = null;
            String numberCode = null;
            boolean reading = true;
            // Bits 1, 2, 4, 8 and 16 of presentMask record firstName, lastName, email, phoneNumber
            // and numberCode in that order.
            int presentMask = 0;
            while (reading) {
                // -1 ends reading. Elements may arrive in any order, and a repeated element
                // overwrites the value read earlier.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    firstName = input.decodeStringElement(serialDescriptor, 0);
                    presentMask |= 1;
                } else if (index == 1) {
                    lastName = input.decodeStringElement(serialDescriptor, 1);
                    presentMask |= 2;
                } else if (index == 2) {
                    email = input.decodeStringElement(serialDescriptor, 2);
                    presentMask |= 4;
                } else if (index == 3) {
                    phoneNumber = input.decodeStringElement(serialDescriptor, 3);
                    presentMask |= 8;
                } else if (index != 4) {
                    plc.g(index);
                    return null;
                } else {
                    numberCode = input.decodeStringElement(serialDescriptor, 4);
                    presentMask |= 16;
                }
            }
            input.endStructure(serialDescriptor);
            // Worked case: an input with firstName and email gives mask 1 + 4 = 5, so lastName,
            // phoneNumber and numberCode come out as "".
            return new CheckoutSavedContactDetails(presentMask, firstName, lastName, email, phoneNumber, numberCode);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, CheckoutSavedContactDetails checkoutSavedContactDetails) {
            encoder.getClass();
            checkoutSavedContactDetails.getClass();
            String numberCode = checkoutSavedContactDetails.numberCode;
            String phoneNumber = checkoutSavedContactDetails.phoneNumber;
            String email = checkoutSavedContactDetails.email;
            String lastName = checkoutSavedContactDetails.lastName;
            String firstName = checkoutSavedContactDetails.firstName;
            SerialDescriptor serialDescriptor = descriptor;
            // Each element is written under its own descriptor index, so the output keeps
            // descriptor order whatever fields are skipped.
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // Empty fields are skipped unless the format requests defaults.
            if (output.shouldEncodeElementDefault(serialDescriptor) || !Intrinsics.areEqual(firstName, "")) {
                output.encodeStringElement(serialDescriptor, 0, firstName);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor) || !Intrinsics.areEqual(lastName, "")) {
                output.encodeStringElement(serialDescriptor, 1, lastName);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor) || !Intrinsics.areEqual(email, "")) {
                output.encodeStringElement(serialDescriptor, 2, email);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor) || !Intrinsics.areEqual(phoneNumber, "")) {
                output.encodeStringElement(serialDescriptor, 3, phoneNumber);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor) || !Intrinsics.areEqual(numberCode, "")) {
                output.encodeStringElement(serialDescriptor, 4, numberCode);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped bridge for callers holding an Object; any other type fails with
            // ClassCastException.
            serialize(encoder, (CheckoutSavedContactDetails) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Used by the serializer; fields missing from the input (bit unset in presentMask) default to "".
    public CheckoutSavedContactDetails(int presentMask, String firstName, String lastName, String email, String phoneNumber, String numberCode) {
        // This default "" must stay equal to the value serialize skips; otherwise a blank field
        // that was left out on writing would decode to something else.
        if ((presentMask & 1) == 0) {
            this.firstName = "";
        } else {
            this.firstName = firstName;
        }
        if ((presentMask & 2) == 0) {
            this.lastName = "";
        } else {
            this.lastName = lastName;
        }
        if ((presentMask & 4) == 0) {
            this.email = "";
        } else {
            this.email = email;
        }
        if ((presentMask & 8) == 0) {
            this.phoneNumber = "";
        } else {
            this.phoneNumber = phoneNumber;
        }
        if ((presentMask & 16) == 0) {
            this.numberCode = "";
        } else {
            this.numberCode = numberCode;
        }
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getNumberCode() {
        return this.numberCode;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    @Override
    public final int hashCode() {
        // The hash of numberCode is added to the combined result of the other four fields, taken
        // in declaration order.
        return this.numberCode.hashCode() + tq7.g(tq7.g(tq7.g(this.firstName.hashCode() * 31, 31, this.lastName), 31, this.email), 31, this.phoneNumber);
    }

    @Override
    public final String toString() {
        String firstName = this.firstName;
        String lastName = this.lastName;
        String email = this.email;
        String phoneNumber = this.phoneNumber;
        String numberCode = this.numberCode;
        StringBuilder builder = tq7.z("CheckoutSavedContactDetails(firstName=", firstName, ", lastName=", lastName, ", email=");
        vkc.h(builder, email, ", phoneNumber=", phoneNumber, ", numberCode=");
        return mj9.p(builder, numberCode, ")");
    }

    /**
     * Direct constructor for code. The first four arguments are null-checked through getClass,
     * which throws NullPointerException on null.
     */
    public CheckoutSavedContactDetails(String firstName, String lastName, String email, String phoneNumber, String numberCode) {
        firstName.getClass();
        lastName.getClass();
        email.getClass();
        phoneNumber.getClass();
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.numberCode = numberCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any other type, and null, fails instanceof and so compares unequal.
        if (!(obj instanceof CheckoutSavedContactDetails)) {
            return false;
        }
        CheckoutSavedContactDetails checkoutSavedContactDetails = (CheckoutSavedContactDetails) obj;
        // All five fields are compared with Intrinsics.areEqual, in the same set that hashCode covers.
        if (!Intrinsics.areEqual(this.firstName, checkoutSavedContactDetails.firstName) || !Intrinsics.areEqual(this.lastName, checkoutSavedContactDetails.lastName) || !Intrinsics.areEqual(this.email, checkoutSavedContactDetails.email) || !Intrinsics.areEqual(this.phoneNumber, checkoutSavedContactDetails.phoneNumber) || !Intrinsics.areEqual(this.numberCode, checkoutSavedContactDetails.numberCode)) {
            return false;
        }
        return true;
    }
}

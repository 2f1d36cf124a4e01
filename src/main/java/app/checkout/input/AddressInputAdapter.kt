package app.checkout.input

import M2.B_2
import M2.a_2
import M2.b_2
import M2.k_2
import Q2.f_2
import Q2.g_2
import app.input.AddressDetailsInput

/**
 * Serializes AddressDetailsInput for requests only; reading one back is not supported.
 */
object AddressInputAdapter : a_2<AddressDetailsInput> {
  override fun b(
    writer: g_2,
    customScalarAdapters: k_2,
    `value`: AddressDetailsInput,
  ) {
    writeFields(writer, customScalarAdapters, `value`)
  }

  override fun a(reader: f_2, customScalarAdapters: k_2):
      AddressDetailsInput {
    // Input types are only sent, never parsed, so a call here always throws.
    error("Input type used in output position")
  }

  public fun writeFields(
    writer: g_2,
    customScalarAdapters: k_2,
    `value`: AddressDetailsInput,
  ) {
    // Only fields wrapped as B_2.c_2 are written; other fields are left out of the object
    // entirely.
    if (value.address1 is B_2.c_2) {
      writer.t1("address1")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.address1)
    }
    if (value.house is B_2.c_2) {
      writer.t1("house")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.house)
    }
    if (value.street is B_2.c_2) {
      writer.t1("street")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.street)
    }
    if (value.city is B_2.c_2) {
      writer.t1("city")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.city)
    }
    if (value.state is B_2.c_2) {
      writer.t1("state")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.state)
    }
    if (value.country is B_2.c_2) {
      writer.t1("country")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.country)
    }
    if (value.countryId is B_2.c_2) {
      writer.t1("countryId")
      // countryId uses b_2.k rather than the b_2.i used by the text fields.
      b_2.e(b_2.k).d(writer, customScalarAdapters, value.countryId)
    }
    if (value.postcode is B_2.c_2) {
      writer.t1("postcode")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.postcode)
    }
    if (value.lat is B_2.c_2) {
      writer.t1("lat")
      // lat and lng both use b_2.j, unlike the other fields.
      b_2.e(b_2.j).d(writer, customScalarAdapters, value.lat)
    }
    if (value.lng is B_2.c_2) {
      writer.t1("lng")
      b_2.e(b_2.j).d(writer, customScalarAdapters, value.lng)
    }
    if (value.dormId is B_2.c_2) {
      writer.t1("dormId")
      // dormId uses b_2.k, the same adapter as countryId.
      b_2.e(b_2.k).d(writer, customScalarAdapters, value.dormId)
    }
    if (value.address2 is B_2.c_2) {
      writer.t1("address2")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.address2)
    }
  }
}

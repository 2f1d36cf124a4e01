/*
 * Serializes an AddressDetailsInput into the name/value pairs of a request JSON object, and cannot
 * read one back. toJson forwards to writeFields, which checks twelve fields in a fixed order and
 * writes each one held as Optional.Present, so the key order follows the if-blocks. writeFields
 * never opens or closes an object itself, so the writer must already be inside an open JSON object
 * when it runs.
 */
package app.checkout.input

import app.input.AddressDetailsInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.present

object AddressInputAdapter : Adapter<AddressDetailsInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddressDetailsInput,
  ) {
    writeFields(writer, customScalarAdapters, `value`)
  }

  /**
   * error() throws IllegalStateException, so any attempt to decode this type fails at once; the
   * adapter works in the write direction only.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddressDetailsInput {
    error("Input type used in output position")
  }

  public fun writeFields(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddressDetailsInput,
  ) {
    // Only fields wrapped as Optional.Present are written; other fields are left out of the object
    // entirely.
    if (value.address1 is Optional.Present) {
      writer.name("address1")
      // present() unwraps the Optional.Present value, then the nullable adapter writes either the
      // string or a JSON null. An explicit null therefore still sends the key: house =
      // Present(null) gives "house": null, while house = Absent gives no house key at all.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.address1)
    }
    if (value.house is Optional.Present) {
      writer.name("house")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.house)
    }
    if (value.street is Optional.Present) {
      writer.name("street")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.street)
    }
    if (value.city is Optional.Present) {
      writer.name("city")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.city)
    }
    if (value.state is Optional.Present) {
      writer.name("state")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.state)
    }
    if (value.country is Optional.Present) {
      writer.name("country")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.country)
    }
    if (value.countryId is Optional.Present) {
      writer.name("countryId")
      // countryId uses NullableIntAdapter rather than the NullableStringAdapter used by the text fields.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.countryId)
    }
    if (value.postcode is Optional.Present) {
      writer.name("postcode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.postcode)
    }
    // lat and lng are checked separately, so one can be sent without the other. For example, lat =
    // Present(52.1) with lng = Absent writes only "lat": 52.1.
    if (value.lat is Optional.Present) {
      writer.name("lat")
      // lat and lng both use NullableDoubleAdapter, unlike the other fields.
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.lat)
    }
    if (value.lng is Optional.Present) {
      writer.name("lng")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.lng)
    }
    if (value.dormId is Optional.Present) {
      writer.name("dormId")
      // dormId uses NullableIntAdapter, the same adapter as countryId.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.dormId)
    }
    if (value.address2 is Optional.Present) {
      writer.name("address2")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.address2)
    }
  }
}

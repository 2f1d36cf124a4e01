/*
 * Serializes a GiftRecipientDetails into request JSON, mixing required and optional fields.
 * firstName, lastName and phone are plain strings; message is written only when it is
 * Optional.Present. fromJson throws, and writeFields writes into an object the caller has already
 * opened.
 */
package app.checkout.input

import app.input.GiftRecipientDetails
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.present

object ContactMessageInputAdapter : Adapter<GiftRecipientDetails> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GiftRecipientDetails,
  ) {
    writeFields(writer, customScalarAdapters, `value`)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GiftRecipientDetails {
    error("Input type used in output position")
  }

  public fun writeFields(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GiftRecipientDetails,
  ) {
    // These keys are written unconditionally through StringAdapter, so the values must not be left unset.
    writer.name("firstName")
    StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("lastName")
    StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    // message is the only field that can be left out, and Present(null) writes "message": null.
    // The key order is therefore firstName, lastName, then message if present, then phone.
    if (value.message is Optional.Present) {
      writer.name("message")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.message)
    }
    writer.name("phone")
    StringAdapter.toJson(writer, customScalarAdapters, value.phone)
  }
}

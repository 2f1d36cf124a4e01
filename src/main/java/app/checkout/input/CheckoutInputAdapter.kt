/*
 * Serializes an EventProperties value into request JSON as up to three string keys: productId,
 * storeId and checkoutUrl, in that order. toJson forwards to writeFields, fromJson always throws,
 * and writeFields writes bare name/value pairs into an object the caller must already have opened.
 */
package app.checkout.input

import app.input.EventProperties
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.present

object CheckoutInputAdapter : Adapter<EventProperties> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EventProperties,
  ) {
    writeFields(writer, customScalarAdapters, `value`)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EventProperties {
    error("Input type used in output position")
  }

  public fun writeFields(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EventProperties,
  ) {
    // Only fields wrapped as Optional.Present are written; absent fields send no key.
    if (value.productId is Optional.Present) {
      writer.name("productId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.productId)
    }
    if (value.storeId is Optional.Present) {
      writer.name("storeId")
      // storeId is sent as a JSON string here, for example "storeId": "12", not as the integer
      // that CartItemInputAdapter writes.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.storeId)
    }
    if (value.checkoutUrl is Optional.Present) {
      writer.name("checkoutUrl")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.checkoutUrl)
    }
  }
}

/*
 * Serializes one OrderProductData into request JSON with a productIds list and a groupOptionId
 * string. CartItemInputAdapter writes each of its productOptions elements through this adapter
 * inside obj(), which supplies the enclosing object. Only Optional.Present fields are written, and
 * fromJson always throws.
 */
package app.checkout.input

import app.input.OrderProductData
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present

object ProductGroupInputAdapter : Adapter<OrderProductData> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderProductData,
  ) {
    writeFields(writer, customScalarAdapters, `value`)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrderProductData {
    error("Input type used in output position")
  }

  public fun writeFields(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderProductData,
  ) {
    // Example: productIds = Present(listOf("a", null)) writes "productIds": ["a", null], and
    // Present(null) writes "productIds": null. Both the elements and the list itself may be null.
    if (value.productIds is Optional.Present) {
      writer.name("productIds")
      // productIds is a list of NullableStringAdapter values, written as one entry.
      NullableStringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.productIds)
    }
    if (value.groupOptionId is Optional.Present) {
      writer.name("groupOptionId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.groupOptionId)
    }
  }
}

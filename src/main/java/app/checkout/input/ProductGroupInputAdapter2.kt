/*
 * Writes an OrderProductOptionsInput as a list of product ids plus one group option id, both
 * optional, and refuses to read one back.
 */
package app.checkout.input

import app.input.OrderProductOptionsInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present

object ProductGroupInputAdapter2 : Adapter<OrderProductOptionsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderProductOptionsInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OrderProductOptionsInput) {
    // A field is written only when its value is a Optional.Present. Otherwise the key is left out of the
    // output entirely.
    if (value.productIds is Optional.Present) {
      writer.name("productIds")
      // Null is allowed at both levels: Present(listOf("p1", null)) writes ["p1", null],
      // Present(null) writes null, and Present(emptyList()) writes [].
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.productIds)
    }
    if (value.groupOptionId is Optional.Present) {
      writer.name("groupOptionId")
      // groupOptionId is a single nullable string written independently of productIds, so it can
      // be sent with or without the list.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.groupOptionId)
    }
  }
}

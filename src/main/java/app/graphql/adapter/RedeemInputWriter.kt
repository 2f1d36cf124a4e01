/*
 * Writes the variables of ProductQuery as JSON fields: "id" is always written, while
 * "redeemableId" is written only when the caller supplied it.
 */
package app.graphql.adapter

import app.graphql.ProductQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.json.JsonWriter

object RedeemInputWriter {
  fun write(writer: JsonWriter, value: ProductQuery, customScalarAdapters: CustomScalarAdapters, serializeNulls: Boolean) {
    writer.name("id")
    StringAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.id)
    // redeemableId is only written when a value was given
    if (value.redeemableId is Optional.Present) {
      writer.name("redeemableId")
      // present() unwraps the Optional, so Optional.Present(null) still writes an explicit JSON
      // null, whereas Optional.Absent leaves the key out entirely.
      NullableStringAdapter.present().toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.redeemableId)
    }
  }
}

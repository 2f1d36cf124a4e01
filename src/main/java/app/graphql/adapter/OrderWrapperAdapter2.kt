/*
 * Top-level data adapter of OrderQuery that reads and writes its single nullable order field
 * through TypedNodeAdapter.
 */
package app.graphql.adapter

import app.graphql.OrderQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object OrderWrapperAdapter2 : Adapter<OrderQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderQuery.Data {
    var `order`: OrderQuery.Order? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // Unlike the other nested reads here, obj(true) buffers the whole order object first, so
        // TypedNodeAdapter can read its fields regardless of the order they arrive in. A JSON null
        // order decodes to null.
        0 -> `order` = TypedNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OrderQuery.Data(
      order = `order`
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderQuery.Data
  ) {
    writer.name("order")
    // The same buffered, nullable wrapper is used when writing, so both directions treat order
    // alike.
    TypedNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.order)
  }

  private val responseNames: List<String> = listOf(
    "order"
  )
}

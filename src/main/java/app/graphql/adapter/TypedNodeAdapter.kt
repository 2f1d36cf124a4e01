/*
 * Reads and writes an order from an order query, combining its __typename with the order fields
 * that OrderAdapter parses from the same JSON object. fromJson makes two passes over the object,
 * first for __typename and then, after rewinding, for the fragment fields. toJson writes both into
 * one flat object.
 */
package app.graphql.adapter

import app.graphql.OrderQuery
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import app.order.OrderAdapter

object TypedNodeAdapter : Adapter<OrderQuery.Order> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderQuery.Order {
    var typename : String? = null

    // This pass picks out only __typename and skips the other keys, which are read later by
    // OrderAdapter.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The order fragment is read from the same object, so start over
    reader.rewind()
    // OrderAdapter reads the object from its first key, so it finds its own fields whether they
    // came before or after __typename.
    val orderFields = OrderAdapter.fromJson(reader, customScalarAdapters)

    return OrderQuery.Order(
        __typename = typename ?: missingField(reader, "__typename"),
        orderFields = orderFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderQuery.Order) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written for orderFields, so the names OrderAdapter writes sit beside __typename
    // in the same object.
    OrderAdapter.toJson(writer, customScalarAdapters, value.orderFields)
  }
}

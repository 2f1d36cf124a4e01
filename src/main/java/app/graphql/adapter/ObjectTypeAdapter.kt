/*
 * Reads and writes the result object of the remove-item mutation, which joins its own __typename
 * with the fields OrderAdapter reads from the same JSON object. fromJson first scans for
 * __typename, then rewinds and lets OrderAdapter read the whole object again. writeValue writes
 * __typename and then lets OrderAdapter append its keys into the same open object. The rewind
 * needs a reader that can replay the object, which RemoveOrderItemsFromOrderAdapter supplies by
 * wrapping this adapter with obj(true).
 */
package app.graphql.adapter

import app.graphql.RemoveItemFromOrderMutation
import app.order.OrderAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

@Suppress("unused", "RedundantUnitReturnType", "UNUSED_PARAMETER", "NAME_SHADOWING")
object ObjectTypeAdapter : Adapter<RemoveItemFromOrderMutation.RemoveOrderItemsFromOrder> {
  private val FIELD_NAMES: List<String> = listOf("__typename")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RemoveItemFromOrderMutation.RemoveOrderItemsFromOrder,
  ) = writeValue(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RemoveItemFromOrderMutation.RemoveOrderItemsFromOrder {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // step back so the fragment adapter reads the same object from its start
    reader.rewind()
    // OrderAdapter starts from the rewound position, so it reads the object from its first key,
    // and its result becomes orderFields.
    val orderFields = OrderAdapter.fromJson(reader, customScalarAdapters)
    // a missing required field fails the read
    return RemoveItemFromOrderMutation.RemoveOrderItemsFromOrder(
      __typename = __typename ?: missingField(reader, "__typename"),
      orderFields = orderFields,
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RemoveItemFromOrderMutation.RemoveOrderItemsFromOrder,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before this call, so OrderAdapter's keys land beside __typename in one
    // flat object rather than under a nested key.
    OrderAdapter.toJson(writer, customScalarAdapters, value.orderFields)
  }
}

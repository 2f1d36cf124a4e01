/*
 * Converts the top-level data of the remove-item mutation between JSON and
 * RemoveItemFromOrderMutation.Data. The single removeOrderItemsFromOrder value is required.
 * fromJson reads it through ObjectTypeAdapter and throws via missingField if it never appears.
 * writeValue writes it back through the same adapter.
 */
package app.graphql.adapter

import app.graphql.RemoveItemFromOrderMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

@Suppress("unused", "RedundantUnitReturnType", "UNUSED_PARAMETER", "NAME_SHADOWING")
object RemoveOrderItemsFromOrderAdapter : Adapter<RemoveItemFromOrderMutation.Data> {
  /**
   * Holds the one response key that fromJson matches, at index 0.
   */
  private val OPERATION_NAME: List<String> = listOf("removeOrderItemsFromOrder")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RemoveItemFromOrderMutation.Data,
  ) = writeValue(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RemoveItemFromOrderMutation.Data {
    var removeOrderItemsFromOrder: RemoveItemFromOrderMutation.RemoveOrderItemsFromOrder? = null
    while (reader.selectName(OPERATION_NAME) == 0) {
      // obj(true) buffers the nested object so ObjectTypeAdapter can rewind and read it twice. The
      // loop stops at the first selectName result other than 0.
      removeOrderItemsFromOrder =
          ObjectTypeAdapter.obj(true).fromJson(reader, customScalarAdapters)
    }
    // a missing required field fails the read
    return RemoveItemFromOrderMutation.Data(
      removeOrderItemsFromOrder = removeOrderItemsFromOrder ?: missingField(reader,
            "removeOrderItemsFromOrder"),
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RemoveItemFromOrderMutation.Data,
  ) {
    writer.name("removeOrderItemsFromOrder")
    // The write side also uses the buffered wrapper, matching the read side.
    ObjectTypeAdapter.obj(true).toJson(writer,
        customScalarAdapters, value.removeOrderItemsFromOrder)
  }
}

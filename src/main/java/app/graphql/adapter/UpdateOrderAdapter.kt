/*
 * Top-level data adapter of SetOrderShippingAddressMutation. It reads the required updateOrder
 * object through ShippingDataAdapter and writes it back under the same key.
 */
package app.graphql.adapter

import app.graphql.SetOrderShippingAddressMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object UpdateOrderAdapter : Adapter<SetOrderShippingAddressMutation.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetOrderShippingAddressMutation.Data {
    var updateOrder: SetOrderShippingAddressMutation.UpdateOrder? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // obj(false) streams the nested object without buffering and has no nullable() wrapper, so
        // updateOrder must be an object.
        0 -> updateOrder = ShippingDataAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response lacking updateOrder, for example {} as data, throws from missingField. That throw
    // is what lets the constructor take updateOrder as non-null.
    if (updateOrder == null) {
      missingField(reader, "updateOrder")
    }
    return SetOrderShippingAddressMutation.Data(
      updateOrder = updateOrder
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetOrderShippingAddressMutation.Data
  ) {
    // Writing uses the same wrapper as reading, so the output decodes again with fromJson.
    writer.name("updateOrder")
    ShippingDataAdapter.obj(false).toJson(writer, customScalarAdapters, value.updateOrder)
  }

  private val responseNames: List<String> = listOf(
    "updateOrder"
  )
}

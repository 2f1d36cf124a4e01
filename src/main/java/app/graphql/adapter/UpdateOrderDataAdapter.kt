/*
 * Reads and writes the top-level data of the update-order mutation. Its single required field,
 * updateOrder, is delegated to DeliveryInfoAdapter inside obj(). Reading fails with missingField
 * if the key never appears, so a caller of fromJson gets either a complete Data or an exception.
 */
package app.graphql.adapter

import app.graphql.UpdateOrderMutation
import app.graphql.UpdateOrderMutation.UpdateOrder
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object UpdateOrderDataAdapter : Adapter<UpdateOrderMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("updateOrder")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateOrderMutation.Data {
    var updateOrder: UpdateOrder? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The chain has no nullable(), so it has no null handling for this field, which matches
        // the required check below.
        0 -> updateOrder = DeliveryInfoAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    if (updateOrder == null) {
      throw missingField(reader, "updateOrder")
    }

    return UpdateOrderMutation.Data(updateOrder)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateOrderMutation.Data) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateOrderMutation.Data) {
    writer.name("updateOrder")
    DeliveryInfoAdapter.obj().toJson(writer, customScalarAdapters, value.updateOrder)
  }
}

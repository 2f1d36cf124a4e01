/*
 * Converts the data of the update-order mutation, whose only field is the required updated order,
 * to and from JSON, passing that object to CartSummaryAdapter.
 */
package app.graphql.adapter

import app.graphql.UpdateOrderUseCookieDoughMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object UpdateOrderAdapter2 : Adapter<UpdateOrderUseCookieDoughMutation.Data> {
  private val RESPONSE_NAMES = listOf("updateOrder")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateOrderUseCookieDoughMutation.Data {
    var updateOrder: UpdateOrderUseCookieDoughMutation.UpdateOrder? = null
    // Any index other than 0 ends the loop, so an absent "updateOrder" key leaves the local null.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // No NullableAdapter wraps this adapter, unlike the loyalty field in LoyaltyDataAdapter2,
        // so an explicit JSON null is not accepted here.
        0 -> updateOrder = CartSummaryAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // missingField does not return, so the constructor below runs only with an order object read
    // at index 0.
    if (updateOrder == null) missingField(reader, "updateOrder")

    return UpdateOrderUseCookieDoughMutation.Data(
        updateOrder = updateOrder
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: UpdateOrderUseCookieDoughMutation.Data) {
    writer.name("updateOrder")
    // obj() opens and closes the nested object around the fields CartSummaryAdapter writes.
    CartSummaryAdapter.obj().toJson(writer, customScalarAdapters, value.updateOrder)
  }
}

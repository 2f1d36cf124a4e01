/*
 * Converts the customer object of the update-order mutation, which holds only a loyalty field, to
 * and from JSON. Both directions hand the loyalty object to RewardsDataAdapter through the same
 * NullableAdapter and obj() wrapping, so reading and writing treat null alike.
 */
package app.graphql.adapter

import app.graphql.UpdateOrderUseCookieDoughMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object LoyaltyDataAdapter2 : Adapter<UpdateOrderUseCookieDoughMutation.Customer> {
  private val RESPONSE_NAMES = listOf("loyalty")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateOrderUseCookieDoughMutation.Customer {
    var loyalty: UpdateOrderUseCookieDoughMutation.Loyalty? = null
    // Any index other than 0 ends the loop. If "loyalty" never appears, loyalty stays null, the
    // same result as an explicit JSON null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The nested object is delegated to RewardsDataAdapter and wrapped so that a JSON null is
        // accepted.
        0 -> loyalty = NullableAdapter(RewardsDataAdapter.obj()).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    return UpdateOrderUseCookieDoughMutation.Customer(
        loyalty = loyalty
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: UpdateOrderUseCookieDoughMutation.Customer) {
    writer.name("loyalty")
    // A null loyalty is written as JSON null rather than left out, so the key is always present in
    // the output.
    NullableAdapter(RewardsDataAdapter.obj()).toJson(writer, customScalarAdapters, value.loyalty)
  }
}

package app.graphql.adapter

import app.graphql.UpdateOrderUseCookieDoughMutation
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

object LoyaltyDataAdapter2 : Adapter<UpdateOrderUseCookieDoughMutation.Customer> {
  /**
   * Single key; any unmatched name ends the loop.
   */
  private val RESPONSE_NAMES = listOf("loyalty")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateOrderUseCookieDoughMutation.Customer {
    // Stays null when the key is absent or its value is null; there is no missing-field check for
    // loyalty.
    var loyalty: UpdateOrderUseCookieDoughMutation.Loyalty? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The nested object is delegated to LoyaltyAdapter and wrapped so that a JSON null is
        // accepted.
        0 -> loyalty = Adapters.NullableAdapter(Adapters.obj(LoyaltyAdapter)).fromJson(reader,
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
    Adapters.NullableAdapter(Adapters.obj(LoyaltyAdapter)).toJson(writer, customScalarAdapters, value.loyalty)
  }
}

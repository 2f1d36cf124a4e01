package app.graphql.adapter

import app.graphql.LoyaltyDealsQuery
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

object LoyaltyDealsAdapter : Adapter<LoyaltyDealsQuery.Data> {
  private val RESPONSE_NAMES = listOf("loyaltyDeals")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoyaltyDealsQuery.Data {
    // Both the list and its elements may be null, matching the two NullableAdapter layers.
    var loyaltyDeals: List<LoyaltyDealsQuery.LoyaltyDeal?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Each deal is parsed by LoyaltyDealAdapter; null entries are kept in place, so indices
        // match the response.
        0 -> loyaltyDeals = Adapters.NullableAdapter(Adapters.ListAdapter(Adapters.NullableAdapter(Adapters.obj(LoyaltyDealAdapter)))).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoyaltyDealsQuery.Data(
        loyaltyDeals = loyaltyDeals
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyDealsQuery.Data) {
    writer.name("loyaltyDeals")
    // Uses the same adapter chain as fromJson so a round trip keeps null entries.
    Adapters.NullableAdapter(Adapters.ListAdapter(Adapters.NullableAdapter(Adapters.obj(LoyaltyDealAdapter)))).toJson(writer, customScalarAdapters, value.loyaltyDeals)
  }
}

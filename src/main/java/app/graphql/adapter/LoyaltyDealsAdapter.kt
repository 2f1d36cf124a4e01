/*
 * Converts the data of the loyalty-deals query, a possibly null list of possibly null deals, to
 * and from JSON, with each deal object handled by RewardAdapter.
 */
package app.graphql.adapter

import app.graphql.LoyaltyDealsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ListAdapter
import com.apollographql.apollo.api.NullableAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object LoyaltyDealsAdapter : Adapter<LoyaltyDealsQuery.Data> {
  private val RESPONSE_NAMES = listOf("loyaltyDeals")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoyaltyDealsQuery.Data {
    var loyaltyDeals: List<LoyaltyDealsQuery.LoyaltyDeal?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Three wrappers apply, from outside in: the whole value may be null, it is otherwise an
        // array, and each element may be null. For example, an array of one deal object and one
        // null yields a two-item list whose second item is null, and a JSON null yields a null
        // list.
        0 -> loyaltyDeals = NullableAdapter(ListAdapter(NullableAdapter(RewardAdapter.obj()))).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoyaltyDealsQuery.Data(
        loyaltyDeals = loyaltyDeals
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyDealsQuery.Data) {
    writer.name("loyaltyDeals")
    // Writing uses the same wrapper chain as reading, so a null list or null entries come out as
    // JSON null.
    NullableAdapter(ListAdapter(NullableAdapter(RewardAdapter.obj()))).toJson(writer, customScalarAdapters, value.loyaltyDeals)
  }
}

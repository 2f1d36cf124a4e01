/*
 * Converts the loyalty part of the UpdateOrderUseCookieDoughMutation result to and from JSON,
 * which carries one required String under "rewards".
 */
package app.graphql.adapter

import app.graphql.UpdateOrderUseCookieDoughMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RewardsDataAdapter : Adapter<UpdateOrderUseCookieDoughMutation.Loyalty> {
  private val fieldNames = listOf("rewards")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateOrderUseCookieDoughMutation.Loyalty {
    var _rewards: String? = null

    // Reading stops at the first selectName result other than 0. The reader and writer must
    // already be inside the enclosing object, since neither method opens or closes one.
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> _rewards = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An absent "rewards" key leaves the local null, and missingField then throws rather than
    // building a Loyalty.
    return UpdateOrderUseCookieDoughMutation.Loyalty(
        rewards = _rewards ?: missingField(reader, "rewards")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateOrderUseCookieDoughMutation.Loyalty) {
    writer.name("rewards")
    StringAdapter.toJson(writer, customScalarAdapters, value.rewards)
  }
}

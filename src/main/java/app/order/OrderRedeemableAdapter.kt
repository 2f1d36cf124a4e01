/*
 * Maps a JSON object with the snake_case keys order_product_id, external_id and points to and from
 * an OrderRedeemable with camelCase properties. Every field is optional, so fromJson never rejects
 * a missing key, and toJson always writes all three keys whether null or not.
 */
package app.order

import app.order.Order.OrderRedeemable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

@Suppress("NAME_SHADOWING")
object OrderRedeemableAdapter : Adapter<OrderRedeemable> {
  /**
   * These keys are snake_case, unlike the camelCase keys in the other order adapters. Position in
   * the list is still the branch number in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("order_product_id", "external_id", "points")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderRedeemable {
    var orderProductId: String? = null
    var externalId: String? = null
    var points: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> orderProductId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> externalId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> points = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // There are no missingField checks here, so an empty object {} yields OrderRedeemable(null,
    // null, null).
    return OrderRedeemable(orderProductId, externalId, points)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: OrderRedeemable) {
    writer.name("order_product_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, `value`.orderProductId)
    writer.name("external_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, `value`.externalId)
    writer.name("points")
    NullableIntAdapter.toJson(writer, customScalarAdapters, `value`.points)
  }
}

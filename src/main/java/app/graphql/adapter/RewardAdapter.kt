/*
 * Maps one loyalty deal between JSON and LoyaltyDealsQuery.LoyaltyDeal. fromJson stores each
 * listed key in a nullable local as selectName matches it, then builds the deal, requiring only
 * "id" and "type". toJson writes all eight keys back in the order of fieldNames and emits null for
 * absent optional values. The nested "product" value is handed to DealProductAdapter through obj()
 * and nullable().
 */
package app.graphql.adapter

import app.graphql.LoyaltyDealsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RewardAdapter : Adapter<LoyaltyDealsQuery.LoyaltyDeal> {
  /**
   * Positions in this list must match the branches in fromJson, because selectName returns the
   * position of the matched key; for example "amount" yields 3.
   */
  private val fieldNames = listOf("id", "type", "points", "amount", "expiredAt", "title", "description", "product")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyDealsQuery.LoyaltyDeal {
    var _id: String? = null
    var _type: String? = null
    var _points: Int? = null
    var _amount: Double? = null
    var _expiredAt: Int? = null
    var _title: String? = null
    var _description: String? = null
    var _product: LoyaltyDealsQuery.Product? = null

    // Keys may arrive in any order, and a repeated key overwrites the earlier value; any result
    // outside 0..7 falls to the else branch and ends the loop.
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _points = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> _amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        4 -> _expiredAt = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        5 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() lets a JSON null produce a null product, and obj() opens and closes the
        // nested object around DealProductAdapter's own reading.
        7 -> _product = DealProductAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // For input {"id":"a","type":"b"}, the result has id "a", type "b" and null for the other six
    // fields; dropping "type" makes missingField throw instead.
    return LoyaltyDealsQuery.LoyaltyDeal(
        id = _id ?: missingField(reader, "id"),
        type = _type ?: missingField(reader, "type"),
        points = _points,
        amount = _amount,
        expiredAt = _expiredAt,
        title = _title,
        description = _description,
        product = _product
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyDealsQuery.LoyaltyDeal) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("points")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.points)
    writer.name("amount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    writer.name("expiredAt")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.expiredAt)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("product")
    DealProductAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.product)
  }
}

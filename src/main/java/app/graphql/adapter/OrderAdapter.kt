/*
 * Converts one recent order between JSON and RecentOrderQuery.Order. fromJson reads seven keys
 * into locals and then requires that code and items were present. It delegates the date to the
 * scalar adapter registered for CustomScalars.dateTimeType, totals to TitleValueAdapter and items
 * to CartItemAdapter. writeValue emits the same keys in the same order with matching adapter
 * chains, so its output reads back through fromJson.
 */
package app.graphql.adapter

import app.graphql.CompletedOrdersQuery
import app.graphql.RecentOrderQuery
import app.input.CustomScalars
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import java.util.Date

/**
 * @see RecentOrderQuery.Order
 */
object OrderAdapter : Adapter<RecentOrderQuery.Order> {
  /**
   * Each key's position is the branch number in fromJson's when, so createdAt at index 4 must stay
   * matched to the date branch.
   */
  private val RESPONSE_KEYS =
    listOf("code", "loyaltyPoints", "orderTypeId", "deliveryTime", "createdAt", "totals", "items")
  
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): RecentOrderQuery.Order {
    var code: String? = null
    var loyaltyPoints: Int? = null
    var orderTypeId: Int? = null
    var deliveryTime: String? = null
    var createdAt: Date? = null
    var totals: List<RecentOrderQuery.Total>? = null
    var items: List<RecentOrderQuery.Item>? = null
    
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> loyaltyPoints = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> orderTypeId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> deliveryTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The Date adapter is looked up from customScalarAdapters on each call rather than fixed
        // here, so how dates are parsed depends on what the caller registered. A JSON null gives a
        // null createdAt.
        4 -> createdAt =
          customScalarAdapters.responseAdapterFor<Date>(CustomScalars.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        // totals may be null as a whole but not element by element, while items below has no
        // nullable wrapper at either level.
        5 -> totals =
          TitleValueAdapter.instance.obj(false).list().nullable().fromJson(reader,
            customScalarAdapters
          )
        6 -> items = CartItemAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    
    // Only code and items are required. An order without loyaltyPoints, orderTypeId, deliveryTime,
    // createdAt or totals still parses, with those fields left null.
    if (code == null) {
      missingField(reader, "code")
    }
    if (items == null) {
      missingField(reader, "items")
    }
    
    return RecentOrderQuery.Order(
      code = code,
      loyaltyPoints = loyaltyPoints,
      orderTypeId = orderTypeId,
      deliveryTime = deliveryTime,
      createdAt = createdAt,
      totals = totals,
      items = items
    )
  }
  
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RecentOrderQuery.Order
  ) {
    writeValue(writer, customScalarAdapters, value)
  }
  
  /**
   * Can be called from outside this object. It only writes names and values, so the caller must
   * already have begun the enclosing JSON object.
   */
  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RecentOrderQuery.Order
  ) {
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("loyaltyPoints")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.loyaltyPoints)
    writer.name("orderTypeId")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.orderTypeId)
    writer.name("deliveryTime")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.deliveryTime)
    writer.name("createdAt")
    // Uses the same registered date adapter as fromJson, so whatever format it writes is the
    // format fromJson expects back.
    customScalarAdapters.responseAdapterFor<Date>(CustomScalars.dateTimeType).nullable().toJson(writer,
      customScalarAdapters, value.createdAt)
    writer.name("totals")
    TitleValueAdapter.instance.obj(false).list().nullable().toJson(writer,
      customScalarAdapters, value.totals)
    writer.name("items")
    CartItemAdapter.obj(false).list().toJson(writer,
      customScalarAdapters, value.items)
  }
}

/*
 * Converts the result of the add-discount mutation, two optional lists of totals and discounts,
 * between JSON and AddDiscountToOrderMutation.AddDiscountToOrder. Each entry is read and written
 * by TitleValueAdapter3 or KeyValueAdapter through obj(), while list() handles the array and
 * nullable() handles the whole list.
 */
package app.graphql.adapter

import app.graphql.AddDiscountToOrderMutation
import kotlin.collections.listOf
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object TotalsAdapter : Adapter<AddDiscountToOrderMutation.AddDiscountToOrder> {
  private val RESPONSE_NAMES = listOf("totals", "discounts")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddDiscountToOrderMutation.AddDiscountToOrder {
    var totals: List<AddDiscountToOrderMutation.Total>? = null
    var discounts: List<AddDiscountToOrderMutation.Discount>? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Neither list is checked with missingField, so a response lacking both keys still builds
        // a result with totals and discounts set to null. nullable() wraps list(), so the list
        // itself may be null while its entries are read as objects.
        0 -> totals = TitleValueAdapter3.obj().list().nullable().fromJson(reader,
            customScalarAdapters)
        1 -> discounts = KeyValueAdapter.obj().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }
    return AddDiscountToOrderMutation.AddDiscountToOrder(
        totals = totals,
        discounts = discounts
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddDiscountToOrderMutation.AddDiscountToOrder
  ) {
    writer.name("totals")
    TitleValueAdapter3.obj().list().nullable().toJson(writer, customScalarAdapters,
        value.totals)
    writer.name("discounts")
    KeyValueAdapter.obj().list().nullable().toJson(writer, customScalarAdapters,
        value.discounts)
  }
}

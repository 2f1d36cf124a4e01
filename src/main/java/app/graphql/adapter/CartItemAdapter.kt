/*
 * Converts one order item between JSON and RecentOrderQuery.Item. fromJson gathers id, quantity,
 * price and product one by one and then builds the item, and toJson hands off to writeFields,
 * which writes the same four names in the same order. Neither method opens or closes a JSON object
 * itself; an obj() wrapper around this adapter does that, as the code does for product through
 * TitleAdapter.instance.obj().
 */
package app.graphql.adapter

import app.graphql.RecentOrderQuery
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object CartItemAdapter : Adapter<RecentOrderQuery.Item> {
  /**
   * The position of each name here is what selectName returns and what the when branches below
   * match, so reordering this list means renumbering those branches.
   */
  private val FIELD_NAMES = listOf("id", "quantity", "price", "product")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecentOrderQuery.Item) {
    writeFields(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecentOrderQuery.Item {
    var id: String? = null
    var quantity: Int? = null
    var price: Double? = null
    var product: RecentOrderQuery.Product? = null
    loop@ while (true) {
      // Each pass reads the value of one known name, and any result other than 0 to 3 ends the
      // reading.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> quantity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        3 -> product = TitleAdapter.instance.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // missingField does not return, which lets id count as non-null in the constructor call below;
    // quantity, price and product may stay null.
    if (id == null) {
      missingField(reader, "id")
    }
    return RecentOrderQuery.Item(id, quantity, price, product)
  }

  fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecentOrderQuery.Item) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("quantity")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.quantity)
    writer.name("price")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
    writer.name("product")
    TitleAdapter.instance.obj().nullable().toJson(writer, customScalarAdapters, value.product)
  }
}

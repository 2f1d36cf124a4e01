/*
 * Converts one item of a completed order between JSON and CompletedOrdersQuery.Item. fromJson
 * collects quantity, id, price and a nested product, requires only id, and builds the item.
 * writeValue writes the same four keys in the same order. The nested product is parsed and written
 * through AssortmentsAdapter.instance, wrapped to handle an object or null.
 */
package app.graphql.adapter

import app.graphql.CompletedOrdersQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * @see CompletedOrdersQuery.Item
 */
object OrderItemAdapter : Adapter<CompletedOrdersQuery.Item> {
  /**
   * The list order fixes the branch indexes used in fromJson: quantity 0, id 1, price 2, product
   * 3.
   */
  private val RESPONSE_KEYS = listOf("quantity", "id", "price", "product")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): CompletedOrdersQuery.Item {
    var quantity: Int? = null
    var id: String? = null
    var price: Double? = null
    var product: CompletedOrdersQuery.Product? = null

    // quantity and price use nullable adapters, so a JSON null and an absent key both leave them
    // null. price is read as a Double.
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> quantity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        3 -> product =
          AssortmentsAdapter.instance.obj(false).nullable().fromJson(reader,
            customScalarAdapters
          )
        else -> break
      }
    }

    // id is the only required key; if it is missing, missingField throws and no Item is built.
    if (id == null) {
      missingField(reader, "id")
    }

    return CompletedOrdersQuery.Item(
      quantity = quantity,
      id = id,
      price = price,
      product = product
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CompletedOrdersQuery.Item
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * Writes into an object the caller has already begun. When product is null it emits a product
   * key with a null value rather than leaving the key out.
   */
  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CompletedOrdersQuery.Item
  ) {
    writer.name("quantity")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.quantity)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("price")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
    writer.name("product")
    AssortmentsAdapter.instance.obj(false).nullable().toJson(writer,
      customScalarAdapters, value.product)
  }
}

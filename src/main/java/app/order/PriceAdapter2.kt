/*
 * Reads and writes a ProductOption1 as a JSON object with a required id and an optional numeric
 * price; the id key maps to the productOptionId property.
 */
package app.order

import app.order.Order.ProductOption1
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

@Suppress("NAME_SHADOWING")
object PriceAdapter2 : Adapter<ProductOption1> {
  private val RESPONSE_NAMES: List<String> = listOf("id", "price")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductOption1 {
    var id: String? = null
    var price: Double? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // price accepts JSON null, so both {"id": "a", "price": null} and {"id": "a"} give
        // ProductOption1("a", null).
        1 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only id is required; missingField does not return, so no ProductOption1 is built without
    // one.
    if (id == null) {
      missingField(reader, "id")
    }
    return ProductOption1(id, price)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: ProductOption1) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.productOptionId)
    writer.name("price")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, `value`.price)
  }
}

/*
 * Converts a JSON product object to and from a Product, passing categories to TitleAdapter and
 * options to IdAdapter. fromJson gathers the seven keys in any order and rejects input that lacks
 * id, title, categories or hasAssortments. It then passes the values positionally to the Product
 * constructor. toJson writes the same seven keys in list order through the same adapters.
 */
package app.order

import app.order.Order.Product
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

@Suppress("NAME_SHADOWING")
object ProductAdapter : Adapter<Product> {
  /**
   * Branch numbers in fromJson are indices into this list, so "price" is branch 5 and "options" is
   * branch 6.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "title", "categories", "productImageSmall", "hasAssortments",
      "price", "options")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Product {
    // The value of the JSON key id is held in productId, and toJson writes it back from
    // value.productId.
    var productId: String? = null
    var title: String? = null
    var categories: List<Order.Category>? = null
    var productImageSmall: String? = null
    var hasAssortments: Boolean? = null
    var price: Double? = null
    var options: List<Order.Option1?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> productId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        // categories must be an array of non-null objects: unlike options, neither the list nor
        // its elements accept null.
        2 -> categories = TitleAdapter.obj().list().fromJson(reader, customScalarAdapters)
        3 -> productImageSmall = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> hasAssortments = BooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        // options allows both a null field and null elements, so {"options": [null]} yields a
        // one-element list holding null.
        6 -> options = IdAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The name passed to missingField is the JSON key id, not the local name productId, so the
    // reported name matches what the input lacked.
    if (productId == null) {
      missingField(reader, "id")
    }
    if (title == null) {
      missingField(reader, "title")
    }
    if (categories == null) {
      missingField(reader, "categories")
    }
    if (hasAssortments == null) {
      missingField(reader, "hasAssortments")
    }
    // Arguments are passed by position, not by name, so they must follow the Product constructor's
    // parameter order.
    return Product(productId, title, categories, productImageSmall, hasAssortments, price, options)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Product) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.productId)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.title)
    writer.name("categories")
    TitleAdapter.obj().list().toJson(writer, customScalarAdapters, `value`.categories)
    writer.name("productImageSmall")
    NullableStringAdapter.toJson(writer, customScalarAdapters, `value`.productImageSmall)
    writer.name("hasAssortments")
    BooleanAdapter.toJson(writer, customScalarAdapters, `value`.hasAssortments)
    writer.name("price")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, `value`.price)
    writer.name("options")
    IdAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, `value`.options)
  }
}

/*
 * Converts one product of the product query to and from JSON. fromJson reads up to eight keys into
 * nullable locals, then requires id, title and description before building ProductQuery.Product.
 * toJson writes all eight keys in a fixed order. Each entry of the options list is delegated to
 * OptionGroupAdapter, and the same wrapper chain is used in both directions.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import app.graphql.ProductQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ListAdapter
import com.apollographql.apollo.api.NullableAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object ProductDetailsAdapter2 : Adapter<ProductQuery.Product> {
  /**
   * Each key's position in this list is its branch number in fromJson, so inserting or reordering
   * a name means renumbering the when branches to match.
   */
  private val RESPONSE_NAMES = listOf("id", "title", "description", "price", "productCount", "options",
      "productImageSmall", "nutritionInfoLink")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductQuery.Product {
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var price: Double? = null
    var productCount: Int? = null
    var options: List<ProductQuery.Option?>? = null
    var productImageSmall: String? = null
    var nutritionInfoLink: String? = null
    // Any index outside 0..7 ends the loop. id, title and description are read with StringAdapter
    // as non-null strings, while the Nullable adapters accept a JSON null and store null.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        4 -> productCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // The options value may be null and is otherwise an array, and each entry may be null or
        // an object read by OptionGroupAdapter. For example, an array of one option object and one
        // null gives a two-item list ending in null.
        5 -> options = NullableAdapter(ListAdapter(NullableAdapter(
            OptionGroupAdapter.obj()))).fromJson(reader, customScalarAdapters)
        6 -> productImageSmall = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> nutritionInfoLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // A missing required field is reported through missingField rather than passed as null into
    // Product.
    if (id == null) missingField(reader, "id")
    // The checks run in this order, so a product missing both id and title is reported as missing
    // "id".
    if (title == null) missingField(reader, "title")
    if (description == null) missingField(reader, "description")

    // Reached only when all three required fields were read. The five optional fields keep null
    // when their key was absent or held JSON null.
    return ProductQuery.Product(
        id = id,
        title = title,
        description = description,
        price = price,
        productCount = productCount,
        options = options,
        productImageSmall = productImageSmall,
        nutritionInfoLink = nutritionInfoLink)
  }

  /**
   * Every key is written, including optional ones whose value is null; those are emitted as JSON
   * null instead of being omitted.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductQuery.Product) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("price")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
    writer.name("productCount")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.productCount)
    writer.name("options")
    NullableAdapter(ListAdapter(NullableAdapter(OptionGroupAdapter.obj()))).toJson(writer, customScalarAdapters, value.options)
    writer.name("productImageSmall")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.productImageSmall)
    writer.name("nutritionInfoLink")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.nutritionInfoLink)
  }

}

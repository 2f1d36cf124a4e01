/*
 * Converts StoreMenuCategoryProductsQuery.Product between JSON and objects across six fields. id,
 * title and hasAssortments are required and are checked after the read loop, while price,
 * productImageSmall and options may be null or absent. IdAdapter handles each option, and
 * writeFields emits all six names in the same order as FIELD_NAMES, writing JSON null for missing
 * optional values.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.missingField
import app.graphql.StoreMenuCategoryProductsQuery
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ProductAdapter : Adapter<StoreMenuCategoryProductsQuery.Product> {
  /**
   * The index of each name here is the branch number used in fromJson; for example,
   * "hasAssortments" at 4 goes to BooleanAdapter.
   */
  private val FIELD_NAMES = listOf("id", "title", "price", "productImageSmall", "hasAssortments", "options")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreMenuCategoryProductsQuery.Product) {
    writeFields(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreMenuCategoryProductsQuery.Product {
    var id: String? = null
    var title: String? = null
    var price: Double? = null
    var productImageSmall: String? = null
    // Nullable only while reading: null means the key has not been seen yet, and the check after
    // the loop turns that into an error.
    var hasAssortments: Boolean? = null
    var options: List<StoreMenuCategoryProductsQuery.Option?>? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        3 -> productImageSmall = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> hasAssortments = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // options may be null, and so may each entry, so a JSON array of two options whose second
        // is null becomes a two-element list with null at index 1.
        5 -> options = IdAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The checks run in the order id, title, hasAssortments, so the first missing field is the one
    // reported; the constructor then receives all three as non-null.
    if (id == null) {
      missingField(reader, "id")
    }
    if (title == null) {
      missingField(reader, "title")
    }
    if (hasAssortments == null) {
      missingField(reader, "hasAssortments")
    }
    return StoreMenuCategoryProductsQuery.Product(id, title, price, productImageSmall, hasAssortments, options)
  }

  fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreMenuCategoryProductsQuery.Product) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("price")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
    writer.name("productImageSmall")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.productImageSmall)
    writer.name("hasAssortments")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAssortments)
    writer.name("options")
    IdAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.options)
  }
}

/*
 * Converts one child category of a store menu response between JSON and
 * StoreMenuCategoryQuery.Child. fromJson walks the object's keys by their position in
 * RESPONSE_KEYS and collects each value into a local. It then checks the one required field and
 * builds the result. toJson writes the same three fields in the same order, and each product is
 * delegated to ProductAdapter2.
 */
package app.graphql.adapter

import app.graphql.StoreMenuCategoryQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * @see StoreMenuCategoryQuery.Child
 */
object CategoryAdapter : Adapter<StoreMenuCategoryQuery.Child> {
  /**
   * The index that selectName returns picks the branch below, so 0 is category, 1 is slug and 2 is
   * products; reordering this list without the branches mislabels values.
   */
  private val RESPONSE_KEYS = listOf("category", "slug", "products")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): StoreMenuCategoryQuery.Child {
    var category: String? = null
    var slug: String? = null
    var products: List<StoreMenuCategoryQuery.Product?>? = null

    // Loops until selectName returns a result outside the listed keys, which ends the object's
    // fields.
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> category = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Both the list and each element may be null, so an array such as [null, {...}] yields a
        // list whose first entry is null.
        2 -> products =
          ProductAdapter2.obj(false).nullable().list().nullable().fromJson(reader,
            customScalarAdapters
          )

        else -> break
      }
    }

    // category is the only required field, and missingField throws; a missing slug or products
    // simply stays null.
    if (category == null) {
      missingField(reader, "category")
    }

    return StoreMenuCategoryQuery.Child(
      category = category,
      slug = slug,
      products = products
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: StoreMenuCategoryQuery.Child
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  private fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: StoreMenuCategoryQuery.Child
  ) {
    writer.name("category")
    StringAdapter.toJson(writer, customScalarAdapters, value.category)
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("products")
    // Writes exactly the shape that fromJson reads, so a Child can be serialized and read back.
    ProductAdapter2.obj(false).nullable().list().nullable().toJson(writer,
      customScalarAdapters, value.products)
  }
}

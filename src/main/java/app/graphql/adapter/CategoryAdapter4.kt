/*
 * Maps one menu category entry of StoreMenuQuery between JSON and StoreMenuQuery.MenuV2, nesting
 * ProductImageAdapter for its products and SlugAdapter for its child categories. fromJson fills
 * locals in whatever order the keys arrive and stops when selectName finds no further listed name,
 * then builds the value. writeValue writes all four keys back in list order. Only category is
 * required; the rest may be absent or null.
 */
package app.graphql.adapter

import app.graphql.StoreMenuQuery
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

object CategoryAdapter4 : Adapter<StoreMenuQuery.MenuV2> {
  /**
   * A name's position in this list is the case number in the when of fromJson.
   */
  private val RESPONSE_NAMES = listOf("category", "slug", "products", "children")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StoreMenuQuery.MenuV2 {
    var category: String? = null
    var slug: String? = null
    var products: List<StoreMenuQuery.Product?>? = null
    var children: List<StoreMenuQuery.Child?>? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> category = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Read from outside in, the chain gives a nullable array whose elements are each null or
        // an object decoded by ProductImageAdapter, so [null, {"productImageSmall": "a"}] yields a
        // two-entry list with a null first entry.
        2 -> products =
            ProductImageAdapter.obj().nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        3 -> children =
            SlugAdapter.obj().nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }
    // If the category key never arrived, category is still null and missingField throws instead of
    // building a MenuV2 without it. The other fields default to null.
    return StoreMenuQuery.MenuV2(
      category = category ?: missingField(reader, "category"),
      slug = slug,
      products = products,
      children = children
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoreMenuQuery.MenuV2
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoreMenuQuery.MenuV2
  ) {
    writer.name("category")
    StringAdapter.toJson(writer, customScalarAdapters, value.category)
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("products")
    // This uses the same wrapper chain as fromJson, so a null products list is written as JSON
    // null and null elements appear as null inside the array.
    ProductImageAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
        value.products)
    writer.name("children")
    SlugAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
        value.children)
  }
}

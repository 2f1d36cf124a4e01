/*
 * Converts one StoreMenuProductsQuery.MenuV2 entry between JSON and Kotlin: a category, an
 * optional slug and an optional list of products. fromJson gathers the three keys in any order and
 * requires only category. Each product is parsed as an object by ProductAdapter3. toJson writes
 * category, slug and products in that order.
 */
package app.graphql.adapter

import app.graphql.StoreMenuProductsQuery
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

object MenuItemAdapter: Adapter<StoreMenuProductsQuery.MenuV2> {
    private val RESPONSE_NAMES =
        listOf("category", "slug", "products")

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
    ): StoreMenuProductsQuery.MenuV2 {
        var category: String? = null
        var slug: String? = null
        // Both the list and each of its elements may be null.
        var products: List<StoreMenuProductsQuery.Product?>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> category = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Wrapper order matters. obj().nullable() lets a single element be null, list()
                // reads the array, and the outer nullable() lets the whole field be null.
                // "products": [null, {...}] gives a two-element list whose first entry is null,
                // while "products": null gives null.
                2 -> products =
                    ProductAdapter3.obj().nullable().list().nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Only category is checked, so an entry with no slug and no products is accepted with both
        // null.
        return StoreMenuProductsQuery.MenuV2(
            category = category ?: missingField(reader, "category"),
            slug = slug,
            products = products
        )
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: StoreMenuProductsQuery.MenuV2,
    ) {
        writer.name("category")
        StringAdapter.toJson(writer, customScalarAdapters, value.category)
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("products")
        // Uses the same wrapper chain as fromJson, so null elements are written back as JSON nulls
        // in their place.
        ProductAdapter3.obj().nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.products)
    }
}

/*
 * Converts one child category of the store menu between JSON and
 * StoreMenuCategoryProductsQuery.Child, and CategoryChildrenAdapter calls it for each entry.
 * fromJson reads a category string, an optional slug and a product list whose entries go to
 * ProductAdapter, then builds the child. toJson writes the three keys back in that fixed order.
 */
package app.graphql.adapter

import app.graphql.StoreMenuCategoryProductsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Reads and writes the JSON of a menu category child with its products.
 */

object ProductCategoryAdapter : Adapter<StoreMenuCategoryProductsQuery.Child> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StoreMenuCategoryProductsQuery.Child {
        var category: String? = null
        var slug: String? = null
        var products: List<StoreMenuCategoryProductsQuery.Product?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // StringAdapter is the non-null string adapter, unlike the NullableStringAdapter
                // used for slug, which matches category being the only required field.
                0 -> category = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Both the products array and each product may be null: products:[null] keeps one
                // null entry, while products:null leaves the field null.
                2 -> products =ProductAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only category is required: its absence fails through missingField, while
        // slug and products stay null.
        return StoreMenuCategoryProductsQuery.Child(
            category = category ?: missingField(reader, "category"),
            slug = slug,
            products = products
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoreMenuCategoryProductsQuery.Child
    ) {
        // category is written with the non-null adapter, matching its non-null model type.
        writer.name("category")
        StringAdapter.toJson(writer, customScalarAdapters, value.category)

        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)

        writer.name("products")
        ProductAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
            value.products)

    }


    /**
     * The order category, slug, products fixes the indices 0, 1 and 2 that the branches in
     * fromJson match.
     */
    private val RESPONSE_NAMES:List<String> = listOf("category", "slug", "products")
}

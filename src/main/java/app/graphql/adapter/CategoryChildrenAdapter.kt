/*
 * Converts the menu object of the store menu query between JSON and MenuV2, whose only field is
 * the list of child categories. Each child is handed to ProductCategoryAdapter, and the read loop
 * ends at the first selectName result other than 0.
 */
package app.graphql.adapter

import app.graphql.StoreMenuCategoryProductsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Reads and writes the JSON of the menu's child categories.
 */

object CategoryChildrenAdapter : Adapter<StoreMenuCategoryProductsQuery.MenuV2> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StoreMenuCategoryProductsQuery.MenuV2 {
        var children: List<StoreMenuCategoryProductsQuery.Child?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The chain obj().nullable().list().nullable() allows both a null array and null
                // entries, so [null, {...}] becomes a two-element list whose first element is
                // null.
                0 -> children =  ProductCategoryAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent children key leaves the list null instead of failing.
        return StoreMenuCategoryProductsQuery.MenuV2(
            children = children
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoreMenuCategoryProductsQuery.MenuV2
    ) {
        // Uses the same wrapper chain as fromJson, so written output reads back into the same
        // shape.
        writer.name("children")
        ProductCategoryAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
            value.children)

    }

    private val RESPONSE_NAMES:List<String> = listOf("children")
}

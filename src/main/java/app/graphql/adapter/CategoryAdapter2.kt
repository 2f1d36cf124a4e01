/*
 * Reads and writes the menu level of a store-menu category response as
 * StoreMenuCategoryQuery.MenuV2. fromJson loops over the object's keys, fills category, slug and
 * children, requires category, and builds the result. toJson emits the three fields in the same
 * order and passes each child object to CategoryAdapter.
 */
package app.graphql.adapter

import app.graphql.StoreMenuCategoryQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

class CategoryAdapter2 private constructor() : Adapter<StoreMenuCategoryQuery.MenuV2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreMenuCategoryQuery.MenuV2 {
        var category: String?= null
        var slug: String?= null
        var children: List<StoreMenuCategoryQuery.Child?>?= null
        // Begin json deserialization
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> category = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Both the list and each of its entries may be null. For example, "children":
                    // [null, {...}] yields a two-element list whose first entry is null, while
                    // "children": null leaves children null.
                    2 -> children = CategoryAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
                // Category is the only required field here. missingField throws, so the
                // constructor below is reached only when category is set.
                if (category == null) {
                    missingField(reader, "category")
                }


        return StoreMenuCategoryQuery.MenuV2(
                category = category,
                slug = slug,
                children = children
        )
    }

    /**
     * Writes only name/value pairs, null ones included. Opening and closing the surrounding JSON
     * object is left to the caller, such as an obj() wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreMenuCategoryQuery.MenuV2) {
        // Begin json serialisation
        writer.name("category")
        StringAdapter.toJson(writer, customScalarAdapters, value.category)
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("children")
        CategoryAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.children)
    }

    companion object {
        val instance: CategoryAdapter2 = CategoryAdapter2()
        /**
         * Index order must match the when branches in fromJson.
         */
        private val RESPONSE_NAMES: List<String> = listOf("category", "slug", "children")
    }
}

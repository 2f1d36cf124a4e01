/*
 * Converts the store of StoreMenuCategoryQuery between JSON and a Store that holds only its menuV2
 * categories.
 */
package app.graphql.adapter

import app.graphql.StoreMenuCategoryQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object MenuV2Adapter : Adapter<StoreMenuCategoryQuery.Store> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreMenuCategoryQuery.Store {
        var menuV2: List<StoreMenuCategoryQuery.MenuV2?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The chain reads a nullable array whose entries may each be null or an object
                // parsed by CategoryAdapter2.instance; for [{...}, null] the result has two items,
                // and the second is null.
                0 -> menuV2 = CategoryAdapter2.instance.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // menuV2 is optional, so an absent key yields a Store with null menuV2.
        return StoreMenuCategoryQuery.Store(menuV2)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreMenuCategoryQuery.Store) {
        writer.name("menuV2")
        CategoryAdapter2.instance.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.menuV2)
    }

    private val RESPONSE_NAMES = listOf("menuV2")
}

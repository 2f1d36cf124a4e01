/*
 * Converts the top-level data of the store menu category products query between JSON and its Data
 * model, passing the nested store object to MenuListAdapter. The store may be null or absent, so
 * an empty response object reads as Data with a null store, and toJson then writes store:null.
 */
package app.graphql.adapter

import app.graphql.StoreMenuCategoryProductsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Reads and writes the JSON of the store menu data.
 */

object StoreAdapter : Adapter<StoreMenuCategoryProductsQuery.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StoreMenuCategoryProductsQuery.Data {
        var storeField: StoreMenuCategoryProductsQuery.Store? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() around obj() lets a JSON null store pass through as a Kotlin null
                // instead of being read as an object.
                0 -> storeField = MenuListAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return StoreMenuCategoryProductsQuery.Data(
            store = storeField
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoreMenuCategoryProductsQuery.Data
    ) {
        writer.name("store")
        MenuListAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.store)
    }

    /**
     * This list has a single entry, so only index 0 reaches the store branch and any other result
     * ends the read loop.
     */
    private val RESPONSE_NAMES:List<String> = listOf("store")
}

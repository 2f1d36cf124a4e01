package app.graphql.adapter

import app.graphql.StoreMenuCategoryProductsQuery
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * Reads and writes the JSON of the store menu data.
 */

object StoreAdapter : Adapter<StoreMenuCategoryProductsQuery.StoreMenuData> {
    /**
     * A missing or null store key leaves store null; nothing here is required.
     */
    override fun read(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StoreMenuCategoryProductsQuery.StoreMenuData {
        var storeField: StoreMenuCategoryProductsQuery.Store? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The store object is decoded by MenuListAdapter, and write mirrors it with the
                // same wrapper.
                0 -> storeField = Adapters.nullable(Adapters.obj(MenuListAdapter)).read(reader, customScalarAdapters)
                else -> break
            }
        }
        return StoreMenuCategoryProductsQuery.StoreMenuData(
            store = storeField
        )
    }

    override fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoreMenuCategoryProductsQuery.StoreMenuData
    ) {
        writer.name("store")
        Adapters.nullable(Adapters.obj(MenuListAdapter)).write(writer, customScalarAdapters, value.store)
    }

    /**
     * Index 0 in read maps to store.
     */
    private val RESPONSE_NAMES:List<String> = listOf("store")
}

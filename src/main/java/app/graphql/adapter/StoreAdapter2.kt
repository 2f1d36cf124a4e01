package app.graphql.adapter

import app.graphql.StoreMenuCategoryQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Maps the store wrapper of the menu category query; the store itself may be null.
 */
class StoreAdapter2 private constructor() : Adapter<StoreMenuCategoryQuery.MenuItemData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreMenuCategoryQuery.MenuItemData {
        var store: StoreMenuCategoryQuery.MenuItemList?= null
        // Begin json deserialization
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The nullable wrapper lets a null store pass through to MenuItemData without an
                // error.
                0 -> store = MenuV2Adapter.instance.obj().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return StoreMenuCategoryQuery.MenuItemData(
                store = store
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreMenuCategoryQuery.MenuItemData) {
        // Begin json serialisation
        writer.name("store")
        MenuV2Adapter.instance.obj().nullable().toJson(writer, customScalarAdapters, value.store)
    }

    companion object {
        val instance: StoreAdapter2 = StoreAdapter2()
        private val RESPONSE_NAMES: List<String> = listOf("store")
    }
}

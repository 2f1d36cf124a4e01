/*
 * Top-level data adapter for the store menu category query, which holds one optional store field.
 * fromJson reads store through MenuV2Adapter, wrapped for object framing and null, and then builds
 * Data. toJson writes the field back the same way.
 */
package app.graphql.adapter

import app.graphql.StoreMenuCategoryQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

class StoreAdapter2 private constructor() : Adapter<StoreMenuCategoryQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreMenuCategoryQuery.Data {
        var store: StoreMenuCategoryQuery.Store?= null
        // Begin json deserialization
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The nullable wrapper lets a null store pass through to Data without an
                // error.
                0 -> store = MenuV2Adapter.obj().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // No missingField check comes before this, so an absent store key also yields Data with a
        // null store.
        return StoreMenuCategoryQuery.Data(
                store = store
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreMenuCategoryQuery.Data) {
        // Begin json serialisation
        writer.name("store")
        // A null store is written as JSON null rather than omitted.
        MenuV2Adapter.obj().nullable().toJson(writer, customScalarAdapters, value.store)
    }

    companion object {
        val instance: StoreAdapter2 = StoreAdapter2()
        private val RESPONSE_NAMES: List<String> = listOf("store")
    }
}

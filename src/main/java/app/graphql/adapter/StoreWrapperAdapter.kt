/*
 * Reads and writes the top-level data of StoreMenuProductsQuery, a single optional "store" object
 * delegated to MenuAdapter. Both directions wrap MenuAdapter in obj().nullable(), so that wrapper
 * handles the store's braces and a JSON null store passes through as null.
 */
package app.graphql.adapter

import app.graphql.StoreMenuProductsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object StoreWrapperAdapter: Adapter<StoreMenuProductsQuery.Data> {
    private val RESPONSE_NAMES =
        listOf("store")

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
    ): StoreMenuProductsQuery.Data {
        var store: StoreMenuProductsQuery.Store? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A missing or null "store" leaves store null, and Data is still built without
                // error.
                0 -> store =
                    MenuAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return StoreMenuProductsQuery.Data(store = store)
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: StoreMenuProductsQuery.Data,
    ) {
        writer.name("store")
        // The "store" key is written on every call, as null when value.store is null.
        MenuAdapter.obj().nullable().toJson(writer,
            customScalarAdapters, value.store)
    }
}

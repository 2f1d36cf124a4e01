/*
 * Converts one recent-address entry between JSON and RecentAddressesQuery.RecentAddress. The
 * nested address object goes to RecentAddressAdapter and the store object to IdNameAdapter, each
 * wrapped by obj(). fromJson collects both fields in whatever key order they arrive, then builds
 * the entry. toJson writes them back in the fixed order address, then store.
 */
package app.graphql.adapter

import app.graphql.RecentAddressesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * Reads and writes the JSON of a recent address with its store.
 */

object AddressStoreAdapter : Adapter<RecentAddressesQuery.RecentAddress> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RecentAddressesQuery.RecentAddress {
        // Both start null so that a key the response never supplied can be detected after the
        // loop; a repeated key overwrites the earlier value.
        var address: RecentAddressesQuery.Address? = null
        var store: RecentAddressesQuery.Store? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> address = RecentAddressAdapter.obj().fromJson(reader, customScalarAdapters)
                // The store is read by IdNameAdapter into Store, and write uses the same adapter.
                1 -> store = IdNameAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required: a response holding only an address key ends in missingField
        // for store rather than producing a partial entry.
        return RecentAddressesQuery.RecentAddress(
            address = address ?: missingField(reader, "address"),
            store = store ?: missingField(reader, "store")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RecentAddressesQuery.RecentAddress
    ) {
        writer.name("address")
        RecentAddressAdapter.obj().toJson(writer, customScalarAdapters, value.address)

        writer.name("store")
        IdNameAdapter.obj().toJson(writer, customScalarAdapters, value.store)

    }

    /**
     * The list position fixes the index selectName returns, 0 for address and 1 for store, which
     * the branches in fromJson match.
     */
    private val RESPONSE_NAMES:List<String> = listOf("address", "store")
}

/*
 * Converts the current customer of the recent addresses query between JSON and
 * RecentAddressesQuery.Me. fromJson reads an optional id string and a required list, passing each
 * list entry to AddressStoreAdapter. toJson writes id, then recentAddresses, with the matching
 * adapters. The list must be present, while the id may be absent or null.
 */
package app.graphql.adapter

import app.graphql.RecentAddressesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Reads and writes the JSON of the customer with its recent addresses.
 */

object CustomerAddressesAdapter : Adapter<RecentAddressesQuery.Me> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RecentAddressesQuery.Me {
        var idField: String? = null
        var recentAddresses: List<RecentAddressesQuery.RecentAddress?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> idField = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // This chain has no outer nullable() after list(), so the array itself must not be
                // null while its entries may be: [null] reads as a one-element list, but a JSON
                // null for the whole field does not fit this chain.
                1 -> recentAddresses = AddressStoreAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing recentAddresses key fails through missingField instead of building
        // a partial Me.
        return RecentAddressesQuery.Me(
            id = idField,
            recentAddresses = recentAddresses ?: missingField(reader, "recentAddresses")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RecentAddressesQuery.Me
    ) {
        // id is written even when it is null, as a JSON null under its key.
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("recentAddresses")
        AddressStoreAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.recentAddresses)

    }

    /**
     * Index 0 feeds idField and index 1 feeds recentAddresses; reordering this list requires
     * swapping the when branches too.
     */
    private val RESPONSE_NAMES:List<String> = listOf("id", "recentAddresses")
}

package app.graphql.adapter

import app.graphql.RecentAddressesQuery
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.FieldErrors
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * Reads and writes the JSON of a recent address with its store.
 */

object AddressStoreAdapter : Adapter<RecentAddressesQuery.RecentAddress> {
    /**
     * Both address and store are required; if either key is missing, reading fails instead of
     * returning a partial address.
     */
    override fun read(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RecentAddressesQuery.RecentAddress {
        var address: RecentAddressesQuery.Address? = null
        var store: RecentAddressesQuery.Store1? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The address object has no nullable wrapper, so a JSON null here fails in read.
                0 -> address = Adapters.obj(AddressAdapter).read(reader, customScalarAdapters)
                // The store is read by IdNameAdapter into Store1, and write uses the same adapter.
                1 -> store = Adapters.obj(IdNameAdapter).read(reader, customScalarAdapters)
                else -> break
            }
        }
        return RecentAddressesQuery.RecentAddress(
            address = address ?: FieldErrors.fieldMissing(reader, "address"),
            store = store ?: FieldErrors.fieldMissing(reader, "store")
        )
    }

    override fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RecentAddressesQuery.RecentAddress
    ) {
        writer.name("address")
        Adapters.obj(AddressAdapter).write(writer, customScalarAdapters, value.address)

        writer.name("store")
        Adapters.obj(IdNameAdapter).write(writer, customScalarAdapters, value.store)

    }

    /**
     * Order gives address index 0 and store index 1.
     */
    private val RESPONSE_NAMES:List<String> = listOf("address", "store")
}

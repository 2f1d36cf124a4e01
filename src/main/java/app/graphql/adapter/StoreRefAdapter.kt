/*
 * Maps a store reference holding only its required id between JSON and LocationSearchQuery.Store;
 * AddressAdapter6 uses it for the store field of a location result.
 */
package app.graphql.adapter

import app.graphql.LocationSearchQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object StoreRefAdapter : Adapter<LocationSearchQuery.Store> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationSearchQuery.Store {
        var id: String? = null

        // No other key is assigned; the loop ends at the first selectName result that is not 0.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // An object with no id key throws here, so a Store is never built without an id.
        if (id == null) {
            missingField(reader, "id")
        }
        return LocationSearchQuery.Store(id)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationSearchQuery.Store) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    private val RESPONSE_NAMES = listOf("id")
}

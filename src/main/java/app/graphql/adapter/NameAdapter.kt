/*
 * Converts a CardsQuery.Store to and from JSON; the store has a single required name string.
 */
package app.graphql.adapter

import app.graphql.CardsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

object NameAdapter : Adapter<CardsQuery.Store> {
    private val RESPONSE_NAMES = listOf("name")

    // Reads the fields from the response
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CardsQuery.Store {
        var name: String? = null
        // The loop exits on the first selectName result that is not 0.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // StringAdapter reads a non-null String, so only the absent-key case reaches the
                // missingField check below.
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return CardsQuery.Store(
            // fails with a missing-field error when absent
            name = name ?: missingField(reader, "name")
        )
    }

    // Writes the fields back out
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CardsQuery.Store) {
        // The name is always written as a string because Store.name is non-null.
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}

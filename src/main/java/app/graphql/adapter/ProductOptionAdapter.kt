/*
 * Maps StoreMenuProductsQuery.Option, an object carrying only a required string id, to and from
 * JSON. fromJson skips any other key and throws through missingField if id never arrives. toJson
 * writes the id back under the same key.
 */
package app.graphql.adapter

import app.graphql.StoreMenuProductsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ProductOptionAdapter: Adapter<StoreMenuProductsQuery.Option> {
    private val RESPONSE_NAMES =
        listOf("id")

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
    ): StoreMenuProductsQuery.Option {
        var id: String? = null
        // The loop runs until selectName returns -1 at the object's end. A repeated "id" key keeps
        // the last value.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return StoreMenuProductsQuery.Option(
            id = id ?: missingField(reader, "id")
        )
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: StoreMenuProductsQuery.Option,
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}

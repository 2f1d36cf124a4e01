/*
 * Builds CardsQuery.CustomerCard from a card object with id, last4 and a nested store, and writes
 * it back. All three fields are required: fromJson throws through missingField for any that never
 * appear. The store object is delegated to NameAdapter wrapped only in obj(), without nullable(),
 * so it is handled as a non-null object.
 */
package app.graphql.adapter

import app.graphql.CardsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object CustomerCardAdapter : Adapter<CardsQuery.CustomerCard> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CardsQuery.CustomerCard {
        var id: String? = null
        var last4: String? = null
        var store: CardsQuery.Store? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> last4 = StringAdapter.fromJson(reader, customScalarAdapters)
                // Without nullable(), the store value must be a JSON object; obj() opens and
                // closes it around NameAdapter's own reading.
                2 -> store = NameAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> {
                    // Checks run id, then last4, then store, so the first absent field in that
                    // order is the one reported.
                    if (id == null) {
                        missingField(reader, "id")
                    }
                    if (last4 == null) {
                        missingField(reader, "last4")
                    }
                    if (store == null) {
                        missingField(reader, "store")
                    }
                    return CardsQuery.CustomerCard(
                        id, last4, store)
                }
            }
        }
    }

    /**
     * Mirrors fromJson: NameAdapter writes the store's inner fields, while obj() adds its braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CardsQuery.CustomerCard) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("last4")
        StringAdapter.toJson(writer, customScalarAdapters, value.last4)
        writer.name("store")
        NameAdapter.obj().toJson(writer, customScalarAdapters, value.store)
    }

    private val RESPONSE_NAMES = listOf("id", "last4", "store")
}

/*
 * Maps the top-level data of CardsQuery: an optional `me` object whose contents are handled by
 * CustomerCardsAdapter, which in turn reads the card list.
 */
package app.graphql.adapter

import app.graphql.CardsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object MeDataAdapter : Adapter<CardsQuery.Data> {
    private val RESPONSE_NAMES = listOf("me")

    // Reads the fields from the response
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CardsQuery.Data {
        var me: CardsQuery.Me? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() lets "me": null pass through as a null Me instead of failing. A
                // response without the key also leaves me null.
                0 -> me = CustomerCardsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return CardsQuery.Data(
            me = me
        )
    }

    // Writes the fields back out
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CardsQuery.Data) {
        // A null me is written as "me": null rather than omitted.
        writer.name("me")
        CustomerCardsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
}

/*
 * Converts the `me` object of CardsQuery to and from JSON; it holds a single customerCards list.
 * fromJson scans the object's names and keeps the value read for customerCards. toJson writes the
 * same key back, so a parsed value round-trips.
 */
package app.graphql.adapter

import app.graphql.CardsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object CustomerCardsAdapter : Adapter<CardsQuery.Me> {
    private val RESPONSE_NAMES = listOf("customerCards")

    // Reads the fields from the response
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CardsQuery.Me {
        var customerCards: List<CardsQuery.CustomerCard?>? = null
        // selectName returns the position of the next wanted name in RESPONSE_NAMES, and any other
        // result ends the loop. If the key never appears, customerCards stays null.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The list may be null, and so may each card in it. Each card is read by
                // CustomerCardAdapter.
                0 -> customerCards =
                    CustomerCardAdapter.obj().nullable().list().nullable()
                        .fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }

        return CardsQuery.Me(
            customerCards = customerCards
        )
    }

    // Writes the fields back out
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CardsQuery.Me
    ) {
        // The key is written even when customerCards is null, producing "customerCards": null.
        writer.name("customerCards")
        CustomerCardAdapter.obj().nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.customerCards)
    }
}

/*
 * Converts OrderAgainProductsQuery.Option between JSON and Kotlin. The object's only field is a
 * required string id, read from "id" wherever it sits among other keys and written back alone.
 */
package app.graphql.adapter

import app.graphql.OrderAgainProductsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ProductSummaryOptionAdapter: Adapter<OrderAgainProductsQuery.Option> {
    private val RESPONSE_NAMES =
        listOf("id")

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
    ): OrderAgainProductsQuery.Option {
        var id: String? = null
        // Other keys are skipped by selectName. Reading stops when it returns -1.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // An object with no "id", such as {}, makes missingField throw instead of producing an
        // Option.
        return OrderAgainProductsQuery.Option(
            id = id ?: missingField(reader, "id")
        )
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderAgainProductsQuery.Option,
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}

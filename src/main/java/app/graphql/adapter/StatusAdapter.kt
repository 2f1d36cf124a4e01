/*
 * Converts an order status of CompletedOrdersQuery between JSON and a Status that wraps one
 * required integer.
 */
package app.graphql.adapter

import app.graphql.CompletedOrdersQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object StatusAdapter: Adapter<CompletedOrdersQuery.Status> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompletedOrdersQuery.Status {
        var status: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Any index other than 0 ends the loop, so "status" is the only key kept.
                0 -> status = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break }
        }
        // If the key is absent, missingField throws, so Status is never built without a code.
        if (status == null) missingField(reader, "status")
        return CompletedOrdersQuery.Status(status)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompletedOrdersQuery.Status) {
        writer.name("status")
        IntAdapter.toJson(writer, customScalarAdapters, value.status)
    }

    private val RESPONSE_NAMES = listOf("status")
}

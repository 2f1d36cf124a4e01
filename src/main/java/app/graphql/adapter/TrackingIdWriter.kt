/*
 * Writes the order-tracker query's single required trackingID variable as a JSON string.
 */
package app.graphql.adapter

import app.graphql.OrderTrackerQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object TrackingIdWriter {
    fun writeInput(
        writer: JsonWriter,
        value: OrderTrackerQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) {
        // There is no presence check, so trackingID is always sent.
        writer.name("trackingID")
        StringAdapter.toJson(writer, customScalarAdapters, value.trackingID)
    }
}

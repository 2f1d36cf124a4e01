/*
 * Writes the orderCode variable of the order confirmation query as one string entry; opening and
 * closing the enclosing JSON object is left to the caller.
 */
package app.graphql.adapter

import app.graphql.OrderConfirmationQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Writes the variables of [OrderConfirmationQuery].
 */
object OrderCodeAdapter {
    /**
     * Writes the order code variable.
     */
    fun toJson(writer: JsonWriter, value: OrderConfirmationQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("orderCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderCode)
    }
}

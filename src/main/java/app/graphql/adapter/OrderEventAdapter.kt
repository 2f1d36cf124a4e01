/*
 * Converts the order event mutation's result, a single nullable boolean named orderEvent, between
 * JSON and OrderEventMutation.Data in both directions.
 */
package app.graphql.adapter

import app.graphql.OrderEventMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Adapter class for [OrderEventMutation.Data].
 *
 * This class is used by the GraphQL client to serialize and deserialize
 * the data for the [OrderEventMutation.Data] type.
 */
object OrderEventAdapter : Adapter<OrderEventMutation.Data> {
    private val RESPONSE_NAMES = listOf("orderEvent")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderEventMutation.Data {
        // No missingField check follows, so a missing key and an explicit null both give
        // orderEvent = null.
        var localOrderEvent : Boolean? = null
        while (true) {
            // Returns 0 for orderEvent, and any other value breaks out of the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> localOrderEvent = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return OrderEventMutation.Data(
            orderEvent = localOrderEvent,
        )
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderEventMutation.Data) {
        // A null orderEvent is written as a JSON null through NullableBooleanAdapter.
        writer.name("orderEvent")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.orderEvent)
    }
}

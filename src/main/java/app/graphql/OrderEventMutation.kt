/*
 * Defines a mutation that reports a named event for an order, with extra event properties, and
 * gets back only a Boolean. TrackEventWriter writes the three constructor properties as the
 * $eventName, $orderCode and $eventProperties variables, all of which are declared non-null. The
 * adapter from adapter() reads the single orderEvent field into Data.
 */
package app.graphql

import app.graphql.adapter.OrderEventAdapter
import app.graphql.adapter.TrackEventWriter
import app.input.EventProperties
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

data class OrderEventMutation(
    val eventName: String,
    val orderCode: String,
    val eventProperties: EventProperties
) : Mutation<OrderEventMutation.Data> {
    // response adapter
    override fun adapter() = OrderEventAdapter.obj()
    // operation id
    override fun id() = "dbdce18ed7a0e17f8eafc2cf5ef6b3b0f3f3502ce1fd1030520a29ce267016ad"
    // mutation document
    override fun document() = Document.query()
    // writes the variables
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        includeNulls: Boolean
    ) {
        TrackEventWriter.write(writer, this, customScalarAdapters, includeNulls)
    }

    override fun name() = "OrderEvent"
    override fun rootField(): CompiledField = compiledRootField("Mutation")

    companion object Document {
        // orderEvent returns a scalar, so the mutation has no selection set; the input type of
        // $eventProperties is spelled eventProperties in lowercase and has to match the server
        // schema.
        fun query() =
            "mutation OrderEvent(\$eventName: String!, \$orderCode: String!, \$eventProperties: eventProperties!) { orderEvent(eventName: \$eventName, orderCode: \$orderCode, eventProperties: \$eventProperties) }"
    }

    data class Data(
        val orderEvent: Boolean?
    ) : Mutation.Data
}

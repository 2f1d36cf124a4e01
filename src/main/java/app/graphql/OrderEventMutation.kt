package app.graphql

import M2.b_2
import M2.k_2
import M2.w_2
import M2.z_2
import Q2.g_2
import app.graphql.adapter.OrderEventAdapter
import app.graphql.adapter.TrackEventWriter
import app.input.EventProperties

/**
 * All three properties map to non-null variables in the mutation document, so each must be written
 * on every call.
 */
data class OrderEventMutation(
    val eventName: String,
    val orderCode: String,
    val eventProperties: EventProperties
) : w_2 {
    // response adapter
    override fun a() = b_2.d(OrderEventAdapter, false)
    // operation id
    override fun b() = "dbdce18ed7a0e17f8eafc2cf5ef6b3b0f3f3502ce1fd1030520a29ce267016ad"
    // mutation document
    override fun c() = Document.query()
    // writes the variables
    override fun d(
        writer: g_2,
        customScalarAdapters: k_2,
        includeNulls: Boolean
    ) {
        // Variable names written here must match eventName, orderCode and eventProperties in the
        // document.
        TrackEventWriter.write(writer, this, customScalarAdapters, includeNulls)
    }

    override fun name() = "OrderEvent"

    companion object Document {
        fun query() =
            "mutation OrderEvent(\$eventName: String!, \$orderCode: String!, \$eventProperties: eventProperties!) { orderEvent(eventName: \$eventName, orderCode: \$orderCode, eventProperties: \$eventProperties) }"
    }

    /**
     * The mutation returns only a nullable flag, so a null result is distinct from false.
     */
    data class Data(
        val orderEvent: Boolean?
    ) : z_2.a_2
}

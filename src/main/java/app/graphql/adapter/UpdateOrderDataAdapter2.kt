/*
 * Maps the top-level data of UpdateOrderShippingMethodIdMutation: a required updateOrder object
 * whose id field is handled by OrderIdAdapter. Unlike the nullable id inside it, the updateOrder
 * object itself cannot be null in the resulting Data.
 */
package app.graphql.adapter

import app.graphql.UpdateOrderShippingMethodIdMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object UpdateOrderDataAdapter2 : Adapter<UpdateOrderShippingMethodIdMutation.Data> {
    private val RESPONSE_NAMES = listOf("updateOrder")

    // Reads the fields from the response
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateOrderShippingMethodIdMutation.Data {
        var updateOrder: UpdateOrderShippingMethodIdMutation.UpdateOrder? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // OrderIdAdapter is wrapped in obj() but not nullable(), so updateOrder must be a
                // JSON object here, even though the id inside it may be null.
                0 -> updateOrder = OrderIdAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return UpdateOrderShippingMethodIdMutation.Data(
            // fails with a missing-field error when absent
            updateOrder = updateOrder ?: missingField(reader, "updateOrder")
        )
    }

    // Writes the fields back out
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateOrderShippingMethodIdMutation.Data) {
        // Writes updateOrder as a nested object holding its id, for example "updateOrder": {"id":
        // null}.
        writer.name("updateOrder")
        OrderIdAdapter.obj().toJson(writer, customScalarAdapters, value.updateOrder)
    }
}

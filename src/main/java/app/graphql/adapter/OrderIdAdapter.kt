/*
 * Converts the updateOrder object returned by UpdateOrderShippingMethodIdMutation, which carries
 * only a nullable id string.
 */
package app.graphql.adapter

import app.graphql.UpdateOrderShippingMethodIdMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter

object OrderIdAdapter : Adapter<UpdateOrderShippingMethodIdMutation.UpdateOrder> {
    private val RESPONSE_NAMES = listOf("id")

    // Reads the fields from the response
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateOrderShippingMethodIdMutation.UpdateOrder {
        var id: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableStringAdapter accepts "id": null. If the key never appears, id also
                // stays null, so both cases give the same UpdateOrder.
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return UpdateOrderShippingMethodIdMutation.UpdateOrder(
            id = id
        )
    }

    // Writes the fields back out
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateOrderShippingMethodIdMutation.UpdateOrder) {
        // A null id is written as "id": null, so the key is present in every output.
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}

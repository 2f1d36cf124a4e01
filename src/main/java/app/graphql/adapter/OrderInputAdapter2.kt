/*
 * Writes the two UpdateOrderMutation variables, orderCode and data, as name/value pairs into an
 * object the caller has already opened.
 */
package app.graphql.adapter

import app.graphql.UpdateOrderMutation
import app.checkout.input.OrderInputAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj

object OrderInputAdapter2 {
    fun write(writer: JsonWriter, value: UpdateOrderMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("orderCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderCode)
        writer.name("data")
        // data is serialized by the checkout OrderInputAdapter. obj() wraps it so that its fields
        // are written inside their own nested object.
        OrderInputAdapter.obj().toJson(writer, customScalarAdapters, value.data)
    }
}

/*
 * Writes the variables of RemoveDiscountFromOrderMutation as JSON keys. orderCode is written on
 * every call; couponIds and orderParams are written only when set. Each of those two is an
 * Optional, and its Present/Absent state decides whether its key appears at all.
 */
package app.graphql.adapter

import app.checkout.input.PaymentInputAdapter
import app.graphql.RemoveDiscountFromOrderMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object OrderInputWriter2 {
    fun writeOrderInput(
        writer: JsonWriter, value: RemoveDiscountFromOrderMutation, customScalarAdapters:
        CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        writer.name("orderCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderCode)
        // Absent leaves the key out. Present(null) writes "couponIds": null, and
        // Present(listOf("A", null)) writes ["A", null]. The is-check also lets the compiler treat
        // the value as Present, the type that present() accepts.
        if (value.couponIds is Optional.Present) {
            writer.name("couponIds")
            NullableStringAdapter.list().nullable().present()
                .toJson(writer, customScalarAdapters, value.couponIds)
        }
        if (value.orderParams is Optional.Present) {
            writer.name("orderParams")
            // orderParams is serialized as a nullable object through PaymentInputAdapter from the
            // checkout input package.
            PaymentInputAdapter.obj().nullable().present()
                .toJson(writer, customScalarAdapters, value.orderParams)
        }
    }
}

/*
 * Serializes the add-discount mutation's variables. orderCode is always written, while couponIds
 * and orderParams are written only when they are Optional.Present, so absent ones are left out of
 * the JSON entirely.
 */
package app.graphql.adapter

import app.graphql.AddDiscountToOrderMutation
import app.checkout.input.PaymentInputAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object OrderInputWriter4 {
    fun writeInput(
        writer: JsonWriter,
        value: AddDiscountToOrderMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) {
        writer.name("orderCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderCode)
        if (value.couponIds is Optional.Present) {
            writer.name("couponIds")
            // present() unwraps the Optional. A Present(null) still writes an explicit null,
            // because the list adapter is also wrapped in nullable().
            NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
                value.couponIds
            )
        }
        if (value.orderParams is Optional.Present) {
            writer.name("orderParams")
            // orderParams is written by PaymentInputAdapter inside obj(), which supplies the
            // surrounding braces.
            PaymentInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
                value.orderParams
            )
        }
    }
}

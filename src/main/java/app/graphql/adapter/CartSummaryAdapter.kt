/*
 * Converts the order returned by the cookie dough update between JSON and its UpdateOrder model.
 * fromJson reads totals as a list through TotalAdapter, the flag through NullableBooleanAdapter
 * and the customer through LoyaltyDataAdapter2, then builds the model. toJson writes the same
 * three keys in the same order. No field is required, so an empty JSON object yields an
 * UpdateOrder with all three values null.
 */
package app.graphql.adapter

import app.graphql.UpdateOrderUseCookieDoughMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.NullableBooleanAdapter

/**
 * Reads and writes the JSON of the updated order: totals, cookie dough flag and customer.
 */

object CartSummaryAdapter : Adapter<UpdateOrderUseCookieDoughMutation.UpdateOrder> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateOrderUseCookieDoughMutation.UpdateOrder {
        var totals: List<UpdateOrderUseCookieDoughMutation.Total>? = null
        var useCookieDough: Boolean? = null
        var customer: UpdateOrderUseCookieDoughMutation.Customer? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The chain obj().list().nullable() accepts a null totals array, but each element
                // inside it must be an object; for example, totals:null reads as null.
                0 -> totals =  TotalAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                1 -> useCookieDough = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> customer = LoyaltyDataAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No missingField check is made here, so any key absent from the response stays null in
        // the model.
        return UpdateOrderUseCookieDoughMutation.UpdateOrder(
            totals = totals,
            useCookieDough = useCookieDough,
            customer = customer
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateOrderUseCookieDoughMutation.UpdateOrder
    ) {
        // Null values are still written under their key, so the output always carries totals,
        // useCookieDough and customer.
        writer.name("totals")
        TotalAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.totals)

        writer.name("useCookieDough")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.useCookieDough)

        writer.name("customer")
        LoyaltyDataAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.customer)

    }

    private val RESPONSE_NAMES:List<String> = listOf("totals", "useCookieDough", "customer")

}

/*
 * Converts the result object of RemoveDiscountFromOrderMutation, two lists under "totals" and
 * "discounts", between JSON and Kotlin. fromJson walks the keys of an object that is already open,
 * collects the lists into locals, then builds the result. toJson writes the same two keys in a
 * fixed order. Each element is handed to a per-element adapter that obj() wraps as an object
 * inside an array.
 */
package app.graphql.adapter

import app.graphql.RemoveDiscountFromOrderMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Both lists are optional as a whole; the elements inside are not null.
 */
object CartTotalsAdapter: Adapter<RemoveDiscountFromOrderMutation.RemoveDiscountFromOrder> {
    /**
     * A name's position in this list is its branch number in fromJson's when, so reordering it
     * without reordering the branches swaps the two fields.
     */
    private val RESPONSE_NAMES =
        listOf(
            "totals",
            "discounts",
        )

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
    ): RemoveDiscountFromOrderMutation.RemoveDiscountFromOrder {
        var totals: List<RemoveDiscountFromOrderMutation.Total>? = null
        var discounts: List<RemoveDiscountFromOrderMutation.Discount>? = null
        // selectName returns the position of the next key found in RESPONSE_NAMES and skips other
        // keys. It returns -1 once the object has no keys left, which ends the loop. A repeated
        // key overwrites the earlier value.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Elements of "totals" go through DiscountAdapter, whose element type is Total.
                0 -> totals =
                    DiscountAdapter.obj().list().nullable()
                        .fromJson(reader, customScalarAdapters)
                1 -> discounts =
                    TitleValueAdapter2.obj().list().nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Neither list is checked, so an absent key and an explicit null both leave the field
        // null.
        return RemoveDiscountFromOrderMutation.RemoveDiscountFromOrder(
            totals = totals,
            discounts = discounts
        )
    }

    override fun toJson(
       writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
       value: RemoveDiscountFromOrderMutation.RemoveDiscountFromOrder,
    ) {
        // Both keys are written even when their list is null, as JSON null.
        writer.name("totals")
        DiscountAdapter.obj().list().nullable()
            .toJson(writer, customScalarAdapters, value.totals)
        writer.name("discounts")
        TitleValueAdapter2.obj().list().nullable()
            .toJson(writer, customScalarAdapters, value.discounts)
    }
}

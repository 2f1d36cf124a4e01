/*
 * Converts the "me" object of OrderAgainProductsQuery, which holds one required list of promo
 * products. Each element is parsed as an object by ProductDetailsAdapter. The list itself must be
 * present, while its elements may be null.
 */
package app.graphql.adapter

import app.graphql.OrderAgainProductsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object PromoProductsAdapter: Adapter<OrderAgainProductsQuery.Me> {
    private val RESPONSE_NAMES =
        listOf("orderAgainPromoProducts")

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
    ): OrderAgainProductsQuery.Me {
        var orderAgainPromoProducts: List<OrderAgainProductsQuery.OrderAgainPromoProduct?>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The chain obj().nullable().list() has no outer nullable(). [null, {...}] gives a
                // list with a null entry, and the field itself is read as an array.
                0 -> orderAgainPromoProducts =
                    ProductDetailsAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If the key never appears, missingField throws. A response with no products must send []
        // rather than leave the key out.
        return OrderAgainProductsQuery.Me(
            orderAgainPromoProducts = orderAgainPromoProducts ?: missingField(reader,
                "orderAgainPromoProducts")
        )
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderAgainProductsQuery.Me,
    ) {
        writer.name("orderAgainPromoProducts")
        // Writes the list with the same chain, so null elements come out as JSON nulls.
        ProductDetailsAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.orderAgainPromoProducts)
    }
}

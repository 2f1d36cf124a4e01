/*
 * Maps an upsell product JSON object to Order.UpsellProduct and back, renaming JSON "id" to
 * upsellProductId. id, title and hasAssortments are required. The image, the price and the options
 * list may be absent or null, and each options entry goes through ItemIdAdapter.
 */
package app.order

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Reads and writes [Order.UpsellProduct] response objects.
 */
object UpsellProductAdapter : Adapter<Order.UpsellProduct> {
    /**
     * Each name's index is the branch number in fromJson below.
     */
    private val RESPONSE_NAMES = listOf("id", "title", "productImageSmall", "price", "hasAssortments", "options")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order.UpsellProduct {
        var upsellProductId: String? = null
        var title: String? = null
        var productImageSmall: String? = null
        var price: Double? = null
        var hasAssortments: Boolean? = null
        var options: List<Order.Option?>? = null

        // Fields can arrive in any order; the loop ends when selectName returns an index outside
        // this list.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> upsellProductId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> productImageSmall = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                4 -> hasAssortments = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // Adapters compose inside out: each element object may be null, the list holds
                // them, and the whole list may be null, giving List<Order.Option?>?. An absent
                // field also leaves options null.
                5 -> options = ItemIdAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Example: {"id":"7","title":"Milk","hasAssortments":false} passes all three checks and
        // yields null productImageSmall, price and options.
        if (upsellProductId == null) missingField(reader, "id")
        if (title == null) missingField(reader, "title")
        if (hasAssortments == null) missingField(reader, "hasAssortments")

        return Order.UpsellProduct(
            upsellProductId = upsellProductId,
            title = title,
            productImageSmall = productImageSmall,
            price = price,
            hasAssortments = hasAssortments,
            options = options
        )
    }

    /**
     * Uses the same adapter for each field as fromJson, so fromJson can read its output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order.UpsellProduct) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.upsellProductId)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("productImageSmall")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.productImageSmall)
        writer.name("price")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
        writer.name("hasAssortments")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAssortments)
        writer.name("options")
        ItemIdAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.options)
    }
}

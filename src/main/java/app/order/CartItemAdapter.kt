/*
 * Converts a cart item object from a GraphQL response to Order.Item and back, handing the nested
 * product, box options and option list to ProductAdapter, BoxOptionsAdapter and CartLineAdapter.
 * Only id is required; every other key may be missing or null.
 */
package app.order

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Reads and writes [Order.Item] response objects with their product and option data.
 */
object CartItemAdapter : Adapter<Order.Item> {
    /**
     * The order must match the indices handled in fromJson; the JSON key id lands in the itemId
     * variable.
     */
    private val RESPONSE_NAMES = listOf("id", "quantity", "price", "product", "boxOptions", "productOptions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order.Item {
        var itemId: String? = null
        var quantity: Int? = null
        var price: Double? = null
        var product: Order.Product? = null
        var boxOptions: Order.BoxOptions? = null
        var productOptions: List<Order.ProductOption?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> itemId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> quantity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                // obj() deals with the nested object's braces, and nullable() turns a JSON null
                // into a Kotlin null before ProductAdapter is reached.
                3 -> product = ProductAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                4 -> boxOptions = BoxOptionsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // Reads a list that may itself be null and whose entries may each be null, so
                // [null, {...}] yields a two-element list whose first entry is null.
                5 -> productOptions = CartLineAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // missingField throws, so an item without id is rejected; quantity and price stay null
        // when absent rather than defaulting to zero.
        if (itemId == null) missingField(reader, "id")

        return Order.Item(
            itemId = itemId,
            quantity = quantity,
            price = price,
            product = product,
            boxOptions = boxOptions,
            productOptions = productOptions
        )
    }

    /**
     * Writes itemId back under the JSON key id, in RESPONSE_NAMES order, with null values written
     * out rather than left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order.Item) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.itemId)

        writer.name("quantity")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.quantity)

        writer.name("price")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)

        writer.name("product")
        ProductAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.product)

        writer.name("boxOptions")
        BoxOptionsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.boxOptions)

        writer.name("productOptions")
        CartLineAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.productOptions)
    }
}

/*
 * Reads and writes a ProductPresetsQuery.Option made of three nullable integers: productId,
 * quantity and priority. fromJson collects whichever of them appear, and toJson writes all three
 * in list order, emitting null for absent values.
 */
package app.graphql.adapter

import app.graphql.ProductPresetsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object CartItemAdapter2 : Adapter<ProductPresetsQuery.Option> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductPresetsQuery.Option {
        var productId: Int? = null
        var quantity: Int? = null
        var priority: Int? = null

        // No field is required: the loop ends on the first selectName result that isn't 0, 1 or 2.
        // Any key never seen leaves its value null, so an empty object gives Option(null, null,
        // null).
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> productId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> quantity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> priority = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ProductPresetsQuery.Option(productId, quantity, priority)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductPresetsQuery.Option) {
        writer.name("productId")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.productId)
        writer.name("quantity")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.quantity)
        writer.name("priority")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.priority)
    }

    /**
     * Index order here must match the when branches in fromJson.
     */
    private val RESPONSE_NAMES = listOf("productId", "quantity", "priority")
}

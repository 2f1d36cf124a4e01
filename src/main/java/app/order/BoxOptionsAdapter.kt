/*
 * Maps a box option JSON object to Order.BoxOptions and back, with JSON "id" becoming optionId.
 * The reader must already be inside the object and the writer must open and close it, as the obj()
 * wrapper does for nested adapters.
 */
package app.order

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * Reads and writes [Order.BoxOptions] response objects.
 */
object BoxOptionsAdapter : Adapter<Order.BoxOptions> {
    private val RESPONSE_NAMES = listOf("id", "title", "price")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order.BoxOptions {
        var optionId: Int? = null
        var title: String? = null
        var price: Double? = null

        // Fields may come in any order; the loop ends once selectName gives no listed name, and a
        // repeated field keeps its last value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> optionId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // missingField never returns, so after this line optionId is known to be non-null; title
        // and price stay null when absent.
        if (optionId == null) missingField(reader, "id")

        return Order.BoxOptions(
            optionId = optionId,
            title = title,
            price = price
        )
    }

    /**
     * Writes all three names, with JSON null for a missing title or price.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order.BoxOptions) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.optionId)

        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("price")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
    }
}

/*
 * Converts an object with a required id and an optional numeric price to Order.Options and back;
 * the id is stored as optionsId.
 */
package app.order

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * Reads and writes [Order.Options] response objects.
 */
object PriceAdapter : Adapter<Order.Options> {
    /**
     * Changing this order means renumbering the when branches in fromJson to match.
     */
    private val RESPONSE_NAMES = listOf("id", "price")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order.Options {
        var optionsId: String? = null
        var price: Double? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> optionsId = StringAdapter.fromJson(reader, customScalarAdapters)
                // NullableDoubleAdapter lets a missing or null price stay null, while a price of 0
                // is kept as 0.0 rather than treated as absent.
                1 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only id is checked; missingField throws if it was never read.
        if (optionsId == null) missingField(reader, "id")

        return Order.Options(
            optionsId = optionsId,
            price = price
        )
    }

    /**
     * Writes id then price, writing JSON null when price is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order.Options) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.optionsId)

        writer.name("price")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
    }
}

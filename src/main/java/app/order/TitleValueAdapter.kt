/*
 * Converts an object with a required title and a required numeric value to Order.Discount and
 * back.
 */
package app.order

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * Reads and writes [Order.Discount] response objects.
 */
object TitleValueAdapter : Adapter<Order.Discount> {
    /**
     * Positions 0 and 1 are the indices the when in fromJson handles; reordering these names means
     * changing those branches too.
     */
    private val RESPONSE_NAMES = listOf("title", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order.Discount {
        var title: String? = null
        var value: Double? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                // DoubleAdapter takes a non-null number, so {"title":"X","value":5} gives value
                // 5.0.
                1 -> value = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both keys are required; missingField throws for the first one absent, so an object
        // missing both reports title.
        if (title == null) missingField(reader, "title")
        if (value == null) missingField(reader, "value")

        return Order.Discount(
            title = title,
            value = value
        )
    }

    /**
     * Inside this method value is the whole Discount, so value.value reads its numeric field.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order.Discount) {
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("value")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}

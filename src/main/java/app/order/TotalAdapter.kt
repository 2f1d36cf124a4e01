/*
 * Maps an order total JSON object (a title and an amount) to Order.Total and back; both fields are
 * required and neither accepts JSON null.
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
 * Reads and writes [Order.Total] response objects.
 */
object TotalAdapter : Adapter<Order.Total> {
    private val RESPONSE_NAMES = listOf("title", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order.Total {
        var title: String? = null
        var value: Double? = null

        // Fields may arrive in either order; the loop stops when selectName returns no listed
        // index.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> value = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Example: {"title":"Subtotal"} with no value passes the title check and fails here on
        // "value"; missingField never returns, so both are non-null below.
        if (title == null) missingField(reader, "title")
        if (value == null) missingField(reader, "value")

        return Order.Total(
            title = title,
            value = value
        )
    }

    /**
     * Writes title then value; the enclosing object is opened and closed by the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order.Total) {
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("value")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}

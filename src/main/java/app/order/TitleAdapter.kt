/*
 * Converts an object holding a required title string to Order.Category and back.
 */
package app.order

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * Reads and writes [Order.Category] response objects.
 */
object TitleAdapter : Adapter<Order.Category> {
    private val RESPONSE_NAMES = listOf("title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order.Category {
        var title: String? = null

        // Reads until selectName stops returning 0; a repeated title key keeps the last value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // missingField throws, so a Category is never built without a title.
        if (title == null) missingField(reader, "title")

        return Order.Category(title = title)
    }

    /**
     * Writes title under the key fromJson reads, so the output can be read back.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order.Category) {
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
}

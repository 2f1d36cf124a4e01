/*
 * Converts an object holding only a required id string to Order.Option1 and back, storing it as
 * optionId.
 */
package app.order

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * Reads and writes [Order.Option1] response objects.
 */
object IdAdapter : Adapter<Order.Option1> {
    private val RESPONSE_NAMES = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order.Option1 {
        var optionId: String? = null

        // Reads until selectName returns anything other than 0; a repeated id key keeps the last
        // value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> optionId = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // missingField throws, so an object without id cannot produce an Option1.
        if (optionId == null) missingField(reader, "id")

        return Order.Option1(optionId = optionId)
    }

    /**
     * Writes optionId under the JSON key id, matching what fromJson expects.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order.Option1) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.optionId)
    }
}

/*
 * Converts a discount of RemoveDiscountFromOrderMutation between JSON and a Discount. The Discount
 * holds a required title and a required numeric value, which may arrive in either key order.
 */
package app.graphql.adapter

import app.graphql.RemoveDiscountFromOrderMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TitleValueAdapter2: Adapter<RemoveDiscountFromOrderMutation.Discount> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveDiscountFromOrderMutation.Discount {
        var title: String? = null
        var value: Double? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                // value is read as a Double, so an integer such as 5 in the JSON comes back as
                // 5.0.
                1 -> value = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both checks run after the loop; {"value": 2.5} alone fails on title before value is
        // checked.
        if (title == null) missingField(reader, "title")
        if (value == null) missingField(reader, "value")

        return RemoveDiscountFromOrderMutation.Discount(title, value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveDiscountFromOrderMutation.Discount) {
        // Writes title and then value in RESPONSE_NAMES order, while the braces come from the
        // caller.
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("value")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    private val RESPONSE_NAMES = listOf("title", "value")
}

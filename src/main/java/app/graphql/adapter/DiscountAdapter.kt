/*
 * Converts one title/value pair of RemoveDiscountFromOrderMutation, typed Total, between JSON and
 * Kotlin. CartTotalsAdapter uses it for each element of "totals". Both fields are required:
 * fromJson gathers them in any order and throws through missingField if either is missing, and
 * toJson writes title, then value.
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

object DiscountAdapter: Adapter<RemoveDiscountFromOrderMutation.Total> {
    private val RESPONSE_NAMES =
        listOf("title", "value")

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
    ): RemoveDiscountFromOrderMutation.Total {
        var title: String? = null
        var value: Double? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                // value is read as a Double, so a JSON number such as 5 becomes 5.0.
                1 -> value = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A pair such as {"value": 3.5} with no title fails here, rather than later when the title
        // is used.
        return RemoveDiscountFromOrderMutation.Total(
            title = title ?: missingField(reader, "title"),
            value = value ?: missingField(reader, "value")
        )
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: RemoveDiscountFromOrderMutation.Total,
    ) {
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("value")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}

/*
 * Reads and writes a CompletedOrdersQuery.Total. It has the same required title and value pair
 * that DiscountAdapter handles, but is bound to this query's type, so the two adapters cannot
 * stand in for each other. fromJson fills both fields regardless of key order and rejects an
 * object missing either one. toJson writes title first.
 */
package app.graphql.adapter

import app.graphql.CompletedOrdersQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * Adapter for a title together with its value.
 * We convert the value as a double.
 */
object LineItemPriceAdapter: Adapter<CompletedOrdersQuery.Total> {
    /**
     * Positions 0 and 1 here are the branch numbers in fromJson.
     */
    private val RESPONSE_NAMES =
        listOf("title", "value")

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
    ): CompletedOrdersQuery.Total {
        var title: String? = null
        var value: Double? = null
        // An extra key in the object is skipped by selectName. The loop ends when it returns -1.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> value = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // missingField throws for a field that is absent or null. For example {"title":"Tax"}
        // fails on value.
        return CompletedOrdersQuery.Total(
            title = title ?: missingField(reader, "title"),
            value = value ?: missingField(reader, "value")
        )
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompletedOrdersQuery.Total,
    ) {
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("value")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}

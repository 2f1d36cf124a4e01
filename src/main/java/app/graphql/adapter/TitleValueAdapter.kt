/*
 * Converts a recent order's total line, made of a required title and a required numeric value, to
 * and from RecentOrderQuery.Total. fromJson gathers both keys in any order, stops with
 * missingField if either is absent, and builds the total. toJson writes both back, title first.
 */
package app.graphql.adapter

import app.graphql.RecentOrderQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

class TitleValueAdapter private constructor() : Adapter<RecentOrderQuery.Total> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecentOrderQuery.Total {
        var title: String?= null
        var value: Double?= null
        // Begin json deserialization
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    // DoubleAdapter reads the number as a Double, so a JSON value of 12 arrives as
                    // 12.0.
                    1 -> value = DoubleAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
                // Title is checked before value, so when both are missing the error names title.
                if (title == null) {
                    missingField(reader, "title")
                }
                if (value == null) {
                    missingField(reader, "value")
                }


        return RecentOrderQuery.Total(
                title = title,
                value = value
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecentOrderQuery.Total) {
        // Begin json serialisation
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("value")
        // Here value is the Total being written, so value.value is its number.
        DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    companion object {
        val instance: TitleValueAdapter = TitleValueAdapter()
        private val RESPONSE_NAMES: List<String> = listOf("title", "value")
    }
}

/*
 * Converts one loyalty metric between JSON and LoyaltyMetricsQuery.LoyaltyMetric, and
 * LoyaltyMetricsAdapter calls it for each array entry. All three fields are nullable strings read
 * through NullableStringAdapter, in any key order. None is required, so {} yields a metric whose
 * type, title and value are all null.
 */
package app.graphql.adapter

import app.graphql.LoyaltyMetricsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Reads and writes the JSON of a single loyalty metric.
 */

object MetaEntryAdapter : Adapter<LoyaltyMetricsQuery.LoyaltyMetric> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoyaltyMetricsQuery.LoyaltyMetric {
        // typeField and valueField carry a suffix, but they map to the model fields type and value
        // in the constructor below.
        var typeField: String? = null
        var title: String? = null
        var valueField: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The branch is chosen by the index selectName returns, not by position in the
                // JSON, so keys may arrive in any order; a repeated key keeps its last value.
                0 -> typeField = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> valueField = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LoyaltyMetricsQuery.LoyaltyMetric(
            type = typeField,
            title = title,
            value = valueField
        )
    }

    /**
     * Writes type, title and value in that fixed order, whatever order they were read in.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoyaltyMetricsQuery.LoyaltyMetric
    ) {
        // toJson emits all three keys even when null, so the output always has the same key set.
        writer.name("type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("value")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    /**
     * Indices: type 0, title 1, value 2, matching fromJson.
     */
    private val RESPONSE_NAMES:List<String> = listOf("type", "title", "value")
}

package app.graphql.adapter

import app.graphql.LoyaltyMetricsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Reads and writes the JSON of a single loyalty metric.
 */

object MetaEntryAdapter : Adapter<LoyaltyMetricsQuery.LoyaltyMetric> {
    /**
     * All three fields are optional strings, so an empty object gives a metric with every field
     * null.
     */
    override fun read(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoyaltyMetricsQuery.LoyaltyMetric {
        var typeField: String? = null
        var title: String? = null
        var valueField: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The locals carry a Field suffix where type and value would clash with names in
                // scope; the JSON keys stay type and value.
                0 -> typeField = Adapters.nullableString.read(reader, customScalarAdapters)
                1 -> title = Adapters.nullableString.read(reader, customScalarAdapters)
                2 -> valueField = Adapters.nullableString.read(reader, customScalarAdapters)
                else -> break
            }
        }
        return LoyaltyMetricsQuery.LoyaltyMetric(
            type = typeField,
            title = title,
            value = valueField
        )
    }

    override fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoyaltyMetricsQuery.LoyaltyMetric
    ) {
        // Write emits all three keys even when null, so the output always has the same key set.
        writer.name("type")
        Adapters.nullableString.write(writer, customScalarAdapters, value.type)
        writer.name("title")
        Adapters.nullableString.write(writer, customScalarAdapters, value.title)
        writer.name("value")
        Adapters.nullableString.write(writer, customScalarAdapters, value.value)
    }

    /**
     * Indices: type 0, title 1, value 2, matching read.
     */
    private val RESPONSE_NAMES:List<String> = listOf("type", "title", "value")
}

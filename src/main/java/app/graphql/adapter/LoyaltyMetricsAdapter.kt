/*
 * Converts the loyalty metrics query data between JSON and LoyaltyMetricsQuery.Data. fromJson
 * reads the loyaltyMetrics array and hands each entry to MetaEntryAdapter. Both the array and its
 * entries may be null, and an absent key leaves the field null rather than failing.
 */
package app.graphql.adapter

import app.graphql.LoyaltyMetricsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Reads and writes the JSON of the loyalty metrics list.
 */

object LoyaltyMetricsAdapter : Adapter<LoyaltyMetricsQuery.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoyaltyMetricsQuery.Data {
        // This local name differs from the model field loyaltyMetrics; the two are joined only in
        // the constructor call below.
        var loyaltyMetricss: List<LoyaltyMetricsQuery.LoyaltyMetric?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> loyaltyMetricss = MetaEntryAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LoyaltyMetricsQuery.Data(
            loyaltyMetrics = loyaltyMetricss
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoyaltyMetricsQuery.Data
    ) {
        writer.name("loyaltyMetrics")
        // Mirrors the wrapper chain used in fromJson, so null entries and a null array are written
        // as JSON nulls.
        MetaEntryAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.loyaltyMetrics)
    }

    private val RESPONSE_NAMES:List<String> = listOf("loyaltyMetrics")
}

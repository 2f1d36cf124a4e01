package app.graphql.adapter

import app.graphql.LoyaltyMetricsQuery
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * Reads and writes the JSON of the loyalty metrics list.
 */

object LoyaltyMetricsAdapter : Adapter<LoyaltyMetricsQuery.Data> {
    /**
     * The JSON key is loyaltyMetrics; a missing key yields null rather than a failure.
     */
    override fun read(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoyaltyMetricsQuery.Data {
        var loyaltyMetricss: List<LoyaltyMetricsQuery.LoyaltyMetric?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each metric is read by MetaEntryAdapter, and null entries are kept in the list.
                0 -> loyaltyMetricss = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(MetaEntryAdapter)))).read(reader, customScalarAdapters)
                else -> break
            }
        }
        return LoyaltyMetricsQuery.Data(
            loyaltyMetrics = loyaltyMetricss
        )
    }

    override fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoyaltyMetricsQuery.Data
    ) {
        writer.name("loyaltyMetrics")
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(MetaEntryAdapter)))).write(writer, customScalarAdapters, value.loyaltyMetrics)
    }

    /**
     * Must stay aligned with branch 0 in read and the key written in write.
     */
    private val RESPONSE_NAMES:List<String> = listOf("loyaltyMetrics")
}

/*
 * Defines the LoyaltyMetrics query, which takes no arguments; its text, name and identifier come
 * from companion constants. Each returned metric maps into a LoyaltyMetric whose type, title and
 * value are all nullable. Data keeps both the list and its entries nullable, so callers must
 * handle a missing list and null items.
 */
package app.graphql

import app.graphql.adapter.LoyaltyMetricsAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

/**
 * Fetches loyalty metrics
 */
class LoyaltyMetricsQuery() : Query<LoyaltyMetricsQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME
    override fun rootField(): CompiledField = compiledRootField("Query")

    override fun document(): String = query()

    /**
     * Writes nothing, because the query text declares no variables; withDefaults therefore has no
     * effect here.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean
    ) {
        // No variables
    }

    override fun adapter(): Adapter<Data> = LoyaltyMetricsAdapter.obj()

    data class Data(
        val loyaltyMetrics: List<LoyaltyMetric?>?
    ) : Query.Data

    data class LoyaltyMetric(
        val type: String?,
        val title: String?,
        val value: String?
    )

    /**
     * Any two LoyaltyMetricsQuery instances are equal, since equality checks only the runtime
     * class. This matches the class-based hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other::class == LoyaltyMetricsQuery::class
    }

    override fun hashCode(): Int {
        return LoyaltyMetricsQuery::class.hashCode()
    }

    companion object {
        /**
         * The raw GraphQL document
         */
        fun query() = "query LoyaltyMetrics { loyaltyMetrics { type title value } }"

        /**
         * The operation identifier
         */
        const val OPERATION_ID: String = "2c606864cd9dd5c78f970f3f33c6d99fd479f2f2f00b88764b9f1a9868ce7791"
        const val OPERATION_NAME: String = "LoyaltyMetrics"
    }
}

/*
 * Describes a GraphQL query for loyalty deals that takes no variables and maps its JSON result
 * into nested data classes. Data holds a nullable list of LoyaltyDeal, and each deal may carry a
 * Product whose options list holds Option ids. The client reads id(), name() and document() from
 * the companion constants, and adapter() supplies the LoyaltyDealsAdapter-based parser that fills
 * Data.
 */
package app.graphql

import app.graphql.adapter.LoyaltyDealsAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

/**
 * Fetches loyalty deals with product details
 */
class LoyaltyDealsQuery() : Query<LoyaltyDealsQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME
    override fun rootField(): CompiledField = compiledRootField("Query")

    override fun document(): String = query()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean
    ) {
        // No variables
    }

    override fun adapter(): Adapter<Data> = LoyaltyDealsAdapter.obj()

    data class Data(
        val loyaltyDeals: List<LoyaltyDeal?>?
    ) : Query.Data

    /**
     * Only id and type are non-null here. Product.id, title and hasAssortments are also non-null,
     * so the parser must supply them. Null deal entries are allowed, because Data uses
     * List<LoyaltyDeal?>.
     */
    data class LoyaltyDeal(
        val id: String,
        val type: String,
        val points: Int?,
        val amount: Double?,
        val expiredAt: Int?,
        val title: String?,
        val description: String?,
        val product: Product?
    )

    data class Product(
        val id: String,
        val title: String,
        val productImageSmall: String?,
        val hasAssortments: Boolean,
        val options: List<Option>?
    )

    data class Option(
        val id: String
    )

    /**
     * Every instance requests the same data, so equality depends only on the runtime class, and
     * hashCode uses the class hash to stay consistent with it.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other::class == LoyaltyDealsQuery::class
    }

    override fun hashCode(): Int {
        return LoyaltyDealsQuery::class.hashCode()
    }

    /**
     * The query() text must list the same fields the data classes hold. Editing the text does not
     * change OPERATION_ID, which is a separate constant.
     */
    companion object {
        /**
         * The raw GraphQL document
         */
        fun query() = "query LoyaltyDeals { loyaltyDeals { id type points amount expiredAt title description product { id title productImageSmall hasAssortments options { id } } } }"

        /**
         * The operation identifier
         */
        const val OPERATION_ID: String = "acecdeb4758b53d4b5d32b47af0325c867f8fd69e732d12405dac43c6ef58f57"
        const val OPERATION_NAME: String = "LoyaltyDeals"
    }
}

/*
 * Describes the LoyaltyRedeemables GraphQL query, which takes no arguments, to the Apollo runtime.
 * It returns the query text, a fixed operation id, the operation name and an adapter that produces
 * Data. The nested data classes follow the query's selection set level by level, from redeemables
 * through items and products down to option ids.
 */
package app.graphql

import app.graphql.adapter.LoyaltyRedeemablesAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

@Suppress("unused")
class LoyaltyRedeemablesQuery: com.apollographql.apollo.api.Query<LoyaltyRedeemablesQuery.Data> {
    /**
     * Reading the response JSON into Data is handed to the shared adapter instance, wrapped by
     * obj().
     */
    override fun adapter(): Adapter<Data> = LoyaltyRedeemablesAdapter.instance.obj()

    override fun id(): String =
      "5e1411e5a92dd8e0c79d14fd8fdcb58b2c27fc5e2b15e2dfa71299bb9225d98f"

    override fun document(): String = LoyaltyRedeemablesQuery.Companion.document()

    override fun name(): String = "LoyaltyRedeemables"
    override fun rootField(): CompiledField = compiledRootField("Query")

    /**
     * The query declares no variables, so nothing is written whatever withKeys is.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withKeys: Boolean,
    ): Unit {
    }

    /**
     * With no variables, every instance describes the same request, so any two
     * LoyaltyRedeemablesQuery objects compare equal, and hashCode uses the class hash to stay
     * consistent with that.
     */
    override fun equals(other: Any?): Boolean =
      other != null && other::class == LoyaltyRedeemablesQuery::class

    override fun hashCode(): Int = LoyaltyRedeemablesQuery::class.hashCode()

    /**
     * items and its elements are nullable, so a null list and an empty list stay distinct.
     */
    data class LoyaltyRedeemable(
        val id: String,
        val title: String,
        val points: Int,
        val items: List<Item?>?,
    )

    /**
     * Only id and type are non-null, so an item may carry points without an amount, or come with
     * no product at all.
     */
    data class Item(
        val id: String,
        val type: String,
        val points: Int?,
        val amount: Double?,
        val title: String?,
        val description: String?,
        val product: Product?,
    )

    data class Product(
        val id: String,
        val title: String,
        val productImageSmall: String?,
        val hasAssortments: Boolean,
        val options: List<Option?>?,
    )

    data class Option(
        val id: String,
    )

    data class Data(
        val loyaltyRedeemables: List<LoyaltyRedeemable?>?,
    ) : Query.Data

    companion object {
        /**
         * Each field selected here corresponds to a property of the nested data classes, in the
         * same order.
         */
        fun document(): String =
          "query LoyaltyRedeemables { loyaltyRedeemables { id title points items { id type points amount title description product { id title productImageSmall hasAssortments options { id } } } } }"
    }
}

/*
 * Defines the Loyalty query, which takes no arguments and reads the loyalty record nested under
 * me. It maps that record into Data, Me and Loyalty in the same nesting. The document text, name
 * and identifier come from companion constants, and parsing goes through MeCardAdapter.
 */
package app.graphql

import app.graphql.adapter.MeCardAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

/**
 * Fetches the current user's loyalty program details
 */
class LoyaltyQuery() : Query<LoyaltyQuery.Data> {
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

    override fun adapter(): Adapter<Data> = MeCardAdapter.obj()

    data class Data(
        val me: Me?
    ) : Query.Data

    data class Me(
        val loyalty: Loyalty?
    )

    /**
     * Every field except referralCode is non-null, yet reaching them takes two null checks, as in
     * data.me?.loyalty.
     */
    data class Loyalty(
        val id: Int,
        val points: Int,
        val rewards: String,
        val pointsUntilNextReward: Int,
        val nextReward: Int,
        val referralCode: String?
    )

    /**
     * Equality and hashCode rely only on the class, because the query carries no variables to tell
     * instances apart.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other::class == LoyaltyQuery::class
    }

    override fun hashCode(): Int {
        return LoyaltyQuery::class.hashCode()
    }

    companion object {
        /**
         * The raw GraphQL document
         */
        fun query() = "query Loyalty { me { loyalty { id points rewards pointsUntilNextReward nextReward referralCode } } }"

        /**
         * The operation identifier
         */
        const val OPERATION_ID: String = "9c66827b56b353a3e5b03bdc04b4fb791f2b9f135d79bfd68b6b2728f6fdf7aa"
        const val OPERATION_NAME: String = "Loyalty"
    }
}

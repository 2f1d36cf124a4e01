/*
 * Defines the LoyaltyProfile query, which takes no arguments and returns a single profile object
 * with points and a QR code string. The companion supplies the document text, operation name and
 * identifier. adapter() hands parsing of the response to LoyaltyProfileAdapter, wrapped by obj().
 */
package app.graphql

import app.graphql.adapter.LoyaltyProfileAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

/**
 * Fetches the loyalty profile's points and QR code
 */
class LoyaltyProfileQuery() : Query<LoyaltyProfileQuery.Data> {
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

    override fun adapter(): Adapter<Data> = LoyaltyProfileAdapter.obj()

    data class Data(
        val loyaltyProfile: LoyaltyProfile?
    ) : Query.Data

    /**
     * qrCode is non-null, but points and the whole profile in Data may be null. A caller must
     * check loyaltyProfile for null before reading qrCode.
     */
    data class LoyaltyProfile(
        val points: Int?,
        val qrCode: String
    )

    /**
     * Compares the runtime class only, so two new LoyaltyProfileQuery() instances are equal and
     * share one hash code.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other::class == LoyaltyProfileQuery::class
    }

    override fun hashCode(): Int {
        return LoyaltyProfileQuery::class.hashCode()
    }

    companion object {
        /**
         * The raw GraphQL document
         */
        fun query() = "query LoyaltyProfile { loyaltyProfile { points qrCode } }"

        /**
         * The operation identifier
         */
        const val OPERATION_ID: String = "7c99e3a83096169cf4a335dc2e60593b43596248e29198988e29f371404f5049"
        const val OPERATION_NAME: String = "LoyaltyProfile"
    }
}

/*
 * Defines a GraphQL query with no variables that fetches the current user's recent addresses and
 * the store tied to each one. serializeVariables writes nothing, so the query text from document()
 * is the whole request. RecentAddressesDataAdapter parses the reply into Data, Me, RecentAddress,
 * Address and Store.
 */
package app.graphql

import app.graphql.adapter.RecentAddressesDataAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
class RecentAddressesQuery : Query<RecentAddressesQuery.Data> {
    /**
     * The class holds no state, so any two instances are equal; hashing the class object keeps
     * every instance's hash code the same.
     */
    override fun equals(other: Any?) = other is RecentAddressesQuery
    override fun hashCode() = RecentAddressesQuery::class.hashCode()

    override fun adapter(): Adapter<Data> = RecentAddressesDataAdapter.obj()

    override fun document(): String = QUERY_DOCUMENT

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // No variables
    }

    override fun name() = QUERY_DOCUMENT_NAME
    override fun rootField(): CompiledField = compiledRootField("Query")

    override fun id(): String = OPERATION_ID

    companion object {
        const val OPERATION_ID: String = "50f3fc5d29adbc21fa7dbde3c359c2fb99f9a5cb0f8c7b2fb8e91d83ead772e6"
        const val QUERY_DOCUMENT_NAME: String = "RecentAddresses"

        /**
         * No ${'$'} escapes are needed because the query declares no variables.
         */
        val QUERY_DOCUMENT: String = "query RecentAddresses { me { id recentAddresses { address { address1 city state postcode country lat lng } store { id name } } } }"
    }

    data class Data(
        val me: Me?,
    ) : Query.Data

    /**
     * The list itself is non-null, but each entry may be null.
     */
    data class Me(
        val id: String?,
        val recentAddresses: List<RecentAddress?>,
    )

    /**
     * Each non-null entry always carries both an address and a store.
     */
    data class RecentAddress(
        val address: Address,
        val store: Store,
    )

    data class Address(
        val address1: String?,
        val city: String?,
        val state: String?,
        val postcode: String?,
        val country: String?,
        val lat: Double?,
        val lng: Double?,
    )

    data class Store(
        val id: String,
        val name: String,
    )
}

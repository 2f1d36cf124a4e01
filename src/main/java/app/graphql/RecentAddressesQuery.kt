package app.graphql

import app.graphql.adapter.RecentAddressesDataAdapter
import M2.E_2
import M2.a_2
import M2.d
import M2.k_2
import M2.z_2
import Q2.g_2

class RecentAddressesQuery : E_2<RecentAddressesQuery.Data> {
    /**
     * With no constructor state, every instance equals every other, and hashCode agrees by hashing
     * the class.
     */
    override fun equals(other: Any?) = other is RecentAddressesQuery
    override fun hashCode() = RecentAddressesQuery::class.hashCode()

    override fun a(): a_2<Data> = RecentAddressesDataAdapter.d()

    override fun c(): String = QUERY_DOCUMENT

    override fun d(
        writer: g_2,
        customScalarAdapters: k_2,
        withDefaultValues: Boolean,
    ) {
        // No variables
    }

    override fun name() = QUERY_DOCUMENT_NAME

    override fun b(): String = OPERATION_ID

    companion object {
        /**
         * Must stay in step with QUERY_DOCUMENT and RecentAddressesDataAdapter.
         */
        const val OPERATION_ID: String = "50f3fc5d29adbc21fa7dbde3c359c2fb99f9a5cb0f8c7b2fb8e91d83ead772e6"
        const val QUERY_DOCUMENT_NAME: String = "RecentAddresses"

        val QUERY_DOCUMENT: String = "query RecentAddresses { me { id recentAddresses { address { address1 city state postcode country lat lng } store { id name } } } }"
    }

    data class Data(
        val me: Me?,
    ) : z_2.a_2

    data class Me(
        val id: String?,
        val recentAddresses: List<RecentAddress>,
    )

    /**
     * Address and store are never null, but each address field can be.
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

/*
 * Builds a GraphQL query with no variables that reads the caller's active orders under the me
 * field, sorted by creation time descending with offset 0 and the largest Int as the limit, so one
 * request asks for all orders at once. The Apollo runtime takes the operation id, text and name
 * from this class and parses the response with MeAdapter3 into the nested Data, Me, ActiveOrders
 * and Order classes.
 */
package app.graphql

import app.graphql.adapter.MeAdapter3
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

class ActiveOrdersQuery : Query<ActiveOrdersQuery.Data> {
    // Operation id: hash of the query document
    override fun id(): String {
        return "0b3f7bfa34578effac8af4b3ab3878145c484985bfd0839d4549b091f9bcee86"
    }

    // Query document
    override fun document(): String {
        return Document.document()
    }

    override fun name(): String {
        return "ActiveOrders"
    }
    override fun rootField(): CompiledField = compiledRootField("Query")

    // Response adapter
    override fun adapter(): Adapter<Data> {
        return MeAdapter3.obj()
    }

    // The query has no variables to write
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean
    ) {
    }

    /**
     * All instances are equal because the query holds no state, and hashCode hashes the class so
     * equal instances also share a hash.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is ActiveOrdersQuery
    }

    override fun hashCode(): Int {
        return ActiveOrdersQuery::class.hashCode()
    }

    companion object Document {
        /**
         * The ordering and pagination values are written into the query text rather than passed as
         * variables, so they cannot change from call to call.
         */
        fun document(): String =
            "query ActiveOrders { me { activeOrders(orderBy: { column: \"CREATED_AT\" order: \"DESC\" } , pagination: { limit: 2147483647 offset: 0 } ) { totalCount totalPages orders { id orderTypeId code deliveryTime status { status } store { name phone lat lng address } shippingAddress { address1 lat lng } } } } }"
    }

    /**
     * Every Store field is non-null, unlike most fields in this response.
     */
    data class Store(
        val name: String,
        val phone: String,
        val lat: Double,
        val lng: Double,
        val address: String
    )

    data class ShippingAddress(
        val address1: String?,
        val lat: Double?,
        val lng: Double?
    )

    data class Status(
        val status: Int
    )

    /**
     * code is the only non-null field of an order; every other field may be absent.
     */
    data class Order(
        val id: String?,
        val orderTypeId: Int?,
        val code: String,
        val deliveryTime: String?,
        val status: Status?,
        val store: Store?,
        val shippingAddress: ShippingAddress?
    )

    data class ActiveOrders(
        val totalCount: Int?,
        val totalPages: Int?,
        val orders: List<Order?>?
    )

    data class Me(
        val activeOrders: ActiveOrders?
    )

    /**
     * Each level of the response may be null, from me through activeOrders down to single orders,
     * so readers must check each one.
     */
    data class Data(
        val me: Me?
    ) : Query.Data
}

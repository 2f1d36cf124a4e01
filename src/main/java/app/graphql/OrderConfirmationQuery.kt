/*
 * Builds the GraphQL query that loads one order's delivery, store, customer and status details by
 * its order code. OrderCodeAdapter writes the orderCode property as the $orderCode variable, and
 * the adapter from adapter() parses the response into Data and its nested classes. Because this is
 * a data class, two queries with the same orderCode are equal.
 */
package app.graphql

import app.graphql.adapter.OrderCodeAdapter
import app.graphql.adapter.OrderWrapperAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

data class OrderConfirmationQuery(
    val orderCode: String
) : Query<OrderConfirmationQuery.Data> {
    // response adapter
    override fun adapter() = OrderWrapperAdapter.obj()
    // operation id
    override fun id() = "83bf151b754e6bbca1373ed935073a4ad5100b92fb658b16001eda7212567c63"
    // query document
    override fun document() = Document.query()
    // writes the variables
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        includeNulls: Boolean
    ) {
        // Passes the whole query object so that the adapter can read orderCode; the document
        // declares $orderCode as String!, so a value must always be sent.
        OrderCodeAdapter.toJson(writer, this, customScalarAdapters, includeNulls)
    }

    override fun name() = "OrderConfirmation"
    override fun rootField(): CompiledField = compiledRootField("Query")

    companion object Document {
        fun query() =
            "query OrderConfirmation(\$orderCode: String!) { order(orderCode: \$orderCode) { id orderTypeId deliveryTime shippingAddress { address1 lat lng } trackingID store { address name phone lat lng } customer { id } code status { status } } }"
    }

    data class Data(
        val order: Order?
    ) : Query.Data

    data class Order(
        val id: String?,
        val orderTypeId: Int?,
        val deliveryTime: String?,
        val shippingAddress: ShippingAddress?,
        val trackingID: String?,
        val store: Store?,
        val customer: Customer?,
        val code: String,
        val status: Status?
    )

    /**
     * Unlike ShippingAddress, every Store field is non-null, so a store object in the response is
     * expected to carry all five values.
     */
    data class Store(
        val address: String,
        val name: String,
        val phone: String,
        val lat: Double,
        val lng: Double
    )

    data class Customer(
        val id: String?
    )

    data class ShippingAddress(
        val address1: String?,
        val lat: Double?,
        val lng: Double?
    )

    data class Status(
        val status: Int
    )
}

package app.graphql

import M2.E_2
import M2.b_2
import M2.k_2
import M2.z_2
import Q2.g_2
import app.graphql.adapter.OrderCodeAdapter
import app.graphql.adapter.OrderWrapperAdapter

data class OrderConfirmationQuery(
    val orderCode: String
) : E_2 {
    // response adapter
    override fun a() = b_2.d(OrderWrapperAdapter, false)
    // operation id
    override fun b() = "83bf151b754e6bbca1373ed935073a4ad5100b92fb658b16001eda7212567c63"
    // query document
    override fun c() = Document.query()
    // writes the variables
    override fun d(
        writer: g_2,
        customScalarAdapters: k_2,
        includeNulls: Boolean
    ) {
        // The adapter writes orderCode as the single String! variable named in the document;
        // renaming either side breaks the request.
        OrderCodeAdapter.write(writer, this, customScalarAdapters, includeNulls)
    }

    override fun name() = "OrderConfirmation"

    companion object Document {
        fun query() =
            "query OrderConfirmation(\$orderCode: String!) { order(orderCode: \$orderCode) { id orderTypeId deliveryTime shippingAddress { address1 lat lng } trackingID store { address name phone lat lng } customer { id } code status { status } } }"
    }

    data class Data(
        val order: Order?
    ) : z_2.a_2

    /**
     * Only code and status.status are non-null here; any other order field may come back missing
     * and callers must handle null.
     */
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
     * Every store field is non-null, so a response with a store lacking lat or lng fails to parse
     * rather than yielding null.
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

    /**
     * Shipping coordinates stay nullable, unlike store coordinates.
     */
    data class ShippingAddress(
        val address1: String?,
        val lat: Double?,
        val lng: Double?
    )

    data class Status(
        val status: Int
    )
}

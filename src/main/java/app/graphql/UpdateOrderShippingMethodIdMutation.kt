package app.graphql

import app.graphql.adapter.ShippingOrderInputWriter
import app.graphql.adapter.UpdateOrderDataAdapter2

/**
 * shippingMethodId is a String here but is declared ID! in the document.
 */
data class UpdateOrderShippingMethodIdMutation(
    val orderCode: String,
    val shippingMethodId: String
) : M2.w_2<UpdateOrderShippingMethodIdMutation.Data> {
    override fun name(): String {
        return "UpdateOrderShippingMethodId"
    }

    override fun c(): String {
        return document
    }

    override fun b(): String {
        return "3be4702e6ef2b45e8336889dd98a4cab2690a6fe2b84b2081c9db2694dda20f5"
    }

    override fun a(): M2.a_2<Data> {
        return M2.b_2.d(UpdateOrderDataAdapter2, false, 1, null)
    }

    override fun d(
        writer: Q2.g_2,
        customScalarAdapters: M2.k_2,
        withDefaults: Boolean
    ) {
        ShippingOrderInputWriter.write(writer, this, customScalarAdapters, withDefaults)
    }

    data class Data(
        val updateOrder: UpdateOrder
    ) : M2.z_2.a_2

    data class UpdateOrder(
        val id: String?
    )

    companion object {
        /**
         * The data argument is an object literal holding only shippingMethod, so only that field
         * is sent for update. The result selects just id.
         */
        val document: String = "mutation UpdateOrderShippingMethodId(\$orderCode: String!, \$shippingMethodId: ID!) { updateOrder(orderCode: \$orderCode, data: { shippingMethod: \$shippingMethodId } ) { id } }"

    }
}

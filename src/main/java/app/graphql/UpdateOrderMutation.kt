package app.graphql

import app.graphql.adapter.OrderInputAdapter2
import app.graphql.adapter.UpdateOrderDataAdapter
import app.input.UpdateOrderInput

data class UpdateOrderMutation(
    val orderCode: String,
    val data: UpdateOrderInput
) : M2.w_2<UpdateOrderMutation.Data> {
    override fun name(): String {
        return "UpdateOrder"
    }

    override fun c(): String {
        return document
    }

    override fun b(): String {
        return "4ceeb7c2f1cae6bd24bc28cb173d9da4810eadb2aff7583dfd13f8223a06824a"
    }

    override fun a(): M2.a_2<Data> {
        return M2.b_2.d(UpdateOrderDataAdapter, false, 1, null)
    }

    override fun d(
        writer: Q2.g_2,
        customScalarAdapters: M2.k_2,
        withDefaults: Boolean
    ) {
        // The adapter writes orderCode and data, and their names must match $orderCode and $data
        // in the document.
        OrderInputAdapter2.write(writer, this, customScalarAdapters, withDefaults)
    }

    /**
     * updateOrder is non-null, so a null updateOrder in the response cannot fill Data.
     */
    data class Data(
        val updateOrder: UpdateOrder
    ) : M2.z_2.a_2

    data class UpdateOrder(
        val deliveryTime: String?,
        val includeSpoon: Boolean?,
        val shippingAddress2: String?,
        val comment: String,
        val sender: Sender?,
        val recipient: Recipient?
    )

    data class Sender(
        val firstName: String?,
        val lastName: String?,
        val phone: String?,
        val email: String?
    )

    data class Recipient(
        val firstName: String?,
        val lastName: String?,
        val phone: String?
    )

    companion object {
        /**
         * Field names and nullability here must match UpdateOrder. comment is the only non-null
         * field, so a response with a null comment cannot fill the class.
         */
        val document: String = "mutation UpdateOrder(\$orderCode: String!, \$data: updateOrderInput!) { updateOrder(orderCode: \$orderCode, data: \$data) { deliveryTime includeSpoon shippingAddress2 comment sender { firstName lastName phone email } recipient { firstName lastName phone } } }"

    }
}

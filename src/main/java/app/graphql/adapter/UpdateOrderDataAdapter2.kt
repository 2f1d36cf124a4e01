package app.graphql.adapter

import app.graphql.UpdateOrderShippingMethodIdMutation

/**
 * Unlike the nullable wrappers, a missing "updateOrder" key stops the parse with an error, so the
 * result always holds an order.
 */
object UpdateOrderDataAdapter2 : M2.a_2<UpdateOrderShippingMethodIdMutation.UpdateOrderData> {
    private val RESPONSE_NAMES = listOf("updateOrder")

    // Reads the fields from the response
    @Suppress("UNCHECKED_CAST")
    override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): UpdateOrderShippingMethodIdMutation.UpdateOrderData {
        var updateOrder: UpdateOrderShippingMethodIdMutation.UpdateOrder? = null
        loop@ while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                // Not wrapped for null, so OrderIdAdapter reads the object directly.
                0 -> updateOrder = M2.b_2.d(OrderIdAdapter).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return UpdateOrderShippingMethodIdMutation.UpdateOrderData(
            // fails with a missing-field error when absent
            updateOrder = updateOrder ?: M2.f_2.a(reader, "updateOrder")
        )
    }

    // Writes the fields back out
    override fun b(writer: Q2.g_2, customScalarAdapters: M2.k_2, value: UpdateOrderShippingMethodIdMutation.UpdateOrderData) {
        writer.t1("updateOrder")
        M2.b_2.d(OrderIdAdapter).b(writer, customScalarAdapters, value.updateOrder)
    }
}

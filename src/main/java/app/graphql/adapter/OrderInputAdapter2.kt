package app.graphql.adapter

import app.graphql.UpdateOrderMutation
import app.checkout.input.OrderInputAdapter

object OrderInputAdapter2 {
    /**
     * Writes both fields every time. The withDefaultValues flag is not read here.
     */
    fun write(writer: Q2.g_2, value: UpdateOrderMutation, customScalarAdapters: M2.k_2, withDefaultValues: Boolean) {
        writer.t1("orderCode")
        M2.b_2.a.b(writer, customScalarAdapters, value.orderCode)
        writer.t1("data")
        // Delegates the whole data object to OrderInputAdapter.
        M2.b_2.d(OrderInputAdapter).b(writer, customScalarAdapters, value.data)
    }
}

package app.graphql.adapter

import app.graphql.UpdateOrderShippingMethodIdMutation

/**
 * Holds a single nullable id. A missing "id" key leaves id null and raises no error.
 */
object OrderIdAdapter : M2.a_2<UpdateOrderShippingMethodIdMutation.UpdateOrder> {
    private val RESPONSE_NAMES = listOf("id")

    // Reads the fields from the response
    @Suppress("UNCHECKED_CAST")
    override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): UpdateOrderShippingMethodIdMutation.UpdateOrder {
        var id: String? = null
        loop@ while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                // Read with the nullable string adapter, so a JSON null here is allowed.
                0 -> id = M2.b_2.i.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return UpdateOrderShippingMethodIdMutation.UpdateOrder(
            id = id
        )
    }

    // Writes the fields back out
    override fun b(writer: Q2.g_2, customScalarAdapters: M2.k_2, value: UpdateOrderShippingMethodIdMutation.UpdateOrder) {
        writer.t1("id")
        M2.b_2.i.b(writer, customScalarAdapters, value.id)
    }
}

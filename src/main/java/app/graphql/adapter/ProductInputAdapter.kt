package app.graphql.adapter

import app.graphql.ProductPresetsQuery

object ProductInputAdapter {
    /**
     * The productId key is always written. The storeId key is left out unless a value is present,
     * so its absence is not sent as null.
     */
    fun write(
        writer: Q2.g_2,
        value: ProductPresetsQuery,
        customScalarAdapters: M2.k_2,
        withDefaultValues: Boolean
    ) {
        writer.t1("productId")
        M2.b_2.b.b(writer, customScalarAdapters, value.productId)
        if (value.storeId is M2.B_2.c_2) {
            writer.t1("storeId")
            M2.b_2.e(M2.b_2.k)
                .d(writer, customScalarAdapters, value.storeId)
        }
    }
}

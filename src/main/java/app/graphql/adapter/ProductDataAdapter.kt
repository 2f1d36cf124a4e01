package app.graphql.adapter

import app.graphql.ProductQuery

/**
 * The product field is nullable. A missing key and a null value both leave product null.
 */
object ProductDataAdapter : M2.a_2<ProductQuery.Data> {
    private val RESPONSE_NAMES = listOf("product")

    // Reads the fields from the response
    @Suppress("UNCHECKED_CAST")
    override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): ProductQuery.Data {
        var product: ProductQuery.Product? = null
        loop@ while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                // Nullable wrapper around ProductDetailsAdapter2. Keep it in step with the writer.
                0 -> product = M2.b_2.b(M2.b_2.d(ProductDetailsAdapter2)).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return ProductQuery.Data(
            product = product
        )
    }

    // Writes the fields back out
    override fun b(writer: Q2.g_2, customScalarAdapters: M2.k_2, value: ProductQuery.Data) {
        writer.t1("product")
        M2.b_2.b(M2.b_2.d(ProductDetailsAdapter2)).b(writer, customScalarAdapters, value.product)
    }
}

package app.graphql.adapter

import app.graphql.CompletedOrdersQuery

/**
 * Maps an ordered product; hasAssortments and title are required, while price may be null.
 */
class AssortmentsAdapter private constructor() : M2.a_2<CompletedOrdersQuery.Product> {
    override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): CompletedOrdersQuery.Product {
        var hasAssortments: Boolean?= null
        var title: String?= null
        var price: Double?= null
        // Begin json deserialization
        while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                    // hasAssortments uses the f adapter, whereas isCancelled elsewhere uses l; the
                    // writer below must use the same one.
                    0 -> hasAssortments = M2.b_2.f.a(reader, customScalarAdapters)
                    1 -> title = M2.b_2.a.a(reader, customScalarAdapters)
                    2 -> price = M2.b_2.j.a(reader, customScalarAdapters)

                else -> break
            }
        }
                // Checked after reading, so the fields may arrive in any order.
                if (hasAssortments == null) {
                    M2.f_2.a(reader, "hasAssortments")
                }
                if (title == null) {
                    M2.f_2.a(reader, "title")
                }


        return CompletedOrdersQuery.Product(
                hasAssortments = hasAssortments,
                title = title,
                price = price
        )
    }

    override fun b(writer: Q2.g_2, customScalarAdapters: M2.k_2, value: CompletedOrdersQuery.Product) {
        // Begin json serialisation
        writer.t1("hasAssortments")
        M2.b_2.f.b(writer, customScalarAdapters, value.hasAssortments)
        writer.t1("title")
        M2.b_2.a.b(writer, customScalarAdapters, value.title)
        writer.t1("price")
        M2.b_2.j.b(writer, customScalarAdapters, value.price)
    }

    companion object {
        val instance: AssortmentsAdapter = AssortmentsAdapter()
        private val RESPONSE_NAMES: List<String> = listOf("hasAssortments", "title", "price")
    }
}

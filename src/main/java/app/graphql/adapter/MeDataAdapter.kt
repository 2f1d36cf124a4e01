package app.graphql.adapter

import app.graphql.CardsQuery

/**
 * Wraps a nullable "me" object. If the key is absent, the result has me = null.
 */
object MeDataAdapter : M2.a_2<CardsQuery.CardsData> {
    private val RESPONSE_NAMES = listOf("me")

    // Reads the fields from the response
    @Suppress("UNCHECKED_CAST")
    override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): CardsQuery.CardsData {
        var me: CardsQuery.CardsMe? = null
        loop@ while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                // Nullable wrapper around CustomerCardsAdapter. It must match the writer in b so
                // the data reads back the same way.
                0 -> me = M2.b_2.b(M2.b_2.d(CustomerCardsAdapter)).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return CardsQuery.CardsData(
            me = me
        )
    }

    // Writes the fields back out
    override fun b(writer: Q2.g_2, customScalarAdapters: M2.k_2, value: CardsQuery.CardsData) {
        writer.t1("me")
        M2.b_2.b(M2.b_2.d(CustomerCardsAdapter)).b(writer, customScalarAdapters, value.me)
    }
}

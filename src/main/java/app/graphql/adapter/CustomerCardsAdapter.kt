package app.graphql.adapter

import app.graphql.CardsQuery

/**
 * Reads the "customerCards" key and keeps the list it finds.
 */
object CustomerCardsAdapter : M2.a_2<CardsQuery.CardsMe> {
    private val RESPONSE_NAMES = listOf("customerCards")

    // Reads the fields from the response
    @Suppress("UNCHECKED_CAST")
    override fun a(
        reader: Q2.f_2,
        customScalarAdapters: M2.k_2
    ): CardsQuery.CardsMe {
        var customerCards: List<CardsQuery.CustomerCard?>? = null
        loop@ while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                // The list may be null, and so may each card in it. Each card is read by
                // PaymentCardAdapter.
                0 -> customerCards =
                    M2.b_2.b(M2.b_2.a(M2.b_2.b(M2.b_2.d(PaymentCardAdapter))))
                        .a(reader, customScalarAdapters)

                else -> break@loop
            }
        }

        return CardsQuery.CardsMe(
            customerCards = customerCards
        )
    }

    // Writes the fields back out
    override fun b(
        writer: Q2.g_2,
        customScalarAdapters: M2.k_2,
        value: CardsQuery.CardsMe
    ) {
        writer.t1("customerCards")
        // Must nest the same way as the reader so a written value parses back unchanged.
        M2.b_2.b(M2.b_2.a(M2.b_2.b(M2.b_2.d(PaymentCardAdapter))))
            .b(writer, customScalarAdapters, value.customerCards)
    }
}

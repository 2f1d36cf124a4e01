package app.graphql.adapter

import app.graphql.RemoveCustomerCardMutation

/**
 * Maps the result of the remove customer card mutation; the result flag may be null.
 */
class RemoveCustomerCardAdapter private constructor() : M2.a_2<RemoveCustomerCardMutation.Data> {
    override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): RemoveCustomerCardMutation.Data {
        var removeCustomerCard: Boolean?= null
        // Begin json deserialization
        while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                // An absent or null flag leaves removeCustomerCard null and raises no error.
                0 -> removeCustomerCard = M2.b_2.l.a(reader, customScalarAdapters)

                else -> break
            }
        }

        // Return Data object
        return RemoveCustomerCardMutation.Data(
                removeCustomerCard = removeCustomerCard
        )
    }

    override fun b(writer: Q2.g_2, customScalarAdapters: M2.k_2, value: RemoveCustomerCardMutation.Data) {
        // Begin json serialisation
        writer.t1("removeCustomerCard")
        M2.b_2.l.b(writer, customScalarAdapters, value.removeCustomerCard)
    }

    companion object {
        val instance: RemoveCustomerCardAdapter = RemoveCustomerCardAdapter()
        private val RESPONSE_NAMES: List<String> = listOf("removeCustomerCard")
    }
}

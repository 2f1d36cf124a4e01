package app.graphql.adapter

import app.graphql.LoyaltyRedeemablesQuery

/**
 * Reads and writes the data object of the loyalty redeemables query; the single instance in the
 * companion is the only way to get one, since the constructor is private.
 */
class LoyaltyRedeemablesAdapter private constructor() : M2.a_2<LoyaltyRedeemablesQuery.Data> {
    override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): LoyaltyRedeemablesQuery.Data {
        var loyaltyRedeemables: List<LoyaltyRedeemablesQuery.LoyaltyRedeemable>?= null
        // Begin json deserialization
        while (true) {
            // The index returned is the position of the field name in RESPONSE_NAMES, so the list
            // order must match the when branches.
            when (reader.i1(RESPONSE_NAMES)) {
                // The wrapper nesting mirrors a nullable list of nullable groups; an absent field
                // leaves the value null.
                0 -> loyaltyRedeemables = M2.b_2.b(M2.b_2.a(M2.b_2.b(M2.b_2.d(RedeemableGroupAdapter.instance)))).a(reader, customScalarAdapters)

                else -> break
            }
        }

        // Return Data object
        return LoyaltyRedeemablesQuery.Data(
                loyaltyRedeemables = loyaltyRedeemables
        )
    }

    override fun b(writer: Q2.g_2, customScalarAdapters: M2.k_2, value: LoyaltyRedeemablesQuery.Data) {
        // Begin json serialisation
        writer.t1("loyaltyRedeemables")
        // Must use the same wrapper chain as the reader so a round trip keeps the nested nulls.
        M2.b_2.b(M2.b_2.a(M2.b_2.b(M2.b_2.d(RedeemableGroupAdapter.instance)))).b(writer, customScalarAdapters, value.loyaltyRedeemables)
    }

    companion object {
        val instance: LoyaltyRedeemablesAdapter = LoyaltyRedeemablesAdapter()
        private val RESPONSE_NAMES: List<String> = listOf("loyaltyRedeemables")
    }
}

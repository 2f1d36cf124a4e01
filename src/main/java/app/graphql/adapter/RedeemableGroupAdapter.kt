package app.graphql.adapter

import app.graphql.LoyaltyRedeemablesQuery

/**
 * Maps one loyalty redeemable group with its nullable list of nullable items.
 */
class RedeemableGroupAdapter private constructor() : M2.a_2<LoyaltyRedeemablesQuery.LoyaltyRedeemable> {
    override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): LoyaltyRedeemablesQuery.LoyaltyRedeemable {
        var id: String?= null
        var title: String?= null
        var points: Int?= null
        var items: List<LoyaltyRedeemablesQuery.Item?>?= null
        // Begin json deserialization
        while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                    0 -> id = M2.b_2.a.a(reader, customScalarAdapters)
                    1 -> title = M2.b_2.a.a(reader, customScalarAdapters)
                    // Points is read with the b adapter, while item points use k; the writer must
                    // match this choice.
                    2 -> points = M2.b_2.b.a(reader, customScalarAdapters)
                    3 -> items = M2.b_2.b(M2.b_2.a(M2.b_2.b(M2.b_2.d(RedeemableAdapter.instance)))).a(reader, customScalarAdapters)

                else -> break
            }
        }
                // Id, title and points are all required; the first one missing is reported by
                // name.
                if (id == null) {
                    M2.f_2.a(reader, "id")
                }
                if (title == null) {
                    M2.f_2.a(reader, "title")
                }
                if (points == null) {
                    M2.f_2.a(reader, "points")
                }


        return LoyaltyRedeemablesQuery.LoyaltyRedeemable(
                id = id,
                title = title,
                points = points,
                items = items
        )
    }

    override fun b(writer: Q2.g_2, customScalarAdapters: M2.k_2, value: LoyaltyRedeemablesQuery.LoyaltyRedeemable) {
        // Begin json serialisation
        writer.t1("id")
        M2.b_2.a.b(writer, customScalarAdapters, value.id)
        writer.t1("title")
        M2.b_2.a.b(writer, customScalarAdapters, value.title)
        writer.t1("points")
        M2.b_2.b.b(writer, customScalarAdapters, value.points)
        writer.t1("items")
        M2.b_2.b(M2.b_2.a(M2.b_2.b(M2.b_2.d(RedeemableAdapter.instance)))).b(writer, customScalarAdapters, value.items)
    }

    companion object {
        val instance: RedeemableGroupAdapter = RedeemableGroupAdapter()
        /**
         * Index order must match the branches in a.
         */
        private val RESPONSE_NAMES: List<String> = listOf("id", "title", "points", "items")
    }
}

package app.graphql.adapter

import app.graphql.LoyaltyRedeemablesQuery

/**
 * Maps one redeemable item; only id and type are required after reading.
 */
class RedeemableAdapter private constructor() : M2.a_2<LoyaltyRedeemablesQuery.Item> {
    override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): LoyaltyRedeemablesQuery.Item {
        var id: String?= null
        var type: String?= null
        var points: Int?= null
        var amount: Double?= null
        var title: String?= null
        var description: String?= null
        var product: LoyaltyRedeemablesQuery.Product?= null
        // Begin json deserialization
        while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                    0 -> id = M2.b_2.a.a(reader, customScalarAdapters)
                    1 -> type = M2.b_2.a.a(reader, customScalarAdapters)
                    2 -> points = M2.b_2.k.a(reader, customScalarAdapters)
                    // Amount uses the j adapter, while totals elsewhere use c; keep the reader and
                    // writer on the same one.
                    3 -> amount = M2.b_2.j.a(reader, customScalarAdapters)
                    4 -> title = M2.b_2.i.a(reader, customScalarAdapters)
                    5 -> description = M2.b_2.i.a(reader, customScalarAdapters)
                    // Product is optional and decoded by RedeemableProductAdapter when present.
                    6 -> product = M2.b_2.b(M2.b_2.d(RedeemableProductAdapter.instance)).a(reader, customScalarAdapters)

                else -> break
            }
        }
                // A missing id or type is reported with the field name instead of building an item
                // with nulls.
                if (id == null) {
                    M2.f_2.a(reader, "id")
                }
                if (type == null) {
                    M2.f_2.a(reader, "type")
                }


        return LoyaltyRedeemablesQuery.Item(
                id = id,
                type = type,
                points = points,
                amount = amount,
                title = title,
                description = description,
                product = product
        )
    }

    override fun b(writer: Q2.g_2, customScalarAdapters: M2.k_2, value: LoyaltyRedeemablesQuery.Item) {
        // Begin json serialisation
        writer.t1("id")
        M2.b_2.a.b(writer, customScalarAdapters, value.id)
        writer.t1("type")
        M2.b_2.a.b(writer, customScalarAdapters, value.type)
        writer.t1("points")
        M2.b_2.k.b(writer, customScalarAdapters, value.points)
        writer.t1("amount")
        M2.b_2.j.b(writer, customScalarAdapters, value.amount)
        writer.t1("title")
        M2.b_2.i.b(writer, customScalarAdapters, value.title)
        writer.t1("description")
        M2.b_2.i.b(writer, customScalarAdapters, value.description)
        writer.t1("product")
        M2.b_2.b(M2.b_2.d(RedeemableProductAdapter.instance)).b(writer, customScalarAdapters, value.product)
    }

    companion object {
        val instance: RedeemableAdapter = RedeemableAdapter()
        /**
         * Index order must match the branches in a.
         */
        private val RESPONSE_NAMES: List<String> = listOf("id", "type", "points", "amount", "title", "description", "product")
    }
}

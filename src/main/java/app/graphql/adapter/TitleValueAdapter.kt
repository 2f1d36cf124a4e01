package app.graphql.adapter

import app.graphql.RecentOrderQuery

/**
 * Maps one total row of a recent order as a title and value pair.
 */
class TitleValueAdapter private constructor() : M2.a_2<RecentOrderQuery.Total> {
    override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): RecentOrderQuery.Total {
        var title: String?= null
        var value: Double?= null
        // Begin json deserialization
        while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                    0 -> title = M2.b_2.a.a(reader, customScalarAdapters)
                    1 -> value = M2.b_2.c.a(reader, customScalarAdapters)

                else -> break
            }
        }
                // Both title and value are required; the first missing one is reported by name.
                if (title == null) {
                    M2.f_2.a(reader, "title")
                }
                if (value == null) {
                    M2.f_2.a(reader, "value")
                }


        return RecentOrderQuery.Total(
                title = title,
                value = value
        )
    }

    override fun b(writer: Q2.g_2, customScalarAdapters: M2.k_2, value: RecentOrderQuery.Total) {
        // Begin json serialisation
        writer.t1("title")
        M2.b_2.a.b(writer, customScalarAdapters, value.title)
        writer.t1("value")
        M2.b_2.c.b(writer, customScalarAdapters, value.value)
    }

    companion object {
        val instance: TitleValueAdapter = TitleValueAdapter()
        private val RESPONSE_NAMES: List<String> = listOf("title", "value")
    }
}

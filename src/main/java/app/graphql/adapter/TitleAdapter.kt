package app.graphql.adapter

import app.graphql.RecentOrderQuery

/**
 * Maps a recent order product that carries only a title.
 */
class TitleAdapter private constructor() : M2.a_2<RecentOrderQuery.Product> {
    override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): RecentOrderQuery.Product {
        var title: String?= null
        // Begin json deserialization
        while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                    0 -> title = M2.b_2.a.a(reader, customScalarAdapters)

                else -> break
            }
        }
                // Title is required, so a response without it is reported through M2.f_2.a naming
                // the field, not built with a null.
                if (title == null) {
                    M2.f_2.a(reader, "title")
                }


        return RecentOrderQuery.Product(
                title = title
        )
    }

    override fun b(writer: Q2.g_2, customScalarAdapters: M2.k_2, value: RecentOrderQuery.Product) {
        // Begin json serialisation
        writer.t1("title")
        M2.b_2.a.b(writer, customScalarAdapters, value.title)
    }

    companion object {
        val instance: TitleAdapter = TitleAdapter()
        private val RESPONSE_NAMES: List<String> = listOf("title")
    }
}

package app.graphql.adapter

import app.graphql.StoreMenuCategoryQuery

/**
 * Maps one menu entry; only category is required, while slug and children may be null.
 */
class CategoryAdapter2 private constructor() : M2.a_2<StoreMenuCategoryQuery.MenuItemEntry> {
    override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): StoreMenuCategoryQuery.MenuItemEntry {
        var category: String?= null
        var slug: String?= null
        var children: List<StoreMenuCategoryQuery.Child?>?= null
        // Begin json deserialization
        while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                    0 -> category = M2.b_2.a.a(reader, customScalarAdapters)
                    1 -> slug = M2.b_2.i.a(reader, customScalarAdapters)
                    // Children is a nullable list of nullable entries, each decoded by
                    // CategoryAdapter.
                    2 -> children = M2.b_2.b(M2.b_2.a(M2.b_2.b(M2.b_2.d(CategoryAdapter.instance)))).a(reader, customScalarAdapters)

                else -> break
            }
        }
                // A missing category is reported by name rather than giving an entry without one.
                if (category == null) {
                    M2.f_2.a(reader, "category")
                }


        return StoreMenuCategoryQuery.MenuItemEntry(
                category = category,
                slug = slug,
                children = children
        )
    }

    override fun b(writer: Q2.g_2, customScalarAdapters: M2.k_2, value: StoreMenuCategoryQuery.MenuItemEntry) {
        // Begin json serialisation
        writer.t1("category")
        M2.b_2.a.b(writer, customScalarAdapters, value.category)
        writer.t1("slug")
        M2.b_2.i.b(writer, customScalarAdapters, value.slug)
        writer.t1("children")
        M2.b_2.b(M2.b_2.a(M2.b_2.b(M2.b_2.d(CategoryAdapter.instance)))).b(writer, customScalarAdapters, value.children)
    }

    companion object {
        val instance: CategoryAdapter2 = CategoryAdapter2()
        /**
         * Index order must match the when branches in a.
         */
        private val RESPONSE_NAMES: List<String> = listOf("category", "slug", "children")
    }
}

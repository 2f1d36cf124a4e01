package app.graphql.adapter

import app.graphql.StoreMenuCategoryQuery

/**
 * Maps the store wrapper of the menu category query; the store itself may be null.
 */
class StoreAdapter2 private constructor() : M2.a_2<StoreMenuCategoryQuery.MenuItemData> {
    override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): StoreMenuCategoryQuery.MenuItemData {
        var store: StoreMenuCategoryQuery.MenuItemList?= null
        // Begin json deserialization
        while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                // The nullable wrapper lets a null store pass through to MenuItemData without an
                // error.
                0 -> store = M2.b_2.b(M2.b_2.d(MenuV2Adapter.instance)).a(reader, customScalarAdapters)

                else -> break
            }
        }

        return StoreMenuCategoryQuery.MenuItemData(
                store = store
        )
    }

    override fun b(writer: Q2.g_2, customScalarAdapters: M2.k_2, value: StoreMenuCategoryQuery.MenuItemData) {
        // Begin json serialisation
        writer.t1("store")
        M2.b_2.b(M2.b_2.d(MenuV2Adapter.instance)).b(writer, customScalarAdapters, value.store)
    }

    companion object {
        val instance: StoreAdapter2 = StoreAdapter2()
        private val RESPONSE_NAMES: List<String> = listOf("store")
    }
}

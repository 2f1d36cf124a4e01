package app.graphql

import app.graphql.adapter.IdInputAdapter
import app.graphql.adapter.StoreAdapter

/**
 * The id is sent as ID! inside the store(where: { id }) filter.
 */
data class StoreMenuCategoryProductsQuery(val id: String):
        M2.E_2<StoreMenuCategoryProductsQuery.Data> {

    data class Data(val store: Store?): M2.z_2.a_2

    data class Store(val menuV2: List<MenuV2>?)

    data class MenuV2(val children: List<Child>?)

    data class Child(val category: String,val slug: String?,val products: List<Product>?)

    /**
     * Only id, title and hasAssortments are non-null. Price, the small image and options may be
     * absent for any product.
     */
    data class Product(val id: String,val title: String,val price: Double?,val productImageSmall: String?,val hasAssortments: Boolean,val options: List<Option>?)

    data class Option(val id: String)

    override fun name(): String = "StoreMenuCategoryProducts"

    override fun d(writer: Q2.g_2, customScalarAdapters: M2.k_2, withDefaults: Boolean) = IdInputAdapter.writeInput(writer, this, customScalarAdapters, withDefaults)

    override fun a(): M2.a_2<Data> {
        return M2.b_2.d(StoreAdapter)
    }

    override fun b(): String = "c1a2d85f5b505497c8e62a5b037eab4d0569ee61c1eab3a1bfbe1550124e626d"

    override fun c(): String = document

    companion object {
        /**
         * The nesting store, then menuV2, then children, then products, then options maps
         * one-to-one onto the data classes above. Changing this string means changing those
         * classes and StoreAdapter together, or the parsed shape will not line up.
         */
        val document: String = "query StoreMenuCategoryProducts(\$id: ID!) { store(where: { id: \$id } ) { menuV2 { children { category slug products { id title price productImageSmall hasAssortments options { id } } } } } }"
    }
}

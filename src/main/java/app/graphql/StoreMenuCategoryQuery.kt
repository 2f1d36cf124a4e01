package app.graphql

import M2.E_2
import M2.a_2
import M2.b_2
import M2.k_2
import M2.z_2
import Q2.g_2
import app.graphql.adapter.IdInputAdapter2
import app.graphql.adapter.StoreAdapter2

data class StoreMenuCategoryQuery(
    val id: String
) : E_2<StoreMenuCategoryQuery.Data> {
    // Operation id: hash of the query document
    override fun b(): String {
        // Must change whenever the string returned by document() changes, or the id no longer
        // names this query.
        return "5257aad886d7abd4d52666243e464ca9accf706f3ca8cb8b6673e8d12725154e"
    }

    // Query document
    override fun c(): String {
        return Document.document()
    }

    /**
     * Matches the operation name declared in the document.
     */
    override fun name(): String {
        return "StoreMenuCategory"
    }

    // Response adapter
    override fun a(): a_2<Data> {
        // Data is parsed by StoreAdapter2; the false argument is passed through to b_2.d
        // unchanged.
        return b_2.d(StoreAdapter2, false)
    }

    // Writes the query variables
    override fun d(
        writer: g_2,
        customScalarAdapters: k_2,
        withDefaults: Boolean
    ) {
        IdInputAdapter2.write(writer, this, customScalarAdapters, withDefaults)
    }

    companion object Document {
        /**
         * The $ signs are escaped so Kotlin keeps $id as a GraphQL variable instead of a string
         * template.
         */
        fun document(): String =
            "query StoreMenuCategory(\$id: ID!) { store(where: { id: \$id } ) { menuV2 { category slug children { category slug products { id title price productImageSmall hasAssortments options { id } } } } } }"
    }

    data class Option(
        val id: String
    )

    data class Product(
        val id: String,
        val title: String,
        val price: Double?,
        val productImageSmall: String?,
        val hasAssortments: Boolean,
        val options: List<Option>?
    )

    /**
     * Products hang only off second-level children; top-level MenuV2 entries carry no products.
     */
    data class Child(
        val category: String,
        val slug: String?,
        val products: List<Product>?
    )

    data class MenuV2(
        val category: String,
        val slug: String?,
        val children: List<Child>?
    )

    data class Store(
        val menuV2: List<MenuV2>?
    )

    data class Data(
        val store: Store?
    ) : z_2.a_2
}

/*
 * Builds a GraphQL query that takes one store id and fetches that store's menu in two levels: top
 * categories, their child categories, and each child's products with price, small image and option
 * ids. The id is the only state, and because this is a data class, two queries for the same id are
 * equal. Apollo writes the id through IdInputAdapter2 and parses the response with StoreAdapter2
 * into Data, Store, MenuV2, Child and Product.
 */
package app.graphql

import app.graphql.adapter.IdInputAdapter2
import app.graphql.adapter.StoreAdapter2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

data class StoreMenuCategoryQuery(
    val id: String
) : Query<StoreMenuCategoryQuery.Data> {
    // Operation id: hash of the query document
    override fun id(): String {
        return "5257aad886d7abd4d52666243e464ca9accf706f3ca8cb8b6673e8d12725154e"
    }

    // Query document
    override fun document(): String {
        return Document.document()
    }

    override fun name(): String {
        return "StoreMenuCategory"
    }
    override fun rootField(): CompiledField = compiledRootField("Query")

    // Response adapter
    override fun adapter(): Adapter<Data> {
        // Data is parsed by the single StoreAdapter2 instance.
        return StoreAdapter2.instance.obj()
    }

    // Writes the query variables
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean
    ) {
        // Passes this query so the adapter can read id, and forwards withDefaults unchanged.
        IdInputAdapter2.write(writer, this, customScalarAdapters, withDefaults)
    }

    companion object Document {
        /**
         * The backslash keeps Kotlin from treating $id as a template, so the text holds the
         * literal GraphQL variable, declared ID! and used in the store filter.
         */
        fun document(): String =
            "query StoreMenuCategory(\$id: ID!) { store(where: { id: \$id } ) { menuV2 { category slug children { category slug products { id title price productImageSmall hasAssortments options { id } } } } } }"
    }

    data class Option(
        val id: String
    )

    /**
     * Only id, title and hasAssortments are non-null, and each option carries just its id.
     */
    data class Product(
        val id: String,
        val title: String,
        val price: Double?,
        val productImageSmall: String?,
        val hasAssortments: Boolean,
        val options: List<Option?>?
    )

    data class Child(
        val category: String,
        val slug: String?,
        val products: List<Product?>?
    )

    /**
     * Products are requested only on children, never on top-level menu entries.
     */
    data class MenuV2(
        val category: String,
        val slug: String?,
        val children: List<Child?>?
    )

    data class Store(
        val menuV2: List<MenuV2?>?
    )

    data class Data(
        val store: Store?
    ) : Query.Data
}

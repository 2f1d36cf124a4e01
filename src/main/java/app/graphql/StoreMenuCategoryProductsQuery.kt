/*
 * Declares an Apollo Kotlin query that loads one store's menu by id and walks down from the store
 * through menuV2 and its child categories to their products. IdInputAdapter writes the single id
 * variable, StoreAdapter parses the nested response into the data classes below, and document
 * holds the query text. Almost every level of the tree is nullable, so a caller has to null-check
 * each step before reaching a product.
 */
package app.graphql

import app.graphql.adapter.IdInputAdapter
import app.graphql.adapter.StoreAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

data class StoreMenuCategoryProductsQuery(val id: String):
        Query<StoreMenuCategoryProductsQuery.Data> {

    data class Data(val store: Store?) : Query.Data

    /**
     * menuV2 is a list of menus, and each menu holds its category children.
     */
    data class Store(val menuV2: List<MenuV2?>?)

    data class MenuV2(val children: List<Child?>?)

    data class Child(val category: String,val slug: String?,val products: List<Product?>?)

    /**
     * id, title and hasAssortments are non-null, while price and productImageSmall may be missing
     * for any product.
     */
    data class Product(val id: String,val title: String,val price: Double?,val productImageSmall: String?,val hasAssortments: Boolean,val options: List<Option?>?)

    /**
     * Only each option's id is requested, so no other option fields are available here.
     */
    data class Option(val id: String)

    override fun name(): String = "StoreMenuCategoryProducts"
    override fun rootField(): CompiledField = compiledRootField("Query")

    /**
     * The writer must emit the value under the $id name that document declares as ID!.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) = IdInputAdapter.writeInput(writer, this, customScalarAdapters, withDefaults)

    override fun adapter(): Adapter<Data> {
        return StoreAdapter.obj()
    }

    override fun id(): String = "c1a2d85f5b505497c8e62a5b037eab4d0569ee61c1eab3a1bfbe1550124e626d"

    override fun document(): String = document

    companion object {
        /**
         * The selection set here has to stay in step with the data classes, because StoreAdapter
         * maps these fields onto them.
         */
        val document: String = "query StoreMenuCategoryProducts(\$id: ID!) { store(where: { id: \$id } ) { menuV2 { children { category slug products { id title price productImageSmall hasAssortments options { id } } } } } }"
    }
}

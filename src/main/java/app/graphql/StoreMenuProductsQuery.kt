/*
 * Defines the StoreMenuProducts GraphQL query, which fetches one store by id and lists its menu
 * categories with each category's products. The id is the only variable and is written by
 * IdInputAdapter3. StoreWrapperAdapter parses the reply into Data, Store, MenuV2, Product and
 * Option, which mirror the selection in query().
 */
package app.graphql

import app.graphql.adapter.IdInputAdapter3
import app.graphql.adapter.StoreWrapperAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

data class StoreMenuProductsQuery(val id: String) : Query<StoreMenuProductsQuery.Data> {
  override fun adapter(): Adapter<Data> = StoreWrapperAdapter.obj()

  override fun id(): String = "387accf322c313e1df94bdc09393ccd8a0a90cc188c969c0cc2e4e831c912246"

  override fun document(): String = query()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaults: Boolean) {
    IdInputAdapter3.writeVariables(writer, this, customScalarAdapters, withDefaults)
  }

  override fun name(): String = "StoreMenuProducts"
  override fun rootField(): CompiledField = compiledRootField("Query")

  companion object {
    // Nullability in the classes below follows this selection: store, menuV2, products and their
    // entries may be null, while a product's id, title and hasAssortments are non-null.
    fun query(): String = "query StoreMenuProducts(\$id: ID!) { store(where: { id: \$id } ) { menuV2 { category slug products { id title price productImageSmall hasAssortments options { id } } } } }"
  }

  data class Data(
    val store: Store?
  ) : Query.Data

  data class Store(
    val menuV2: List<MenuV2?>?
  )

  data class MenuV2(
    /**
     * Store category name
     */
    val category: String,
    val slug: String?,
    val products: List<Product?>?
  )

  /**
   * A product
   */
  data class Product(
    val id: String,
    /**
     * Product title
     */
    val title: String,
    /**
     * Price
     */
    val price: Double?,
    /**
     * An url to the small product image
     */
    val productImageSmall: String?,
    val hasAssortments: Boolean,
    val options: List<Option?>?
  )

  /**
   * A product option
   */
  data class Option(
    val id: String
  )
}

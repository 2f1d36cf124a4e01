/*
 * Defines the StoreMenu GraphQL query, a lighter read of a store's menu than StoreMenuProducts:
 * for each category it asks only for the small product image and the slugs of child categories.
 * IdAdapter2 writes the single id variable, and StoreWrapperAdapter2 reads the reply into the
 * nested Data classes.
 */
package app.graphql

import app.graphql.adapter.IdAdapter2
import app.graphql.adapter.StoreWrapperAdapter2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

data class StoreMenuQuery(val id: String) : Query<StoreMenuQuery.Data> {
  override fun adapter(): Adapter<Data> = StoreWrapperAdapter2.obj()

  override fun id(): String = "909b4467bb079b21eeb7004d44602e42a6e5fe079842d58d41e73c157e26facb"

  override fun document(): String = query()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaults: Boolean) {
    IdAdapter2.toJson(writer, this, customScalarAdapters, withDefaults)
  }

  override fun name(): String = "StoreMenu"
  override fun rootField(): CompiledField = compiledRootField("Query")

  companion object {
    // Each class below holds exactly the fields selected here, so any change to this selection
    // needs matching changes to those classes.
    fun query(): String = "query StoreMenu(\$id: ID!) { store(where: { id: \$id } ) { menuV2 { category slug products { productImageSmall } children { slug } } } }"
  }

  data class Data(
    val store: Store?
  ) : Query.Data

  data class Store(
    val menuV2: List<MenuV2?>?
  )

  /**
   * children lists sub-category entries that carry only a slug, and both the list and its entries
   * may be null.
   */
  data class MenuV2(
    /**
     * Store category name
     */
    val category: String,
    val slug: String?,
    val products: List<Product?>?,
    val children: List<Child?>?
  )

  /**
   * A product
   */
  data class Product(
    /**
     * An url to the small product image
     */
    val productImageSmall: String?
  )

  /**
   * A category menu
   */
  data class Child(
    /**
     * A category menu slug
     */
    val slug: String?
  )
}

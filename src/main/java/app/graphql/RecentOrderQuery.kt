/*
 * Defines a GraphQL query with no variables that asks for the signed-in user's orders, newest
 * first by creation time. It maps the JSON answer onto the nested Data, Me, Order, Item, Product
 * and Total classes. The object holds no state. Apollo reads id, document and name to send it, and
 * uses the adapter to parse the response into Data.
 */
package app.graphql

import app.graphql.adapter.MeProfileAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import java.util.Date
import com.apollographql.apollo.api.CompiledField

class RecentOrderQuery() : Query<RecentOrderQuery.Data> {
  /**
   * With no properties, any two instances are equal; hashCode keeps this consistent by hashing
   * only the class.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String =
      "e47a1b5c598c73e0bd597ec509f05738094521333bb017ec9e24227404156488"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "RecentOrder"
  override fun rootField(): CompiledField = compiledRootField("Query")

  /**
   * Left empty because the document declares no variables.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
  }

  override fun adapter(): Adapter<Data> = MeProfileAdapter.obj()

  data class Total(
    val title: String,
    val value: Double,
  )

  data class Product(
    val title: String,
  )

  data class Item(
    val id: String,
    val quantity: Int?,
    val price: Double?,
    val product: Product?,
  )

  /**
   * Only code and items are non-nullable; every other order field may come back null.
   */
  data class Order(
    val code: String,
    val loyaltyPoints: Int?,
    val orderTypeId: Int?,
    val deliveryTime: String?,
    val createdAt: Date?,
    val totals: List<Total>?,
    val items: List<Item>,
  )

  data class Me(
    val orders: List<Order>?,
  )

  data class Data(
    val me: Me?,
  ) : Query.Data

  companion object {
    val OPERATION_DOCUMENT: String
      get() =
        "query RecentOrder { me { orders(orderBy: [{ column: CREATED_AT order: DESC } ], first: true) { code loyaltyPoints orderTypeId deliveryTime createdAt totals { title value } items { id quantity price product { title } } } } }"
  }
}

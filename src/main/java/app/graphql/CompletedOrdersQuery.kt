package app.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import java.util.Date
import app.input.PaginationInput
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

/**
 * pagination is wrapped in Optional so that leaving it out can be told apart from sending an
 * explicit null.
 */
class CompletedOrdersQuery(
  val pagination: Optional<PaginationInput?>
) : Query< app.graphql.CompletedOrdersQuery.Data> {

  override fun adapter(): Adapter<app.graphql.CompletedOrdersQuery.Data> =
      app.graphql.adapter.MeEntryAdapter.obj()

  override fun id(): String = "6ebad33fc45c350deaf014ee7abc486d38766b63b76b31cdf2d845e2d866ef69"

  override fun document(): String = Companion.document()

  /**
   * Pagination is written by a shared writer, which receives the whole query so it can tell
   * whether the Optional holds a value and, depending on withDefaultValues, whether to emit the
   * variable at all.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ): Unit = app.graphql.adapter.PaginationWriter.writePagination(writer, this,
      customScalarAdapters, withDefaultValues)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CompletedOrdersQuery) return false
    // Optional equality decides whether two queries are equal, so an absent pagination and an
    // explicit null pagination can count as different requests.
    if (pagination != other.pagination) return false
    return true
  }

  override fun hashCode(): Int {
    // Since the Optional itself is non-null, the hash is taken from it directly, unlike the
    // nullable fields below.
    var result = pagination.hashCode()
    return result
  }

  override fun name(): String = "CompletedOrders"
  override fun rootField(): CompiledField = compiledRootField("Query")

  override fun toString(): String = "CompletedOrdersQuery(pagination=$pagination)"

  companion object {
    /**
     * Orders always come sorted newest first by CREATED_AT; only the pagination variable is
     * supplied by the caller. Any field added to Order must be added to this selection too, or the
     * adapter will not find it.
     */
    fun document(): String =
        "query CompletedOrders(\$pagination: PaginationInput) { me { finishedOrders(orderBy: { column: \"CREATED_AT\" order: \"DESC\" } , pagination: \$pagination) { totalCount totalPages orders { id orderTypeId loyaltyPoints total code deliveryTime createdAt totals { title value } items { quantity id price product { hasAssortments title price } } status { status } store { name phone lat lng } shippingAddress { address1 lat lng } isCancelled } } } }"
  }

  data class Data(
    val me: Me?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (me != other.me) return false
      return true
    }

    /**
     * A null me, for example when no user is signed in, hashes to 0 and is equal only to another
     * null me.
     */
    override fun hashCode(): Int {
      var result = me?.hashCode() ?: 0
      return result
    }

    override fun toString(): String = "Data(me=$me)"
  }

  /**
   * Returns the customer data associated with the authenticated user.
   */
  data class Me(
    /**
     * Finished orders for current user.
     */
    val finishedOrders: FinishedOrders?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Me) return false
      if (finishedOrders != other.finishedOrders) return false
      return true
    }

    override fun hashCode(): Int {
      var result = finishedOrders?.hashCode() ?: 0
      return result
    }

    override fun toString(): String = "Me(finishedOrders=$finishedOrders)"
  }

  /**
   * Paginated orders for current user.
   */
  data class FinishedOrders(
    /**
     * Total items.
     */
    val totalCount: Int?,
    /**
     * Total pages.
     */
    val totalPages: Int?,
    /**
     * Paginated orders for current user.
     */
    val orders: List<Order>?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FinishedOrders) return false
      if (totalCount != other.totalCount) return false
      if (totalPages != other.totalPages) return false
      if (orders != other.orders) return false
      return true
    }

    override fun hashCode(): Int {
      var result = totalCount?.hashCode() ?: 0
      result = result * 31 + (totalPages?.hashCode() ?: 0)
      result = result * 31 + (orders?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "FinishedOrders(totalCount=$totalCount, totalPages=$totalPages, orders=$orders)"
  }

  /**
   * A finished order of the current user.
   */
  data class Order(
    val id: String?,
    val orderTypeId: Int?,
    /**
     * Loyalty points that have been earned for the given order.
     */
    val loyaltyPoints: Int?,
    /**
     * The total amount for the given order
     */
    val total: Double,
    /**
     * The human-readable code for the given order
     */
    val code: String,
    /**
     * Estimated delivery time for the given order
     */
    val deliveryTime: String?,
    val createdAt: Date?,
    /**
     * All of the totals for the given order
     */
    val totals: List<Total>?,
    /**
     * All of the items that have been ordered on the given order
     */
    val items: List<Item>,
    /**
     * The current status of the given order.
     */
    val status: Status?,
    val store: Store?,
    val shippingAddress: ShippingAddress?,
    /**
     * Indicates whether the given order has been cancelled
     */
    val isCancelled: Boolean?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Order) return false
      if (id != other.id) return false
      if (orderTypeId != other.orderTypeId) return false
      if (loyaltyPoints != other.loyaltyPoints) return false
      // total uses compareTo because it is a non-null Double; nullable Doubles elsewhere fall back
      // to boxed equals, which treats NaN and signed zeros the same way.
      if (total.compareTo(other.total) != 0) return false
      if (code != other.code) return false
      if (deliveryTime != other.deliveryTime) return false
      // createdAt is a java.util.Date compared by equals, meaning the same millisecond instant;
      // Date is mutable, so changing it after hashing alters the hash.
      if (createdAt != other.createdAt) return false
      if (totals != other.totals) return false
      if (items != other.items) return false
      if (status != other.status) return false
      if (store != other.store) return false
      if (shippingAddress != other.shippingAddress) return false
      if (isCancelled != other.isCancelled) return false
      return true
    }

    override fun hashCode(): Int {
      var result = id?.hashCode() ?: 0
      result = result * 31 + (orderTypeId?.hashCode() ?: 0)
      result = result * 31 + (loyaltyPoints?.hashCode() ?: 0)
      result = result * 31 + total.hashCode()
      result = result * 31 + code.hashCode()
      result = result * 31 + (deliveryTime?.hashCode() ?: 0)
      result = result * 31 + (createdAt?.hashCode() ?: 0)
      result = result * 31 + (totals?.hashCode() ?: 0)
      // The items hash depends on list order, so the same items in a different order give a
      // different Order.
      result = result * 31 + items.hashCode()
      result = result * 31 + (status?.hashCode() ?: 0)
      result = result * 31 + (store?.hashCode() ?: 0)
      result = result * 31 + (shippingAddress?.hashCode() ?: 0)
      result = result * 31 + (isCancelled?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "Order(id=$id, orderTypeId=$orderTypeId, loyaltyPoints=$loyaltyPoints, total=$total, code=$code, deliveryTime=$deliveryTime, createdAt=$createdAt, totals=$totals, items=$items, status=$status, store=$store, shippingAddress=$shippingAddress, isCancelled=$isCancelled)"
  }

  /**
   * All of the totals for the given order
   */
  data class Total(
    /**
     * The title of the total
     */
    val title: String,
    /**
     * The value of the total
     */
    val value: Double
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Total) return false
      if (title != other.title) return false
      if (value.compareTo(other.value) != 0) return false
      return true
    }

    override fun hashCode(): Int {
      var result = title.hashCode()
      result = result * 31 + value.hashCode()
      return result
    }

    override fun toString(): String = "Total(title=$title, value=$value)"
  }

  /**
   * All of the items that have been ordered on the given order
   */
  data class Item(
    /**
     * The quantity for the given item
     */
    val quantity: Int?,
    val id: String,
    /**
     * The price for the given item
     */
    val price: Double?,
    val product: Product?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Item) return false
      if (quantity != other.quantity) return false
      if (id != other.id) return false
      // Nullable price is compared with boxed equals, so two null prices are equal and NaN matches
      // NaN, in line with price?.hashCode().
      if (price != other.price) return false
      if (product != other.product) return false
      return true
    }

    override fun hashCode(): Int {
      var result = quantity?.hashCode() ?: 0
      result = result * 31 + id.hashCode()
      result = result * 31 + (price?.hashCode() ?: 0)
      result = result * 31 + (product?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "Item(quantity=$quantity, id=$id, price=$price, product=$product)"
  }

  data class Product(
    /**
     * Indicates whether the given product has assortments.
     */
    val hasAssortments: Boolean,
    /**
     * The title of the given product.
     */
    val title: String,
    /**
     * The default price of the given product.
     */
    val price: Double?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Product) return false
      if (hasAssortments != other.hasAssortments) return false
      if (title != other.title) return false
      if (price != other.price) return false
      return true
    }

    override fun hashCode(): Int {
      var result = hasAssortments.hashCode()
      result = result * 31 + title.hashCode()
      result = result * 31 + (price?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "Product(hasAssortments=$hasAssortments, title=$title, price=$price)"
  }

  /**
   * The current status of the given order.
   */
  data class Status(
    val status: Int
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Status) return false
      if (status != other.status) return false
      return true
    }

    override fun hashCode(): Int {
      var result = status.hashCode()
      return result
    }

    override fun toString(): String = "Status(status=$status)"
  }

  /**
   * The store that the given order was placed at.
   */
  data class Store(
    /**
     * The name of the store.
     */
    val name: String,
    /**
     * The telephone for connecting with the given store.
     */
    val phone: String,
    /**
     * Indicates the latitude coordinate for the given store.
     */
    val lat: Double,
    /**
     * Indicates the longitude coordinate for the given store.
     */
    val lng: Double
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Store) return false
      if (name != other.name) return false
      if (phone != other.phone) return false
      // Store coordinates are non-null Doubles, compared with compareTo so equality agrees with
      // Double.hashCode.
      if (lat.compareTo(other.lat) != 0) return false
      if (lng.compareTo(other.lng) != 0) return false
      return true
    }

    override fun hashCode(): Int {
      var result = name.hashCode()
      result = result * 31 + phone.hashCode()
      result = result * 31 + lat.hashCode()
      result = result * 31 + lng.hashCode()
      return result
    }

    override fun toString(): String = "Store(name=$name, phone=$phone, lat=$lat, lng=$lng)"
  }

  data class ShippingAddress(
    /**
     * The address for the given shipping address.
     */
    val address1: String?,
    /**
     * The latitude point for the given shipping address.
     */
    val lat: Double?,
    /**
     * The longitude point for the given shipping address.
     */
    val lng: Double?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ShippingAddress) return false
      if (address1 != other.address1) return false
      // lat and lng are nullable here, unlike Store, so equality goes through boxed equals and a
      // missing coordinate hashes to 0.
      if (lat != other.lat) return false
      if (lng != other.lng) return false
      return true
    }

    override fun hashCode(): Int {
      var result = address1?.hashCode() ?: 0
      result = result * 31 + (lat?.hashCode() ?: 0)
      result = result * 31 + (lng?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "ShippingAddress(address1=$address1, lat=$lat, lng=$lng)"
  }
}

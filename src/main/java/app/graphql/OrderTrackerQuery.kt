/*
 * Models the "OrderTracker" GraphQL query, which takes one required tracking ID and returns a
 * single nullable order tracker with nested shipping address, status and store objects. The query
 * object gives the Apollo runtime its text, name and id from the companion and writes its variable
 * through TrackingIdWriter. It returns OrderTrackerDataAdapter wrapped by obj(), which turns the
 * response into Data. The nested classes match the selection set field for field and implement
 * value equality by hand, so two responses with the same content compare equal and hash alike.
 */
package app.graphql

import app.graphql.adapter.OrderTrackerDataAdapter
import app.graphql.adapter.TrackingIdWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

public class OrderTrackerQuery(
  public val trackingID: String,
) : Query<OrderTrackerQuery.Data> {
  public override fun document(): String = DOCUMENT

  public override fun name(): String = OPERATION_NAME
  override fun rootField(): CompiledField = compiledRootField("Query")

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ): Unit {
    // Passes the whole query rather than just the ID, and passes the adapters and the defaults
    // flag through unchanged.
    TrackingIdWriter.writeInput(writer, this, customScalarAdapters, withDefaults)
  }

  /**
   * obj() wraps the data adapter.
   */
  public override fun adapter(): Adapter<Data> = OrderTrackerDataAdapter.obj()

  /**
   * Equality rests on trackingID alone, so two queries for the same ID are interchangeable, for
   * example as map keys; hashCode uses that same single field so the two stay consistent.
   */
  public override fun equals(other: Any?): Boolean = other != null && other is OrderTrackerQuery
      && this.trackingID == other.trackingID

  public override fun hashCode(): Int = trackingID.hashCode()

  public override fun toString(): String = "OrderTrackerQuery(trackingID=$trackingID)"

  public override fun id(): String = OPERATION_ID

  /**
   * The return value of a successful query
   */
  public class Data(
    public val orderTracker: OrderTracker?,
  ) : Query.Data {
    public override fun toString(): String = "Data(orderTracker=$orderTracker)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      return orderTracker == (other as Data).orderTracker
    }

    /**
     * A null tracker hashes to 0, the same value the nested classes use for each null field.
     */
    public override fun hashCode(): Int = orderTracker?.hashCode() ?: 0
  }

  /**
   * code is the only property that cannot be null; every other property, including each nested
   * object, may be null.
   */
  public class OrderTracker(
    public val id: String?,
    public val code: String,
    public val orderTypeId: Int?,
    public val shippingAddress: ShippingAddress?,
    public val trackingID: String?,
    public val deliveryTime: String?,
    public val status: Status?,
    public val store: Store?,
  ) {
    public override fun toString(): String =
        "OrderTracker(id=$id, code=$code, orderTypeId=$orderTypeId, shippingAddress=$shippingAddress, trackingID=$trackingID, deliveryTime=$deliveryTime, status=$status, store=$store)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      return id == (other as OrderTracker).id &&
          code == other.code &&
          orderTypeId == other.orderTypeId &&
          shippingAddress == other.shippingAddress &&
          trackingID == other.trackingID &&
          deliveryTime == other.deliveryTime &&
          status == other.status &&
          store == other.store
    }

    /**
     * Folds each field into the running value with the usual 31 multiplier, and a null field adds
     * 0. Int arithmetic wraps silently on overflow rather than failing. With every field null
     * except code "a", the first two steps give 0 and then 97.
     */
    public override fun hashCode(): Int {
      var result = id?.hashCode() ?: 0
      result = 31 * result + code.hashCode()
      result = 31 * result + (orderTypeId?.hashCode() ?: 0)
      result = 31 * result + (shippingAddress?.hashCode() ?: 0)
      result = 31 * result + (trackingID?.hashCode() ?: 0)
      result = 31 * result + (deliveryTime?.hashCode() ?: 0)
      result = 31 * result + (status?.hashCode() ?: 0)
      result = 31 * result + (store?.hashCode() ?: 0)
      return result
    }
  }

  public class ShippingAddress(
    public val address1: String?,
    public val lat: Double?,
    public val lng: Double?,
  ) {
    public override fun toString(): String =
        "ShippingAddress(address1=$address1, lat=$lat, lng=$lng)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      return address1 == (other as ShippingAddress).address1 &&
          lat == other.lat &&
          lng == other.lng
    }

    public override fun hashCode(): Int {
      var result = address1?.hashCode() ?: 0
      result = 31 * result + (lat?.hashCode() ?: 0)
      result = 31 * result + (lng?.hashCode() ?: 0)
      return result
    }
  }

  public class Status(
    public val status: Int,
  ) {
    public override fun toString(): String = "Status(status=$status)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      return status == (other as Status).status
    }

    /**
     * The hash is the status number itself, so Status(3) hashes to 3, which stays consistent with
     * equals comparing only that number.
     */
    public override fun hashCode(): Int = status
  }

  /**
   * Unlike ShippingAddress, every store property is non-nullable, so none of the comparisons or
   * hash steps below need a null branch.
   */
  public class Store(
    public val address: String,
    public val lat: Double,
    public val lng: Double,
    public val name: String,
    public val phone: String,
  ) {
    public override fun toString(): String =
        "Store(address=$address, lat=$lat, lng=$lng, name=$name, phone=$phone)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      // Coordinates are compared with compareTo instead of ==, so NaN equals NaN and 0.0 differs
      // from -0.0. This matches the equality that Double.hashCode follows, so equal stores also
      // hash alike.
      return address == (other as Store).address &&
          lat.compareTo(other.lat) == 0 &&
          lng.compareTo(other.lng) == 0 &&
          name == other.name &&
          phone == other.phone
    }

    public override fun hashCode(): Int {
      var result = address.hashCode()
      result = 31 * result + lat.hashCode()
      result = 31 * result + lng.hashCode()
      result = 31 * result + name.hashCode()
      result = 31 * result + phone.hashCode()
      return result
    }
  }

  public companion object {
    /**
     * Returned by id(); it stays the same whatever trackingID a query holds.
     */
    public val OPERATION_ID: String =
        "8fc8503ce0f79edfdce0914d7594f51d1e8886bf513aba791be00a54cfd0458d"

    public const val OPERATION_NAME: String = "OrderTracker"

    /**
     * Each ${'$'} inserts a literal dollar sign, so $trackingID reaches the server as a GraphQL
     * variable instead of being read as Kotlin string interpolation.
     */
    public val DOCUMENT: String =
        "query OrderTracker(${'$'}trackingID: String!) { orderTracker(trackingID: ${'$'}trackingID) { id code orderTypeId shippingAddress { address1 lat lng } trackingID deliveryTime status { status } store { address lat lng name phone } } }"
  }
}

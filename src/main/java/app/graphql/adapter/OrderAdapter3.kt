/*
 * Converts the order object of OrderConfirmationQuery between JSON and
 * OrderConfirmationQuery.Order, combining scalar adapters with AddressAdapter, LocationAdapter,
 * OrderRefAdapter and StatusAdapter2 for the nested objects. fromJson collects each recognised key
 * into a local, in any order, until selectName returns no listed index, then constructs the Order.
 * writeValue writes all nine keys back in the list's order. code is the only required field; every
 * other field tolerates absence or JSON null.
 */
package app.graphql.adapter

import app.graphql.OrderConfirmationQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object OrderAdapter3 : Adapter<OrderConfirmationQuery.Order> {
  /**
   * The nine names map one-to-one to when branches 0 to 8 in fromJson. Adding a field means adding
   * the name here, a branch there, a constructor argument and a write in writeValue.
   */
  private val RESPONSE_NAMES = listOf("id", "orderTypeId", "deliveryTime", "shippingAddress",
      "trackingID", "store", "customer", "code", "status")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrderConfirmationQuery.Order {
    var id: String? = null
    var orderTypeId: Int? = null
    var deliveryTime: String? = null
    var shippingAddress: OrderConfirmationQuery.ShippingAddress? = null
    var trackingID: String? = null
    var store: OrderConfirmationQuery.Store? = null
    var customer: OrderConfirmationQuery.Customer? = null
    var code: String? = null
    var status: OrderConfirmationQuery.Status? = null

    // If a key repeats, its branch runs again and the later value overwrites the earlier local.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> orderTypeId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> deliveryTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj() brackets the AddressAdapter call with beginObject and endObject, and nullable()
        // returns null for a JSON null instead of entering the object.
        3 -> shippingAddress = AddressAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        4 -> trackingID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> store = LocationAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        6 -> customer = OrderRefAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        // code uses StringAdapter, which yields a non-null String, unlike the nullable string
        // adapters of the neighbouring fields.
        7 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
        // status is itself an object with one integer field, so {"status": {"status": 3}} becomes
        // Status(status = 3).
        8 -> status = StatusAdapter2.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }
    // If no code key was seen, missingField throws here and no Order is produced. Absent optional
    // keys simply pass null.
    return OrderConfirmationQuery.Order(
      id = id,
      orderTypeId = orderTypeId,
      deliveryTime = deliveryTime,
      shippingAddress = shippingAddress,
      trackingID = trackingID,
      store = store,
      customer = customer,
      code = code ?: missingField(reader, "code"),
      status = status
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderConfirmationQuery.Order
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderConfirmationQuery.Order
  ) {
    // Null properties are written as explicit JSON null rather than skipped, so the output carries
    // all nine keys.
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("orderTypeId")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.orderTypeId)
    writer.name("deliveryTime")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.deliveryTime)
    writer.name("shippingAddress")
    AddressAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.shippingAddress)
    writer.name("trackingID")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.trackingID)
    writer.name("store")
    LocationAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.store)
    writer.name("customer")
    OrderRefAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.customer)
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("status")
    StatusAdapter2.obj().nullable().toJson(writer, customScalarAdapters,
        value.status)
  }
}

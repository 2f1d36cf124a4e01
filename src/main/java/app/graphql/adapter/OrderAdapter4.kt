package app.graphql.adapter

import app.graphql.OrderTrackerQuery
import kotlin.collections.listOf

object OrderAdapter4 : M2.a_2<OrderTrackerQuery.OrderTracker> {
  /**
   * Order matters: each name's index is the branch number in the when of a.
   */
  private val RESPONSE_NAMES = listOf(
      "id",
      "code",
      "orderTypeId",
      "shippingAddress",
      "trackingID",
      "deliveryTime",
      "status",
      "store"
  )

  override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): OrderTrackerQuery.OrderTracker {
    var id: String? = null
    var code: String? = null
    var orderTypeId: Int? = null
    var shippingAddress: OrderTrackerQuery.ShippingAddress? = null
    var trackingID: String? = null
    var deliveryTime: String? = null
    var status: OrderTrackerQuery.Status? = null
    var store: OrderTrackerQuery.Store1? = null
    while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        // id, trackingID and deliveryTime use adapter i while code uses a, so only code goes
        // through the same adapter as the required strings elsewhere.
        0 -> id = M2.b_2.i.a(reader, customScalarAdapters)
        1 -> code = M2.b_2.a.a(reader, customScalarAdapters)
        2 -> orderTypeId = M2.b_2.k.a(reader, customScalarAdapters)
        // Nested objects are wrapped by b, so shippingAddress, status and store may be null.
        3 -> shippingAddress = M2.b_2.b(M2.b_2.d(AddressAdapter4, false, 1, null)).a(reader, customScalarAdapters)
        4 -> trackingID = M2.b_2.i.a(reader, customScalarAdapters)
        5 -> deliveryTime = M2.b_2.i.a(reader, customScalarAdapters)
        6 -> status = M2.b_2.b(M2.b_2.d(StatusAdapter4, false, 1, null)).a(reader, customScalarAdapters)
        7 -> store = M2.b_2.b(M2.b_2.d(StoreInfoAdapter4, false, 1, null)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only code is checked after reading; every other field is passed on even if it never appeared
    // and stayed null.
    if (code == null) {
      M2.f_2.a(reader, "code")
    }
    return OrderTrackerQuery.OrderTracker(
        id = id,
        code = code,
        orderTypeId = orderTypeId,
        shippingAddress = shippingAddress,
        trackingID = trackingID,
        deliveryTime = deliveryTime,
        status = status,
        store = store
    )
  }

  override fun b(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    `value`: OrderTrackerQuery.OrderTracker
  ) {
    // Writes every field, null ones included, in RESPONSE_NAMES order with the same adapters used
    // for reading.
    writer.t1("id")
    M2.b_2.i.b(writer, customScalarAdapters, value.id)
    writer.t1("code")
    M2.b_2.a.b(writer, customScalarAdapters, value.code)
    writer.t1("orderTypeId")
    M2.b_2.k.b(writer, customScalarAdapters, value.orderTypeId)
    writer.t1("shippingAddress")
    M2.b_2.b(M2.b_2.d(AddressAdapter4, false, 1, null)).b(writer, customScalarAdapters, value.shippingAddress)
    writer.t1("trackingID")
    M2.b_2.i.b(writer, customScalarAdapters, value.trackingID)
    writer.t1("deliveryTime")
    M2.b_2.i.b(writer, customScalarAdapters, value.deliveryTime)
    writer.t1("status")
    M2.b_2.b(M2.b_2.d(StatusAdapter4, false, 1, null)).b(writer, customScalarAdapters, value.status)
    writer.t1("store")
    M2.b_2.b(M2.b_2.d(StoreInfoAdapter4, false, 1, null)).b(writer, customScalarAdapters, value.store)
  }
}

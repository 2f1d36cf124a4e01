package app.order

object StoreAdapter : M2.a_2<Order.Store> {
  override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): Order.Store {
    var storeId: String? = null
    var address: String? = null
    var name: String? = null
    var deliveryEstimate: String? = null
    var storePaymentMethods: List<PaymentMethod?>? = null
    var lat: Double? = null
    var lng: Double? = null

    while (true) {
      when (reader.i1(RESPONSE_KEYS)) {
        0 -> storeId = M2.b_2.a.a(reader, customScalarAdapters)
        1 -> address = M2.b_2.a.a(reader, customScalarAdapters)
        2 -> name = M2.b_2.a.a(reader, customScalarAdapters)
        3 -> deliveryEstimate = M2.b_2.a.a(reader, customScalarAdapters)
        // The list itself is only optional, and each element may also be null, so a list like
        // [method, null] keeps its null entry.
        4 -> storePaymentMethods = M2.b_2.b(M2.b_2.a(M2.b_2.b(M2.b_2.d(PaymentMethodAdapter)))).a(reader, customScalarAdapters)
        5 -> lat = M2.b_2.c.a(reader, customScalarAdapters)
        6 -> lng = M2.b_2.c.a(reader, customScalarAdapters)
        else -> {
          // Six fields are checked for absence in this order, so with several missing the first
          // reported is the earliest here; storePaymentMethods alone may be absent.
          if (storeId == null) M2.f_2.a(reader, "id")
          if (address == null) M2.f_2.a(reader, "address")
          if (name == null) M2.f_2.a(reader, "name")
          if (deliveryEstimate == null) M2.f_2.a(reader, "deliveryEstimate")
          if (lat == null) M2.f_2.a(reader, "lat")
          if (lng == null) M2.f_2.a(reader, "lng")
          return Order.Store(storeId, address, name, deliveryEstimate, storePaymentMethods, lat, lng)
        }
      }
    }
  }

  override fun b(writer: Q2.g_2, customScalarAdapters: M2.k_2, value: Order.Store) {
    writer.t1("id")
    M2.b_2.a.b(writer, customScalarAdapters, value.storeId)
    writer.t1("address")
    M2.b_2.a.b(writer, customScalarAdapters, value.address)
    writer.t1("name")
    M2.b_2.a.b(writer, customScalarAdapters, value.name)
    writer.t1("deliveryEstimate")
    M2.b_2.a.b(writer, customScalarAdapters, value.deliveryEstimate)
    writer.t1("storePaymentMethods")
    M2.b_2.b(M2.b_2.a(M2.b_2.b(M2.b_2.d(PaymentMethodAdapter)))).b(writer, customScalarAdapters, value.storePaymentMethods)
    writer.t1("lat")
    M2.b_2.c.b(writer, customScalarAdapters, value.lat)
    writer.t1("lng")
    M2.b_2.c.b(writer, customScalarAdapters, value.lng)
  }

  /**
   * Seven keys mapped by index: "id" 0 through "lng" 6; the read branches and the write order both
   * follow this list.
   */
  private val RESPONSE_KEYS = listOf("id", "address", "name", "deliveryEstimate", "storePaymentMethods", "lat", "lng")
}

package app.order

/**
 * Lat and lng use a different scalar adapter from the four text fields; none of the six is
 * checked, so a partial address still builds.
 */
object AddressAdapter : M2.a_2<Order.ShippingAddress> {
  override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): Order.ShippingAddress {
    var address1: String? = null
    var city: String? = null
    var state: String? = null
    var postcode: String? = null
    var lat: Double? = null
    var lng: Double? = null
    while (true) {
      when (reader.i1(RESPONSE_KEYS)) {
        0 -> address1 = M2.b_2.i.a(reader, customScalarAdapters)
        1 -> city = M2.b_2.i.a(reader, customScalarAdapters)
        2 -> state = M2.b_2.i.a(reader, customScalarAdapters)
        3 -> postcode = M2.b_2.i.a(reader, customScalarAdapters)
        4 -> lat = M2.b_2.j.a(reader, customScalarAdapters)
        5 -> lng = M2.b_2.j.a(reader, customScalarAdapters)
        else -> return Order.ShippingAddress(address1, city, state, postcode, lat, lng)
      }
    }
  }

  /**
   * Writes every key even when its value is null, in RESPONSE_KEYS order.
   */
  override fun b(writer: Q2.g_2, customScalarAdapters: M2.k_2, value: Order.ShippingAddress) {
    writer.t1("address1")
    M2.b_2.i.b(writer, customScalarAdapters, value.address1)
    writer.t1("city")
    M2.b_2.i.b(writer, customScalarAdapters, value.city)
    writer.t1("state")
    M2.b_2.i.b(writer, customScalarAdapters, value.state)
    writer.t1("postcode")
    M2.b_2.i.b(writer, customScalarAdapters, value.postcode)
    writer.t1("lat")
    M2.b_2.j.b(writer, customScalarAdapters, value.lat)
    writer.t1("lng")
    M2.b_2.j.b(writer, customScalarAdapters, value.lng)
  }

  /**
   * Position matters: lat is index 4 and lng index 5, so swapping them here would swap the
   * coordinates.
   */
  private val RESPONSE_KEYS = listOf("address1", "city", "state", "postcode", "lat", "lng")
}

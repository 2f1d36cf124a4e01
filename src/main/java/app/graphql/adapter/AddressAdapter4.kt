package app.graphql.adapter

import app.graphql.OrderTrackerQuery
import kotlin.collections.listOf

object AddressAdapter4 : M2.a_2<OrderTrackerQuery.ShippingAddress> {
  /**
   * Each index from i1 picks a branch below, so the list order and branch numbers must match.
   */
  private val RESPONSE_NAMES = listOf("address1", "lat", "lng")

  override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): OrderTrackerQuery.ShippingAddress {
    var address1: String? = null
    var lat: Double? = null
    var lng: Double? = null
    loop@ while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        0 -> address1 = M2.b_2.i.a(reader, customScalarAdapters)
        // lat and lng use adapter j, not the c used for coordinates in other adapters here.
        1 -> lat = M2.b_2.j.a(reader, customScalarAdapters)
        2 -> lng = M2.b_2.j.a(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // No field is checked after reading; any of the three may be null if absent.
    return OrderTrackerQuery.ShippingAddress(
        address1 = address1,
        lat = lat,
        lng = lng
    )
  }

  override fun b(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    `value`: OrderTrackerQuery.ShippingAddress
  ) {
    // All three keys are written, including null values.
    writer.t1("address1")
    M2.b_2.i.b(writer, customScalarAdapters, value.address1)
    writer.t1("lat")
    M2.b_2.j.b(writer, customScalarAdapters, value.lat)
    writer.t1("lng")
    M2.b_2.j.b(writer, customScalarAdapters, value.lng)
  }
}

package app.graphql.adapter

import app.graphql.ActiveOrdersQuery
import kotlin.collections.listOf

object StoreAdapter3 : M2.a_2<ActiveOrdersQuery.Store> {
  /**
   * Indexes here drive the when branches below; keep the list order and branch numbers in step.
   */
  private val RESPONSE_NAMES = listOf("name", "phone", "lat", "lng", "address")

  override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): ActiveOrdersQuery.Store {
    var name: String? = null
    var phone: String? = null
    var lat: Double? = null
    var lng: Double? = null
    var address: String? = null
    while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        0 -> name = M2.b_2.a.a(reader, customScalarAdapters)
        1 -> phone = M2.b_2.a.a(reader, customScalarAdapters)
        2 -> lat = M2.b_2.c.a(reader, customScalarAdapters)
        3 -> lng = M2.b_2.c.a(reader, customScalarAdapters)
        4 -> address = M2.b_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every one of the five fields is checked, so a response missing any of them is reported by
    // name through M2.f_2.a rather than building a Store with a null.
    if (name == null) {
      M2.f_2.a(reader, "name")
    }
    if (phone == null) {
      M2.f_2.a(reader, "phone")
    }
    if (lat == null) {
      M2.f_2.a(reader, "lat")
    }
    if (lng == null) {
      M2.f_2.a(reader, "lng")
    }
    if (address == null) {
      M2.f_2.a(reader, "address")
    }
    return ActiveOrdersQuery.Store(
        name = name,
        phone = phone,
        lat = lat,
        lng = lng,
        address = address
    )
  }

  override fun b(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    `value`: ActiveOrdersQuery.Store
  ) {
    // Fields are written in the same order as RESPONSE_NAMES, using the same adapters as the
    // reader so a written value reads back unchanged.
    writer.t1("name")
    M2.b_2.a.b(writer, customScalarAdapters, value.name)
    writer.t1("phone")
    M2.b_2.a.b(writer, customScalarAdapters, value.phone)
    writer.t1("lat")
    M2.b_2.c.b(writer, customScalarAdapters, value.lat)
    writer.t1("lng")
    M2.b_2.c.b(writer, customScalarAdapters, value.lng)
    writer.t1("address")
    M2.b_2.a.b(writer, customScalarAdapters, value.address)
  }
}

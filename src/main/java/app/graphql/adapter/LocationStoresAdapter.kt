package app.graphql.adapter

import app.graphql.StoreSearchQuery
import kotlin.collections.listOf

object LocationStoresAdapter : M2.a_2<StoreSearchQuery.StoreSearch> {
  /**
   * The position of each name is the index returned by i1 and matched in the when below, so
   * reordering this list means renumbering the branches.
   */
  private val RESPONSE_NAMES = listOf("lat", "lng", "address", "stores")

  override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): StoreSearchQuery.StoreSearch {
    var lat: Double? = null
    var lng: Double? = null
    var address: StoreSearchQuery.Address? = null
    var stores: List<StoreSearchQuery.Store?>? = null
    // Reads fields in any order until i1 returns an index outside the list, which ends the object.
    while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        0 -> lat = M2.b_2.c.a(reader, customScalarAdapters)
        1 -> lng = M2.b_2.c.a(reader, customScalarAdapters)
        2 -> address = M2.b_2.b(M2.b_2.d(AddressAdapter2, false, 1, null)).a(reader, customScalarAdapters)
        // Both the list and each element are wrapped by b, so the list and its entries can be
        // null.
        3 -> stores = M2.b_2.a(M2.b_2.b(M2.b_2.d(StoreInfoAdapter, false, 1, null))).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Missing lat, lng or stores is reported through M2.f_2.a with the field name; address has no
    // such check and may stay null.
    if (lat == null) {
      M2.f_2.a(reader, "lat")
    }
    if (lng == null) {
      M2.f_2.a(reader, "lng")
    }
    if (stores == null) {
      M2.f_2.a(reader, "stores")
    }
    return StoreSearchQuery.StoreSearch(
        lat = lat,
        lng = lng,
        address = address,
        stores = stores
    )
  }

  override fun b(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    `value`: StoreSearchQuery.StoreSearch
  ) {
    writer.t1("lat")
    M2.b_2.c.b(writer, customScalarAdapters, value.lat)
    writer.t1("lng")
    M2.b_2.c.b(writer, customScalarAdapters, value.lng)
    writer.t1("address")
    M2.b_2.b(M2.b_2.d(AddressAdapter2, false, 1, null)).b(writer, customScalarAdapters, value.address)
    writer.t1("stores")
    M2.b_2.a(M2.b_2.b(M2.b_2.d(StoreInfoAdapter, false, 1, null))).d(writer, customScalarAdapters, value.stores)
  }
}

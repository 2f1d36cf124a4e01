/*
 * Converts the store-search result between JSON and StoreSearchQuery.StoreSearch. It handles a
 * required lat and lng, an optional address read by AddressAdapter2, and a required list of stores
 * read by StoreInfoAdapter. fromJson and toJson use the same four keys, and toJson writes them in
 * RESPONSE_NAMES order.
 */
package app.graphql.adapter

import app.graphql.StoreSearchQuery
import kotlin.collections.listOf
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object LocationStoresAdapter : Adapter<StoreSearchQuery.StoreSearch> {
  private val RESPONSE_NAMES = listOf("lat", "lng", "address", "stores")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreSearchQuery.StoreSearch {
    var lat: Double? = null
    var lng: Double? = null
    var address: StoreSearchQuery.Address? = null
    var stores: List<StoreSearchQuery.Store>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> lat = DoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> lng = DoubleAdapter.fromJson(reader, customScalarAdapters)
        // nullable() sits outside obj(), so a JSON null address yields null without calling
        // AddressAdapter2. An address that is present is read as a full object.
        2 -> address = AddressAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        // list() wraps obj() with no nullable() around it, so the stores list itself is required.
        // An empty JSON array gives an empty list, which passes the stores check below because
        // only null is tested.
        3 -> stores = StoreInfoAdapter.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Missing lat, lng or stores is reported through missingField with the field name; address has no
    // such check and may stay null.
    if (lat == null) {
      missingField(reader, "lat")
    }
    if (lng == null) {
      missingField(reader, "lng")
    }
    if (stores == null) {
      missingField(reader, "stores")
    }
    return StoreSearchQuery.StoreSearch(
        lat = lat,
        lng = lng,
        address = address,
        stores = stores
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoreSearchQuery.StoreSearch
  ) {
    writer.name("lat")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
    writer.name("lng")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.lng)
    writer.name("address")
    // A null address is written through nullable() as an explicit JSON null, so the address key is
    // always present in the output.
    AddressAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.address)
    writer.name("stores")
    StoreInfoAdapter.obj().list().toJson(writer, customScalarAdapters, value.stores)
  }
}

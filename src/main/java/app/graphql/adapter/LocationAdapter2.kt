/*
 * Converts OrderTrackerQuery.Store, which holds a store's address, coordinates, name and phone,
 * between JSON and Kotlin. fromJson collects the five values by their index in RESPONSE_NAMES and
 * throws on any missing one, and writeValue writes them back in that same order. Like the other
 * object adapters it handles only the fields, so the enclosing braces come from the caller's
 * wrapping.
 */
package app.graphql.adapter

import app.graphql.OrderTrackerQuery

@OptIn(com.apollographql.apollo.annotations.ApolloInternal::class)
object LocationAdapter2 : com.apollographql.apollo.api.Adapter<OrderTrackerQuery.Store> {
  private val RESPONSE_NAMES = listOf<String>(
    "address",
    "lat",
    "lng",
    "name",
    "phone",
  )

  override fun toJson(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
    `value`: OrderTrackerQuery.Store,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
      customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters):
      OrderTrackerQuery.Store {
    // The locals are declared in a different order from RESPONSE_NAMES. That is harmless because
    // each branch below assigns by index from the list, not by declaration order.
    var lat: Double? = null
    var lng: Double? = null
    var address: String? = null
    var name: String? = null
    var phone: String? = null
    while (true) {
      // Example: the key "lat" gives index 1 and "lng" gives index 2, and each is read through
      // DoubleAdapter. A response ordered lng before lat still fills both, because matching is by
      // name.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> address =
            com.apollographql.apollo.api.StringAdapter.fromJson(reader,
            customScalarAdapters)
        1 -> lat =
            com.apollographql.apollo.api.DoubleAdapter.fromJson(reader,
            customScalarAdapters)
        2 -> lng =
            com.apollographql.apollo.api.DoubleAdapter.fromJson(reader,
            customScalarAdapters)
        3 -> name =
            com.apollographql.apollo.api.StringAdapter.fromJson(reader,
            customScalarAdapters)
        4 -> phone =
            com.apollographql.apollo.api.StringAdapter.fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // All five fields are required. missingField throws at the first gap in the order address,
    // lat, lng, name, phone, so that is the field named in the error.
    if (address == null) {
      com.apollographql.apollo.api.missingField(reader, "address")
    }

    if (lat == null) {
      com.apollographql.apollo.api.missingField(reader, "lat")
    }

    if (lng == null) {
      com.apollographql.apollo.api.missingField(reader, "lng")
    }

    if (name == null) {
      com.apollographql.apollo.api.missingField(reader, "name")
    }

    if (phone == null) {
      com.apollographql.apollo.api.missingField(reader, "phone")
    }

    return OrderTrackerQuery.Store(
        address = address,
        lat = lat,
        lng = lng,
        name = name,
        phone = phone
    )
  }

  fun writeValue(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
    `value`: OrderTrackerQuery.Store,
  ) {
    writer.name("address")
    com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
        value.address)
    writer.name("lat")
    com.apollographql.apollo.api.DoubleAdapter.toJson(writer, customScalarAdapters,
        value.lat)
    writer.name("lng")
    com.apollographql.apollo.api.DoubleAdapter.toJson(writer, customScalarAdapters,
        value.lng)
    writer.name("name")
    com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
        value.name)
    writer.name("phone")
    com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
        value.phone)
  }
}

/*
 * Converts store data between JSON and Order.Store. Six fields are required: the string id,
 * address, name and delivery estimate, plus the double lat and lng. An optional list of payment
 * methods is decoded element by element through PaymentMethodAdapter. fromJson gathers values by
 * key index and checks the required ones only after the object's keys run out, then builds the
 * Store. toJson writes all seven keys in RESPONSE_KEYS order into an object the caller has opened.
 */
package app.order

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object StoreAdapter : Adapter<Order.Store> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order.Store {
    var storeId: String? = null
    var address: String? = null
    var name: String? = null
    var deliveryEstimate: String? = null
    var storePaymentMethods: List<Order.StorePaymentMethod?>? = null
    var lat: Double? = null
    var lng: Double? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> storeId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> address = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> deliveryEstimate = StringAdapter.fromJson(reader, customScalarAdapters)
        // The adapter chain reads inside out: each element is a nested object or null, and the
        // list itself may be null. So both [null] and a JSON null are accepted.
        4 -> storePaymentMethods = PaymentMethodAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        5 -> lat = DoubleAdapter.fromJson(reader, customScalarAdapters)
        6 -> lng = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> {
          // The checks run in declaration order and the first missing field throws, so a store
          // lacking both name and lat reports name.
          if (storeId == null) missingField(reader, "id")
          if (address == null) missingField(reader, "address")
          if (name == null) missingField(reader, "name")
          if (deliveryEstimate == null) missingField(reader, "deliveryEstimate")
          if (lat == null) missingField(reader, "lat")
          if (lng == null) missingField(reader, "lng")
          return Order.Store(storeId, address, name, deliveryEstimate, storePaymentMethods, lat, lng)
        }
      }
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order.Store) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.storeId)
    writer.name("address")
    StringAdapter.toJson(writer, customScalarAdapters, value.address)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("deliveryEstimate")
    StringAdapter.toJson(writer, customScalarAdapters, value.deliveryEstimate)
    writer.name("storePaymentMethods")
    PaymentMethodAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.storePaymentMethods)
    writer.name("lat")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
    writer.name("lng")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.lng)
  }

  /**
   * There are seven keys, at indexes 0 to 6, matching the when branches. A key not listed here is
   * never stored.
   */
  private val RESPONSE_KEYS = listOf("id", "address", "name", "deliveryEstimate", "storePaymentMethods", "lat", "lng")
}

/*
 * Converts one order-tracker entry between JSON and OrderTrackerQuery.OrderTracker. fromJson
 * collects eight keys in any order and hands the nested shippingAddress, status and store objects
 * to AddressAdapter4, StatusAdapter4 and LocationAdapter2 through obj().nullable(). toJson writes
 * the same eight keys in RESPONSE_NAMES order through the same adapters. Only code is required.
 */
package app.graphql.adapter

import app.graphql.OrderTrackerQuery
import kotlin.collections.listOf
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object OrderAdapter4 : Adapter<OrderTrackerQuery.OrderTracker> {
  /**
   * Each name's position in this list is the index its when branch in fromJson matches; for
   * example, "status" at index 6 goes to branch 6. A new key needs its name appended here and a
   * branch with that index added.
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

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderTrackerQuery.OrderTracker {
    var id: String? = null
    var code: String? = null
    var orderTypeId: Int? = null
    var shippingAddress: OrderTrackerQuery.ShippingAddress? = null
    var trackingID: String? = null
    var deliveryTime: String? = null
    var status: OrderTrackerQuery.Status? = null
    var store: OrderTrackerQuery.Store? = null
    while (true) {
      // Each branch just assigns its variable, so if a key is selected twice, the last value read
      // is the one kept.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // code is the only field read with a non-null adapter and the only one checked below. id,
        // trackingID and the rest stay null without any error when they are absent or sent as JSON
        // null.
        1 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> orderTypeId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> shippingAddress = AddressAdapter4.obj().nullable().fromJson(reader, customScalarAdapters)
        4 -> trackingID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> deliveryTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> status = StatusAdapter4.obj().nullable().fromJson(reader, customScalarAdapters)
        7 -> store = LocationAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    if (code == null) {
      missingField(reader, "code")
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

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderTrackerQuery.OrderTracker
  ) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("orderTypeId")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.orderTypeId)
    // A null shippingAddress, status or store is written through nullable() as an explicit JSON
    // null, so all eight keys always appear in the output.
    writer.name("shippingAddress")
    AddressAdapter4.obj().nullable().toJson(writer, customScalarAdapters, value.shippingAddress)
    writer.name("trackingID")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.trackingID)
    writer.name("deliveryTime")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.deliveryTime)
    writer.name("status")
    StatusAdapter4.obj().nullable().toJson(writer, customScalarAdapters, value.status)
    writer.name("store")
    LocationAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.store)
  }
}

/*
 * Converts one store search result of sixteen fields between JSON and its model. fromJson puts
 * each field into a nullable local as its key arrives, then builds the Store. It throws through
 * missingField for any of the nine required fields that never appeared, while the seven optional
 * ones stay null. Nested hours blocks go through StoreHoursAdapter, which in turn uses
 * DayHourAdapter. toJson writes all sixteen keys in list order.
 */
package app.graphql.adapter

import app.graphql.StoreSearchQuery
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object StoreInfoAdapter : Adapter<StoreSearchQuery.Store> {
  /**
   * Positions run from 0 for id to 15 for blurb and must stay in step with the when branches;
   * status sits at 10 and hours at 14, so inserting a name in the middle shifts every later
   * branch.
   */
  private val RESPONSE_NAMES = listOf("id", "name", "address", "distanceToStore", "phone", "storefrontImage", "lat", "lng", "inDeliveryRange", "boundary", "status", "note", "isPickupOpen", "isDeliveryOpen", "hours", "blurb")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreSearchQuery.Store {
    // Every local starts as null, even for required fields, because null is what marks a key as
    // never seen when the Store is built.
    var id: String? = null
    var name: String? = null
    var address: String? = null
    var distanceToStore: String? = null
    var phone: String? = null
    var storefrontImage: String? = null
    var lat: Double? = null
    var lng: Double? = null
    var inDeliveryRange: Boolean? = null
    var boundary: String? = null
    var status: String? = null
    var note: String? = null
    var isPickupOpen: Boolean? = null
    var isDeliveryOpen: Boolean? = null
    var hours: List<StoreSearchQuery.Hour>? = null
    var blurb: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Required strings use StringAdapter, which does not accept JSON null, so a null id, name,
        // address, phone or status fails here while reading instead of at missingField.
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> address = StringAdapter.fromJson(reader, customScalarAdapters)
        // distanceToStore uses the nullable adapter, so it comes out null from either a JSON null
        // or an absent key.
        3 -> distanceToStore = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> phone = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> storefrontImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Coordinates are required doubles: a JSON null for lat or lng fails here, and an absent
        // one fails later at missingField.
        6 -> lat = DoubleAdapter.fromJson(reader, customScalarAdapters)
        7 -> lng = DoubleAdapter.fromJson(reader, customScalarAdapters)
        // inDeliveryRange is the only nullable Boolean, unlike isPickupOpen and isDeliveryOpen
        // below.
        8 -> inDeliveryRange = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        9 -> boundary = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
        11 -> note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Both flags are required, and false is kept as a real value because only null triggers
        // missingField.
        12 -> isPickupOpen = BooleanAdapter.fromJson(reader, customScalarAdapters)
        13 -> isDeliveryOpen = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // The hours list may be null, but its elements may not; if the key never appears, hours is
        // still null.
        14 -> hours = StoreHoursAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        15 -> blurb = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Each elvis checks only for null, so an empty string or a 0.0 coordinate passes. The
    // arguments are evaluated in order, so the first missing required field in this list is the
    // one missingField reports.
    return StoreSearchQuery.Store(
        id = id ?: missingField(reader, "id"),
        name = name ?: missingField(reader, "name"),
        address = address ?: missingField(reader, "address"),
        distanceToStore = distanceToStore,
        phone = phone ?: missingField(reader, "phone"),
        storefrontImage = storefrontImage,
        lat = lat ?: missingField(reader, "lat"),
        lng = lng ?: missingField(reader, "lng"),
        inDeliveryRange = inDeliveryRange,
        boundary = boundary,
        status = status ?: missingField(reader, "status"),
        note = note,
        isPickupOpen = isPickupOpen ?: missingField(reader, "isPickupOpen"),
        isDeliveryOpen = isDeliveryOpen ?: missingField(reader, "isDeliveryOpen"),
        hours = hours,
        blurb = blurb
    )
  }

  /**
   * Writes every key in the order of RESPONSE_NAMES, with braces supplied by whatever obj() wraps
   * this adapter. Optional fields are written as JSON null instead of being left out.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreSearchQuery.Store) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("address")
    StringAdapter.toJson(writer, customScalarAdapters, value.address)

    writer.name("distanceToStore")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.distanceToStore)

    writer.name("phone")
    StringAdapter.toJson(writer, customScalarAdapters, value.phone)

    writer.name("storefrontImage")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.storefrontImage)

    writer.name("lat")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)

    writer.name("lng")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.lng)

    writer.name("inDeliveryRange")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.inDeliveryRange)

    writer.name("boundary")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.boundary)

    writer.name("status")
    StringAdapter.toJson(writer, customScalarAdapters, value.status)

    writer.name("note")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)

    writer.name("isPickupOpen")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isPickupOpen)

    writer.name("isDeliveryOpen")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isDeliveryOpen)

    // The nullable list chain writes null when there are no hours and an array otherwise, writing
    // each element as an object through StoreHoursAdapter.
    writer.name("hours")
    StoreHoursAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.hours)

    writer.name("blurb")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.blurb)

  }
}

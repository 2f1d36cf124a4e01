/*
 * Serialises the optional input variables of StoreSearchQuery: lat, lng, externalId, orderTypeId
 * and customAddress. It writes a name and value for each one only when it is Optional.Present. The
 * present() adapter unwraps the Optional and hands the inner value to the nullable scalar adapter.
 */
package app.graphql.adapter

import app.graphql.StoreSearchQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.present

/**
 * Writes only the query inputs of StoreSearchQuery that are wrapped as Optional.Present.
 */
object OptionalFieldsWriter {
  // Only optional values that are present get written.
  fun writeOptionalFields(
    writer: JsonWriter,
    value: StoreSearchQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean
  ) {
    // An Optional.Absent lat writes no key at all, while Optional.Present(null) writes "lat":
    // null. Omitted variables and variables explicitly set to null therefore produce different
    // JSON.
    if (value.lat is Optional.Present) {
      writer.name("lat")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.lat)
    }
    if (value.lng is Optional.Present) {
      writer.name("lng")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.lng)
    }
    if (value.externalId is Optional.Present) {
      writer.name("externalId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.externalId)
    }
    if (value.orderTypeId is Optional.Present) {
      writer.name("orderTypeId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.orderTypeId)
    }
    if (value.customAddress is Optional.Present) {
      writer.name("customAddress")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.customAddress)
    }
  }
}

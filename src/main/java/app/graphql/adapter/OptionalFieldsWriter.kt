package app.graphql.adapter

import app.graphql.StoreSearchQuery

/**
 * Writes only the query inputs of StoreSearchQuery that are wrapped as M2.B_2.c_2.
 */
object OptionalFieldsWriter {
  // Only optional values that are present get written.
  fun writeOptionalFields(
    writer: Q2.g_2,
    value: StoreSearchQuery,
    customScalarAdapters: M2.k_2,
    withDefaults: Boolean
  ) {
    // Each field is tested separately, so any subset can be written and an empty query writes
    // nothing; withDefaults is not read here.
    if (value.lat is M2.B_2.c_2) {
      writer.t1("lat")
      // lat and lng go through e(j) while the string-like fields go through e(i).
      M2.b_2.e(M2.b_2.j).d(writer, customScalarAdapters, value.lat)
    }
    if (value.lng is M2.B_2.c_2) {
      writer.t1("lng")
      M2.b_2.e(M2.b_2.j).d(writer, customScalarAdapters, value.lng)
    }
    if (value.externalId is M2.B_2.c_2) {
      writer.t1("externalId")
      M2.b_2.e(M2.b_2.i).d(writer, customScalarAdapters, value.externalId)
    }
    if (value.orderTypeId is M2.B_2.c_2) {
      writer.t1("orderTypeId")
      M2.b_2.e(M2.b_2.i).d(writer, customScalarAdapters, value.orderTypeId)
    }
    if (value.customAddress is M2.B_2.c_2) {
      writer.t1("customAddress")
      M2.b_2.e(M2.b_2.i).d(writer, customScalarAdapters, value.customAddress)
    }
  }
}

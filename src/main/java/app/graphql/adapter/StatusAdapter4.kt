/*
 * Converts OrderTrackerQuery.Status, an object holding a single integer status, between JSON and
 * Kotlin. The integer passes through unchanged in both directions.
 */
package app.graphql.adapter

import app.graphql.OrderTrackerQuery

@OptIn(com.apollographql.apollo.annotations.ApolloInternal::class)
object StatusAdapter4 : com.apollographql.apollo.api.Adapter<OrderTrackerQuery.Status> {
  private val RESPONSE_NAMES = listOf<String>(
    "status",
  )

  override fun toJson(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
    `value`: OrderTrackerQuery.Status,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
      customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters):
      OrderTrackerQuery.Status {
    var status: Int? = null
    while (true) {
      // Index 0 is the status key, read through IntAdapter. The loop ends on any other result,
      // such as reaching the end of the object.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> status =
            com.apollographql.apollo.api.IntAdapter.fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // An absent status makes missingField throw, so a Status is never built without a number.
    // Nothing here limits which integers are accepted.
    if (status == null) {
      com.apollographql.apollo.api.missingField(reader, "status")
    }

    return OrderTrackerQuery.Status(
        status = status
    )
  }

  fun writeValue(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
    `value`: OrderTrackerQuery.Status,
  ) {
    writer.name("status")
    com.apollographql.apollo.api.IntAdapter.toJson(writer, customScalarAdapters,
        value.status)
  }
}

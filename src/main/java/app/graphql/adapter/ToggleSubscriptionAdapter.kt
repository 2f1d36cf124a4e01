/*
 * Converts the ToggleSubscriptionMutation response data, one required Boolean named
 * toggleSubscription, between JSON and its Data class.
 */
package app.graphql.adapter

import app.graphql.ToggleSubscriptionMutation

@OptIn(com.apollographql.apollo.annotations.ApolloInternal::class)
object ToggleSubscriptionAdapter : com.apollographql.apollo.api.Adapter<ToggleSubscriptionMutation.Data> {
  private val RESPONSE_NAMES = listOf<String>(
    "toggleSubscription",
  )

  override fun toJson(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
    `value`: ToggleSubscriptionMutation.Data,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
      customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters):
      ToggleSubscriptionMutation.Data {
    var toggleSubscription: Boolean? = null
    while (true) {
      // selectName returns 0 only for the toggleSubscription key, which BooleanAdapter reads. Any
      // other result, such as reaching the end of the object, leaves the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> toggleSubscription =
            com.apollographql.apollo.api.BooleanAdapter.fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Absence is an error: missingField throws instead of defaulting to false, so a Data instance
    // always carries the value read from the response.
    if (toggleSubscription == null) {
      com.apollographql.apollo.api.missingField(reader, "toggleSubscription")
    }

    return ToggleSubscriptionMutation.Data(
        toggleSubscription = toggleSubscription
    )
  }

  fun writeValue(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
    `value`: ToggleSubscriptionMutation.Data,
  ) {
    // The key is always written, with the Boolean as a JSON true or false.
    writer.name("toggleSubscription")
    com.apollographql.apollo.api.BooleanAdapter.toJson(writer, customScalarAdapters,
        value.toggleSubscription)
  }
}

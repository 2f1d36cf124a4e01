/*
 * Converts the CustomerSubscriptionsQuery response data between JSON and its Data class. Its one
 * field is an array of subscriptions, and SubscriptionAdapter handles each element of that array.
 */
package app.graphql.adapter

import app.graphql.CustomerSubscriptionsQuery
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj

@OptIn(com.apollographql.apollo.annotations.ApolloInternal::class)
object CustomerSubscriptionsAdapter : com.apollographql.apollo.api.Adapter<CustomerSubscriptionsQuery.Data> {
  private val RESPONSE_NAMES = listOf<String>(
    "customerSubscriptions",
  )

  override fun toJson(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
    `value`: CustomerSubscriptionsQuery.Data,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
      customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters):
      CustomerSubscriptionsQuery.Data {
    var customerSubscriptions: List<CustomerSubscriptionsQuery.CustomerSubscription>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() wraps each element in an object read and list() wraps the whole in an array read.
        // A JSON array of two objects yields a two-item list, and an empty array yields an empty
        // list rather than null.
        0 -> customerSubscriptions =
            SubscriptionAdapter.obj().list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Only an absent key triggers missingField, which throws; an empty list passes this check
    // unchanged.
    if (customerSubscriptions == null) {
      com.apollographql.apollo.api.missingField(reader, "customerSubscriptions")
    }

    return CustomerSubscriptionsQuery.Data(
        customerSubscriptions = customerSubscriptions
    )
  }

  fun writeValue(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
    `value`: CustomerSubscriptionsQuery.Data,
  ) {
    writer.name("customerSubscriptions")
    SubscriptionAdapter.obj().list().toJson(writer,
        customScalarAdapters, value.customerSubscriptions)
  }
}

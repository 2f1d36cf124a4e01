/*
 * Converts one CustomerSubscriptionsQuery.CustomerSubscription between JSON and Kotlin;
 * CustomerSubscriptionsAdapter calls it once per array element through obj().list(). fromJson
 * gathers eight fields by their position in RESPONSE_NAMES and rejects the object when any of the
 * five required ones is absent. It leaves customerIdentifier, defaultValue and altDescription null
 * when they are absent or null, and writeValue writes all eight keys in list order.
 */
package app.graphql.adapter

import app.graphql.CustomerSubscriptionsQuery

@OptIn(com.apollographql.apollo.annotations.ApolloInternal::class)
object SubscriptionAdapter : com.apollographql.apollo.api.Adapter<CustomerSubscriptionsQuery.CustomerSubscription> {
  /**
   * Positions in this list are the indices matched in fromJson's when, so reordering or inserting
   * names must be mirrored in every branch.
   */
  private val RESPONSE_NAMES = listOf<String>(
    "subscriptionId",
    "customerIdentifier",
    "name",
    "description",
    "subscriptionTypeId",
    "keyField",
    "defaultValue",
    "altDescription",
  )

  override fun toJson(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
    `value`: CustomerSubscriptionsQuery.CustomerSubscription,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
      customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters):
      CustomerSubscriptionsQuery.CustomerSubscription {
    var subscriptionId: String? = null
    var customerIdentifier: String? = null
    var name: String? = null
    var description: String? = null
    var subscriptionTypeId: Int? = null
    var keyField: String? = null
    // defaultValue is a nullable Boolean, so three states reach the caller: true, false, or null
    // when the response omits it or sends null.
    var defaultValue: Boolean? = null
    var altDescription: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Example: the keys subscriptionId, name and subscriptionTypeId give indices 0, 2 and 4,
        // and are read as a String, a String and an Int; their order in the JSON does not matter.
        0 -> subscriptionId =
            com.apollographql.apollo.api.StringAdapter.fromJson(reader,
            customScalarAdapters)
        1 -> customerIdentifier =
            com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> name =
            com.apollographql.apollo.api.StringAdapter.fromJson(reader,
            customScalarAdapters)
        3 -> description =
            com.apollographql.apollo.api.StringAdapter.fromJson(reader,
            customScalarAdapters)
        4 -> subscriptionTypeId =
            com.apollographql.apollo.api.IntAdapter.fromJson(reader,
            customScalarAdapters)
        5 -> keyField =
            com.apollographql.apollo.api.StringAdapter.fromJson(reader,
            customScalarAdapters)
        6 -> defaultValue =
            com.apollographql.apollo.api.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        7 -> altDescription =
            com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Checks run in the order subscriptionId, name, description, subscriptionTypeId, keyField, and
    // missingField throws at the first absent one. An element lacking keyField therefore fails the
    // whole list read in CustomerSubscriptionsAdapter.
    if (subscriptionId == null) {
      com.apollographql.apollo.api.missingField(reader, "subscriptionId")
    }

    if (name == null) {
      com.apollographql.apollo.api.missingField(reader, "name")
    }

    if (description == null) {
      com.apollographql.apollo.api.missingField(reader, "description")
    }

    if (subscriptionTypeId == null) {
      com.apollographql.apollo.api.missingField(reader, "subscriptionTypeId")
    }

    if (keyField == null) {
      com.apollographql.apollo.api.missingField(reader, "keyField")
    }

    // By this point the five required locals are non-null, while the three optional ones pass
    // through as read, possibly null.
    return CustomerSubscriptionsQuery.CustomerSubscription(
        subscriptionId = subscriptionId,
        customerIdentifier = customerIdentifier,
        name = name,
        description = description,
        subscriptionTypeId = subscriptionTypeId,
        keyField = keyField,
        defaultValue = defaultValue,
        altDescription = altDescription
    )
  }

  fun writeValue(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
    `value`: CustomerSubscriptionsQuery.CustomerSubscription,
  ) {
    writer.name("subscriptionId")
    com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
        value.subscriptionId)
    // Nullable fields are still written, as JSON null when unset, so the output always carries all
    // eight keys.
    writer.name("customerIdentifier")
    com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.customerIdentifier)
    writer.name("name")
    com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
        value.name)
    writer.name("description")
    com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
        value.description)
    writer.name("subscriptionTypeId")
    com.apollographql.apollo.api.IntAdapter.toJson(writer, customScalarAdapters,
        value.subscriptionTypeId)
    writer.name("keyField")
    com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
        value.keyField)
    writer.name("defaultValue")
    com.apollographql.apollo.api.NullableBooleanAdapter.toJson(writer, customScalarAdapters,
        value.defaultValue)
    writer.name("altDescription")
    com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.altDescription)
  }
}

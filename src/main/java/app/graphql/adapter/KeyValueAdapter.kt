/*
 * Converts AddDiscountToOrderMutation.Discount, a title paired with a numeric value, between JSON
 * and its Kotlin class. Both fields are required on read and always written.
 */
package app.graphql.adapter

import app.graphql.AddDiscountToOrderMutation

@OptIn(com.apollographql.apollo.annotations.ApolloInternal::class)
object KeyValueAdapter : com.apollographql.apollo.api.Adapter<AddDiscountToOrderMutation.Discount> {
  private val RESPONSE_NAMES = listOf<String>(
    "title",
    "value",
  )

  override fun toJson(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
    `value`: AddDiscountToOrderMutation.Discount,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
      customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters):
      AddDiscountToOrderMutation.Discount {
    var title: String? = null
    var value: Double? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Example: for keys title then value, selectName returns 0 and then 1. The next call after
        // value reaches the end of the object and breaks the loop.
        0 -> title =
            com.apollographql.apollo.api.StringAdapter.fromJson(reader,
            customScalarAdapters)
        1 -> value =
            com.apollographql.apollo.api.DoubleAdapter.fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Both checks throw through missingField, so a discount lacking either key fails the whole
    // read rather than producing a partial Discount.
    if (title == null) {
      com.apollographql.apollo.api.missingField(reader, "title")
    }

    if (value == null) {
      com.apollographql.apollo.api.missingField(reader, "value")
    }

    return AddDiscountToOrderMutation.Discount(
        title = title,
        value = value
    )
  }

  fun writeValue(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
    `value`: AddDiscountToOrderMutation.Discount,
  ) {
    // Keys are written title first, then value, matching the order of RESPONSE_NAMES.
    writer.name("title")
    com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
        value.title)
    writer.name("value")
    com.apollographql.apollo.api.DoubleAdapter.toJson(writer, customScalarAdapters,
        value.value)
  }
}

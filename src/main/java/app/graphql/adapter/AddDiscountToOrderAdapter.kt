/*
 * Converts the addDiscountToOrder mutation's response data between JSON and
 * AddDiscountToOrderMutation.Data. The single nested object is handed to TotalsAdapter wrapped in
 * obj(), which opens and closes that JSON object around TotalsAdapter's own field loop.
 */
package app.graphql.adapter

import app.graphql.AddDiscountToOrderMutation
import com.apollographql.apollo.api.obj

@OptIn(com.apollographql.apollo.annotations.ApolloInternal::class)
object AddDiscountToOrderAdapter : com.apollographql.apollo.api.Adapter<AddDiscountToOrderMutation.Data> {
  private val RESPONSE_NAMES = listOf<String>(
    "addDiscountToOrder",
  )

  override fun toJson(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
    `value`: AddDiscountToOrderMutation.Data,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
      customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters):
      AddDiscountToOrderMutation.Data {
    var addDiscountToOrder: AddDiscountToOrderMutation.AddDiscountToOrder? = null
    while (true) {
      // selectName returns the index of the next matching name in RESPONSE_NAMES. Only 0 is
      // handled here, so any other result, including reaching the end of the object, ends the
      // loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> addDiscountToOrder =
            TotalsAdapter.obj().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // missingField throws, so an absent key stops parsing and the constructor below always
    // receives a non-null value.
    if (addDiscountToOrder == null) {
      com.apollographql.apollo.api.missingField(reader, "addDiscountToOrder")
    }

    return AddDiscountToOrderMutation.Data(
        addDiscountToOrder = addDiscountToOrder
    )
  }

  fun writeValue(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
    `value`: AddDiscountToOrderMutation.Data,
  ) {
    writer.name("addDiscountToOrder")
    TotalsAdapter.obj().toJson(writer, customScalarAdapters,
        value.addDiscountToOrder)
  }
}

/*
 * Converts a shipping method, with a required string id and title, to and from
 * Order.ShippingMethod. fromJson collects both keys in either order. Once no listed key remains,
 * it checks each key for presence before building the result. toJson writes both keys back under
 * the same names.
 */
package app.order

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

object IdTitleAdapter2 : Adapter<Order.ShippingMethod> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order.ShippingMethod {
    var shippingMethodId: String? = null
    var title: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> shippingMethodId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> {
          // missingField throws, so the first failed check stops parsing. id is checked first, so
          // when both keys are absent the error names id.
          if (shippingMethodId == null) missingField(reader, "id")
          if (title == null) missingField(reader, "title")
          return Order.ShippingMethod(shippingMethodId, title)
        }
      }
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order.ShippingMethod) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.shippingMethodId)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
  }

  private val RESPONSE_KEYS = listOf("id", "title")
}

/*
 * Converts a JSON object with the required keys id and title to and from a PaymentMethod.
 * IdTitleAdapter reads the same two keys into PaymentMethod1, but there title is optional, while
 * here it is mandatory.
 */
package app.order

import app.order.Order.PaymentMethod
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

@Suppress("NAME_SHADOWING")
object PaymentMethodAdapter2 : Adapter<PaymentMethod> {
  private val RESPONSE_NAMES: List<String> = listOf("id", "title")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentMethod {
    var id: String? = null
    var title: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each check fires only when its key was absent, since present values go through
    // StringAdapter. missingField does not return, so a missing id stops the parse before title is
    // checked.
    if (id == null) {
      missingField(reader, "id")
    }
    if (title == null) {
      missingField(reader, "title")
    }
    return PaymentMethod(id, title)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PaymentMethod) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.paymentMethodId)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.title)
  }
}

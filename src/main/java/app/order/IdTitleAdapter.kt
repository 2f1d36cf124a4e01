/*
 * Converts between a JSON object with the keys id and title and a PaymentMethod1 value. fromJson
 * accepts the keys in any order and requires only id. toJson writes the same two keys back, so the
 * output has the shape that fromJson reads.
 */
package app.order

import app.order.Order.PaymentMethod1
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

@Suppress("NAME_SHADOWING")
object IdTitleAdapter : Adapter<PaymentMethod1> {
  /**
   * selectName returns a position in this list, so the order of the names must match the numbered
   * branches in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "title")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentMethod1 {
    var id: String? = null
    var title: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id can be null here only when the key never appeared, because a present id goes through the
    // non-null StringAdapter; missingField does not return.
    if (id == null) {
      missingField(reader, "id")
    }
    return PaymentMethod1(id, title)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: PaymentMethod1) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.paymentMethodId)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, `value`.title)
  }
}

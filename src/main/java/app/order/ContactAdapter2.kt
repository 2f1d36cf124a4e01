/*
 * Maps a sender's contact details, four optional strings, between JSON and Order.Sender. fromJson
 * assigns each matched key by its index in RESPONSE_KEYS and builds the Sender once no listed key
 * remains, leaving absent keys null. toJson writes firstName, lastName, phone and email in that
 * fixed order into an object the caller has opened. It emits null values rather than skipping
 * them.
 */
package app.order

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter

object ContactAdapter2 : Adapter<Order.Sender> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order.Sender {
    var firstName: String? = null
    var lastName: String? = null
    var phone: String? = null
    var email: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> return Order.Sender(firstName, lastName, phone, email)
      }
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order.Sender) {
    writer.name("firstName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("lastName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
  }

  /**
   * The order sets the branch index used by fromJson: firstName is 0 and email is 3.
   */
  private val RESPONSE_KEYS = listOf("firstName", "lastName", "phone", "email")
}

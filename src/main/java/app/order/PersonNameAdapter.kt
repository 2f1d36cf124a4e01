/*
 * Maps a recipient's first name, last name and phone between JSON and Order.Recipient. All three
 * fields use NullableStringAdapter, so fromJson has no required fields: an object with none of the
 * keys yields a Recipient of three nulls. toJson writes the keys in RESPONSE_KEYS order into an
 * object the caller opens and closes.
 */
package app.order

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter

object PersonNameAdapter : Adapter<Order.Recipient> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order.Recipient {
    var firstName: String? = null
    var lastName: String? = null
    var phone: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> return Order.Recipient(firstName, lastName, phone)
      }
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order.Recipient) {
    writer.name("firstName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("lastName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
  }

  /**
   * Indexes 0, 1 and 2 here select the firstName, lastName and phone branches in fromJson.
   */
  private val RESPONSE_KEYS = listOf("firstName", "lastName", "phone")
}

/*
 * Converts a recipient object from the update-order mutation between JSON and Recipient, using
 * three optional strings: first name, last name and phone. fromJson never throws for an absent
 * key, which just stays null. writeValue emits all three keys on every call, writing null where a
 * value is missing.
 */
package app.graphql.adapter

import app.graphql.UpdateOrderMutation.Recipient
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PersonalInfoAdapter : Adapter<Recipient> {
  /**
   * Index order must match the when branches below: 0 is firstName, 1 is lastName and 2 is phone.
   */
  private val RESPONSE_NAMES: List<String> = listOf("firstName", "lastName", "phone")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Recipient {
    var firstName: String? = null
    var lastName: String? = null
    var phone: String? = null

    // Keys may arrive in any order. For example, {"phone":"1","firstName":"A"} fills phone and
    // firstName and leaves lastName null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Recipient(firstName, lastName, phone)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Recipient) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Recipient) {
    writer.name("firstName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("lastName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
  }
}

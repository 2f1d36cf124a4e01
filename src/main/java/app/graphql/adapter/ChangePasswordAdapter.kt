/*
 * Converts the data of the change-customer-password mutation to and from JSON. fromJson scans the
 * keys of an object the caller has already opened and keeps the one boolean, and toJson writes it
 * back under the same key, leaving the object's braces to the caller.
 */
package app.graphql.adapter

import app.graphql.ChangeCustomerPasswordMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ChangePasswordAdapter : Adapter<ChangeCustomerPasswordMutation.Data> {
  private val RESPONSE_NAMES = listOf("changeCustomerPassword")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChangeCustomerPasswordMutation.Data {
    var changeCustomerPassword: Boolean? = null
    // Each selectName result is the index of the matched key in RESPONSE_NAMES, and any other
    // result ends the loop. A missing key and an explicit JSON null therefore both leave
    // changeCustomerPassword null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> changeCustomerPassword = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ChangeCustomerPasswordMutation.Data(
        changeCustomerPassword = changeCustomerPassword
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: ChangeCustomerPasswordMutation.Data) {
    writer.name("changeCustomerPassword")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.changeCustomerPassword)
  }
}

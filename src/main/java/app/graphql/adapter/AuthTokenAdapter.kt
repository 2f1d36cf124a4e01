/*
 * Maps the signup mutation's result object, whose only field is a required token string, to
 * SignupCustomer and back. SignupCustomerResponseAdapter reaches it through obj().nullable().
 */
package app.graphql.adapter

import app.graphql.SignUpCustomerMutation.SignupCustomer
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object AuthTokenAdapter : Adapter<SignupCustomer> {
  private val RESPONSE_NAMES: List<String> = listOf("token")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupCustomer {
    var token: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An absent token key leaves token null and fails here with missingField, so a SignupCustomer
    // is never built without a token.
    if (token == null) {
      throw missingField(reader, "token")
    }

    return SignupCustomer(token)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupCustomer) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * Writes only the inner field; the surrounding braces come from the obj() wrapper used by the
   * caller.
   */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupCustomer) {
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
  }
}

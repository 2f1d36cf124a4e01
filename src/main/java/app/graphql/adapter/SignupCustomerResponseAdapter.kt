/*
 * Reads and writes the top-level data of the signup mutation, delegating the signupCustomer object
 * to AuthTokenAdapter. Because the field is wrapped with nullable(), a JSON null or an absent key
 * gives Data with signupCustomer null. A present object that lacks a token still fails, inside
 * AuthTokenAdapter.
 */
package app.graphql.adapter

import app.graphql.SignUpCustomerMutation
import app.graphql.SignUpCustomerMutation.SignupCustomer
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object SignupCustomerResponseAdapter : Adapter<SignUpCustomerMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("signupCustomer")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignUpCustomerMutation.Data {
    var signupCustomer: SignupCustomer? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() opens and closes the nested object around AuthTokenAdapter, which reads only the
        // fields inside it.
        0 -> signupCustomer = AuthTokenAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SignUpCustomerMutation.Data(signupCustomer)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignUpCustomerMutation.Data) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignUpCustomerMutation.Data) {
    writer.name("signupCustomer")
    AuthTokenAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.signupCustomer)
  }
}

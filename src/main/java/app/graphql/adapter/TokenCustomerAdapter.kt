/*
 * Converts the sign-in query's login object, which has a required token string and an optional
 * customer object. The customer is handed to CustomerAdapter3 inside obj() and nullable().
 * LoginAdapter calls this adapter for the login field.
 */
package app.graphql.adapter

import app.graphql.SignInQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object TokenCustomerAdapter : Adapter<SignInQuery.Login> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignInQuery.Login {
      var token: String? = null
      var customer: SignInQuery.Customer? = null
      loop@while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets customer be a JSON null, which gives a Login with a token but no
          // customer.
          1 -> customer = CustomerAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Only token is checked, since customer may be missing or null.
      if (token == null) {
        missingField(reader, "token")
      }
      return SignInQuery.Login(token, customer)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignInQuery.Login) {
      // The writing order here does not matter for reading back, because fromJson matches fields
      // by name through selectName.
      writer.name("token")
      StringAdapter.toJson(writer, customScalarAdapters, value.token)
      writer.name("customer")
      CustomerAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.customer)
    }

    private val RESPONSE_NAMES = listOf("token", "customer")
}

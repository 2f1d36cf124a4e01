/*
 * Writes the variables of a VerifyPhoneQuery as named JSON fields: email and password as strings,
 * and phoneNumber as a nested object built by PhoneInputAdapter.
 */
package app.graphql.adapter

import app.checkout.input.PhoneInputAdapter
import app.graphql.VerifyPhoneQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * @see VerifyPhoneQuery
 */
object AuthInputAdapter {
  /**
   * Only writes names and values, so the caller must already have begun the enclosing JSON object
   * and must end it afterwards.
   */
  fun writeInput(
    writer: JsonWriter,
    value: VerifyPhoneQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, value.password)
    writer.name("phoneNumber")
    PhoneInputAdapter.obj(false).toJson(writer, customScalarAdapters, value.phoneNumber)
  }
}

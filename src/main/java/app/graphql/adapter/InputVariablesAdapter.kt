/*
 * Writes the variables of ResetPasswordMutation as a single input entry, always present. It is
 * serialized through EmailInputAdapter wrapped with obj(), so braces surround its fields.
 */
package app.graphql.adapter

import app.checkout.input.EmailInputAdapter
import app.graphql.ResetPasswordMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object InputVariablesAdapter {
  fun writeVariables(
    writer: JsonWriter,
    `value`: ResetPasswordMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("input")
    EmailInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

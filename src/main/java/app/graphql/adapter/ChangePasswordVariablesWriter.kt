/*
 * Writes the change-password mutation's variables as one "input" key, whose value is the
 * mutation's input written as a nested JSON object by PasswordResetInputAdapter wrapped with
 * obj().
 */
package app.graphql.adapter

import app.checkout.input.PasswordResetInputAdapter
import app.graphql.ChangePasswordMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter

object ChangePasswordVariablesWriter {
  fun write(writer: JsonWriter, value: ChangePasswordMutation, customScalarAdapters: CustomScalarAdapters, serializeNulls: Boolean) {
    writer.name("input")
    PasswordResetInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

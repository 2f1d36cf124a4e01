package app.graphql.adapter

import app.checkout.input.PasswordResetInputAdapter
import app.graphql.ChangePasswordMutation
import M2.CustomScalarAdapters
import M2.obj
import Q2.JsonWriter

object ChangePasswordVariablesWriter {
  fun write(writer: JsonWriter, value: ChangePasswordMutation, customScalarAdapters: CustomScalarAdapters, serializeNulls: Boolean) {
    writer.name("input")
    // input is always written, as a nested object built by PasswordResetInputAdapter.
    PasswordResetInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

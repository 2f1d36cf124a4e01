package app.graphql.adapter

import app.checkout.input.PasswordChangeInputAdapter
import app.graphql.ChangeCustomerPasswordMutation
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonWriter

public object DataInputWriter {
  public fun write(
    writer: JsonWriter,
    `value`: ChangeCustomerPasswordMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultNulls: Boolean,
  ) {
    // The password input is always written under "data" via PasswordChangeInputAdapter;
    // withDefaultNulls is unused.
    writer.name("data")
    Adapters.obj(PasswordChangeInputAdapter).toJson(writer, customScalarAdapters, value.data)
  }
}

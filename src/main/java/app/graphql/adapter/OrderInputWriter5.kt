package app.graphql.adapter

import app.checkout.input.SignInInputAdapter
import app.graphql.LoginQuery
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonWriter

public object OrderInputWriter5 {
  public fun write(
    writer: JsonWriter,
    `value`: LoginQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultNulls: Boolean,
  ) {
    // The sign-in input is serialised as a nested object under "input" by SignInInputAdapter;
    // withDefaultNulls is ignored.
    writer.name("input")
    Adapters.obj(SignInInputAdapter).toJson(writer, customScalarAdapters, value.input)
  }
}

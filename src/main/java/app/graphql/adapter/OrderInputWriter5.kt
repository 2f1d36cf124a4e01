/*
 * Writes the login query's single variable under the key "input", with its fields serialized by
 * SignInInputAdapter inside a nested object that obj() opens and closes.
 */
package app.graphql.adapter

import app.checkout.input.SignInInputAdapter
import app.graphql.LoginQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

public object OrderInputWriter5 {
  public fun write(
    writer: JsonWriter,
    `value`: LoginQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultNulls: Boolean,
  ) {
    writer.name("input")
    SignInInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

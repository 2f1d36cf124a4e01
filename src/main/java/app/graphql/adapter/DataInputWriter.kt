/*
 * Writes the mutation's single variable under the key "data", with the object's fields serialized
 * by PasswordChangeInputAdapter.
 */
package app.graphql.adapter

import app.checkout.input.PasswordChangeInputAdapter
import app.graphql.ChangeCustomerPasswordMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

public object DataInputWriter {
  public fun write(
    writer: JsonWriter,
    `value`: ChangeCustomerPasswordMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultNulls: Boolean,
  ) {
    writer.name("data")
    // obj() opens and closes the nested JSON object around the fields the input adapter writes.
    PasswordChangeInputAdapter.obj().toJson(writer, customScalarAdapters, value.data)
  }
}

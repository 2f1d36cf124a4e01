/*
 * Writes the update-customer mutation's variables: an id string, then the updateCustomerInput
 * object. CustomerInputAdapter writes the object's fields and obj() supplies the enclosing braces.
 * Both keys are written on every call.
 */
package app.graphql.adapter

import app.checkout.input.CustomerInputAdapter
import app.graphql.UpdateCustomerMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object UpdateCustomerInputAdapter {
  fun write(
    writer: JsonWriter,
    `value`: UpdateCustomerMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("updateCustomerInput")
    CustomerInputAdapter.obj().toJson(writer, customScalarAdapters, value.updateCustomerInput)
  }
}

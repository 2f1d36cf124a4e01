/*
 * Writes the two variables of RemoveItemFromOrderMutation under the variables object the caller
 * has opened: orderCode as a string, and data as a JSON array of strings. withDefaultValues is not
 * read.
 */
package app.graphql.adapter

import app.graphql.RemoveItemFromOrderMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list

@Suppress("RedundantUnitReturnType", "LocalVariableName", "NAME_SHADOWING")
object OrderInputAdapter {
  fun writeVariables(
    writer: JsonWriter,
    value: RemoveItemFromOrderMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit {
    writer.name("orderCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderCode)
    writer.name("data")
    // list of strings
    StringAdapter.list().toJson(writer, customScalarAdapters, value.data)
  }
}

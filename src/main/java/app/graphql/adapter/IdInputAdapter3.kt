/*
 * Writes the single required id variable of StoreMenuProductsQuery as a string under the variables
 * object the caller has opened; withDefaultValues has no effect here.
 */
package app.graphql.adapter

import app.graphql.StoreMenuProductsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter

@Suppress("RedundantUnitReturnType", "LocalVariableName", "NAME_SHADOWING")
object IdInputAdapter3 {
  fun writeVariables(
    writer: JsonWriter,
    value: StoreMenuProductsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}

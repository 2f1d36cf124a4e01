/*
 * Writes the zipcode and orderCode variables of ShippingOptionsQuery as JSON pairs for the
 * request.
 */
package app.graphql.adapter

import app.graphql.ShippingOptionsQuery

// Writes the query's variables.
@OptIn(com.apollographql.apollo.annotations.ApolloInternal::class)
object ShippingInputAdapter {
  /**
   * Emits only names and values, so the enclosing object must already be open. Both keys are
   * always written through the non-null StringAdapter.
   */
  fun write(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    `value`: ShippingOptionsQuery,
    customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
    deferred: Boolean,
  ) {
    writer.name("zipcode")
    com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
        value.zipcode)
    writer.name("orderCode")
    com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
        value.orderCode)
  }
}

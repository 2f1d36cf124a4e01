package app.graphql.adapter

import app.graphql.SetOrderShippingAddressMutation
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.support.Adapters
import app.graphql.support.CustomScalarAdapters

/**
 * Writes the mutation's two variables, both as non-null strings.
 */
object ShippingInputWriter {
  /**
   * withDefaultValues is never read here, so both keys are written unconditionally.
   */
  fun write(writer: JsonWriter, value: SetOrderShippingAddressMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("orderCode")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.orderCode)

    writer.name("shippingAddressExternalId")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.shippingAddressExternalId)

  }
}

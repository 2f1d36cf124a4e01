/*
 * Writes the two required string variables of the set-shipping-address mutation, orderCode and
 * shippingAddressExternalId, as names and values, with no optional fields to skip and no braces
 * written here.
 */
package app.graphql.adapter

import app.graphql.SetOrderShippingAddressMutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter

object ShippingInputWriter {
  fun write(writer: JsonWriter, value: SetOrderShippingAddressMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("orderCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderCode)

    writer.name("shippingAddressExternalId")
    StringAdapter.toJson(writer, customScalarAdapters, value.shippingAddressExternalId)

  }
}

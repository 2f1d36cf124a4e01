/*
 * Serializes the variables of OrderEventMutation: eventName and orderCode as strings, and
 * eventProperties as a nested object through CheckoutInputAdapter.
 */
package app.graphql.adapter

import app.checkout.input.CheckoutInputAdapter
import app.graphql.OrderEventMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object TrackEventWriter {
  fun write(
    writer: JsonWriter,
    `value`: OrderEventMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean
  ) {
    // All three keys are always written in this order. Unlike CountryIdWriter, nothing here is
    // skipped.
    writer.name("eventName")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventName)
    writer.name("orderCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderCode)
    writer.name("eventProperties")
    // obj(false) adds the braces around the properties object, and the value is passed without a
    // null wrapper.
    CheckoutInputAdapter.obj(false).toJson(writer, customScalarAdapters, value.eventProperties)
  }
}

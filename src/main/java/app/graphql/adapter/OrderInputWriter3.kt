/*
 * Writes an order query's variables: orderCode always, and orderParams through PaymentInputAdapter
 * only when it is Optional.Present.
 */
package app.graphql.adapter

import app.checkout.input.PaymentInputAdapter
import app.graphql.OrderQuery
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object OrderInputWriter3 {
  fun write(writer: JsonWriter, value: OrderQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("orderCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderCode)

    // An Absent value leaves the key out entirely, while Present(null) writes an explicit JSON
    // null through the nullable() step of the chain.
    if (value.orderParams is Optional.Present) {
      writer.name("orderParams")
      PaymentInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.orderParams)
    }

  }
}

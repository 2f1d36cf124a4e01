/*
 * Writes the variables of a create-cart mutation as JSON names and values: storeId, orderTypeId
 * and shippingMethod always, and address only when the caller set it.
 */
package app.graphql.adapter

import app.checkout.input.AddressInputAdapter
import app.graphql.CreateCartMutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object CreateOrderInputWriter {
  fun write(writer: JsonWriter, value: CreateCartMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("storeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.storeId)

    writer.name("orderTypeId")
    IntAdapter.toJson(writer, customScalarAdapters, value.orderTypeId)

    writer.name("shippingMethod")
    StringAdapter.toJson(writer, customScalarAdapters, value.shippingMethod)

    // An Optional.Absent address writes no key at all, while Present holding null writes an
    // explicit null, so unset and null are sent differently.
    if (value.address is Optional.Present) {
      writer.name("address")
      // present() unwraps the Optional, nullable() allows the inner null, and obj() adds the
      // braces around the fields of AddressInputAdapter.
      AddressInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.address)
    }

  }
}

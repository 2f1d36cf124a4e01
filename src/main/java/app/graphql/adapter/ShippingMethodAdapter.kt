/*
 * Maps the createCart result of CreateCartMutation, which has a required code string and an
 * optional shippingMethodMinAmount number. Fields are read in any order and written back in a
 * fixed order.
 */
package app.graphql.adapter

import app.graphql.CreateCartMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ShippingMethodAdapter : Adapter<CreateCartMutation.CreateCart> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateCartMutation.CreateCart {
    var code: String? = null
    var shippingMethodMinAmount: Double? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
        // NullableDoubleAdapter accepts JSON null or a missing key, which leaves the amount null.
        // A number such as 25.5 is read as a Double.
        1 -> shippingMethodMinAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField throws, so a response without code stops decoding here. That throw is also what
    // lets code pass as non-null to the constructor.
    if (code == null) {
      missingField(reader, "code")
    }
    return CreateCartMutation.CreateCart(
      code = code,
      shippingMethodMinAmount = shippingMethodMinAmount
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateCartMutation.CreateCart
  ) {
    // The output always carries both keys, for example
    // {"code":"X","shippingMethodMinAmount":null}.
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("shippingMethodMinAmount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.shippingMethodMinAmount)
  }

  private val responseNames: List<String> = listOf(
    "code",
    "shippingMethodMinAmount"
  )
}

package app.graphql.adapter

import app.graphql.ShippingOptionsQuery
import kotlin.collections.listOf

object ShippingOptionsAdapter : M2.a_2<ShippingOptionsQuery.ShippingOptionsData> {
  private val RESPONSE_NAMES = listOf("shippingOptions")

  override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): ShippingOptionsQuery.ShippingOptionsData {
    var shippingOptions: List<ShippingOptionsQuery.ShippingOption>? = null
    // The label lets break end the while from inside the when; it stops at the first index outside
    // the list.
    loop@ while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        // The list is not wrapped by b, unlike other adapters here, so neither the list nor its
        // entries are read as nullable.
        0 -> shippingOptions =
            M2.b_2.a(M2.b_2.d(ShippingMethodAdapter2, false, 1, null)).a(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }
    // A missing shippingOptions is reported by name through M2.f_2.a.
    if (shippingOptions == null) {
      M2.f_2.a(reader, "shippingOptions")
    }
    return ShippingOptionsQuery.ShippingOptionsData(
        shippingOptions = shippingOptions
    )
  }

  override fun b(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    `value`: ShippingOptionsQuery.ShippingOptionsData
  ) {
    writer.t1("shippingOptions")
    M2.b_2.a(M2.b_2.d(ShippingMethodAdapter2, false, 1, null)).d(writer,
        customScalarAdapters, value.shippingOptions)
  }
}

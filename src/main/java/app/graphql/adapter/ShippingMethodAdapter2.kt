package app.graphql.adapter

import app.graphql.ShippingOptionsQuery
import kotlin.collections.listOf

object ShippingMethodAdapter2 : M2.a_2<ShippingOptionsQuery.ShippingOption> {
  /**
   * The response key is "class", stored in shippingClass since class is a Kotlin keyword; the
   * index of each name picks a branch below.
   */
  private val RESPONSE_NAMES = listOf("shippingMethodId", "class", "deliveryDate", "cost")

  override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): ShippingOptionsQuery.ShippingOption {
    var shippingMethodId: String? = null
    var shippingClass: String? = null
    var deliveryDate: String? = null
    var cost: Double? = null
    loop@ while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        // All strings use adapter a and cost uses c, the same pairing as other required fields in
        // these adapters.
        0 -> shippingMethodId = M2.b_2.a.a(reader, customScalarAdapters)
        1 -> shippingClass = M2.b_2.a.a(reader, customScalarAdapters)
        2 -> deliveryDate = M2.b_2.a.a(reader, customScalarAdapters)
        3 -> cost = M2.b_2.c.a(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // All four fields are required; a missing one is reported through M2.f_2.a, and shippingClass
    // is reported under its response key "class".
    if (shippingMethodId == null) {
      M2.f_2.a(reader, "shippingMethodId")
    }
    if (shippingClass == null) {
      M2.f_2.a(reader, "class")
    }
    if (deliveryDate == null) {
      M2.f_2.a(reader, "deliveryDate")
    }
    if (cost == null) {
      M2.f_2.a(reader, "cost")
    }
    return ShippingOptionsQuery.ShippingOption(
        shippingMethodId = shippingMethodId,
        shippingClass = shippingClass,
        deliveryDate = deliveryDate,
        cost = cost
    )
  }

  override fun b(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    `value`: ShippingOptionsQuery.ShippingOption
  ) {
    writer.t1("shippingMethodId")
    M2.b_2.a.b(writer, customScalarAdapters, value.shippingMethodId)
    // The writer must emit "class", not the property name, so output matches what a reads back.
    writer.t1("class")
    M2.b_2.a.b(writer, customScalarAdapters, value.shippingClass)
    writer.t1("deliveryDate")
    M2.b_2.a.b(writer, customScalarAdapters, value.deliveryDate)
    writer.t1("cost")
    M2.b_2.c.b(writer, customScalarAdapters, value.cost)
  }
}

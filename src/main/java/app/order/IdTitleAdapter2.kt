package app.order

object IdTitleAdapter2 : M2.a_2<Order.ShippingMethod> {
  override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): Order.ShippingMethod {
    var shippingMethodId: String? = null
    var title: String? = null

    while (true) {
      when (reader.i1(RESPONSE_KEYS)) {
        0 -> shippingMethodId = M2.b_2.a.a(reader, customScalarAdapters)
        1 -> title = M2.b_2.a.a(reader, customScalarAdapters)
        else -> {
          // Both id and title are checked for absence before building, so a method missing either
          // fails here rather than later.
          if (shippingMethodId == null) M2.f_2.a(reader, "id")
          if (title == null) M2.f_2.a(reader, "title")
          return Order.ShippingMethod(shippingMethodId, title)
        }
      }
    }
  }

  override fun b(writer: Q2.g_2, customScalarAdapters: M2.k_2, value: Order.ShippingMethod) {
    writer.t1("id")
    M2.b_2.a.b(writer, customScalarAdapters, value.shippingMethodId)
    writer.t1("title")
    M2.b_2.a.b(writer, customScalarAdapters, value.title)
  }

  /**
   * The JSON key "id" fills shippingMethodId.
   */
  private val RESPONSE_KEYS = listOf("id", "title")
}

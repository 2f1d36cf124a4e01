package app.order

/**
 * Reads and writes one cart line; the reader matches fields by position in RESPONSE_KEYS, so
 * reordering that list without the branch indices would fill the wrong fields.
 */
object CartLineAdapter : M2.a_2<Order.ProductOption> {
  override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): Order.ProductOption {
    var productOptionId: Int? = null
    var title: String? = null
    var quantity: Int? = null
    var groupOptionId: Int? = null
    var options: Order.Options? = null
    var productOption: Order.ProductOption1? = null

    while (true) {
      // index of the next field listed in RESPONSE_KEYS; any other value ends the object
      when (reader.i1(RESPONSE_KEYS)) {
        0 -> productOptionId = M2.b_2.b.a(reader, customScalarAdapters)
        1 -> title = M2.b_2.i.a(reader, customScalarAdapters)
        2 -> quantity = M2.b_2.k.a(reader, customScalarAdapters)
        3 -> groupOptionId = M2.b_2.k.a(reader, customScalarAdapters)
        4 -> options = M2.b_2.b(M2.b_2.d(PriceAdapter)).a(reader, customScalarAdapters)
        5 -> productOption = M2.b_2.b(M2.b_2.d(PriceAdapter2)).a(reader, customScalarAdapters)
        else -> {
          // Only the id is checked for absence; every other field may stay null when its key never
          // appears.
          if (productOptionId == null) M2.f_2.a(reader, "id")
          return Order.ProductOption(productOptionId, title, quantity, groupOptionId, options, productOption)
        }
      }
    }
  }

  /**
   * Writes all six keys in a fixed order, including null values, so the output always carries
   * every field.
   */
  override fun b(writer: Q2.g_2, customScalarAdapters: M2.k_2, value: Order.ProductOption) {
    writer.t1("id")
    M2.b_2.b.b(writer, customScalarAdapters, value.productOptionId)
    writer.t1("title")
    M2.b_2.i.b(writer, customScalarAdapters, value.title)
    writer.t1("quantity")
    M2.b_2.k.b(writer, customScalarAdapters, value.quantity)
    writer.t1("groupOptionId")
    M2.b_2.k.b(writer, customScalarAdapters, value.groupOptionId)
    writer.t1("options")
    M2.b_2.b(M2.b_2.d(PriceAdapter)).b(writer, customScalarAdapters, value.options)
    writer.t1("productOption")
    M2.b_2.b(M2.b_2.d(PriceAdapter2)).b(writer, customScalarAdapters, value.productOption)
  }

  /**
   * Order must match the when branches: "id" is index 0, "productOption" index 5.
   */
  private val RESPONSE_KEYS = listOf("id", "title", "quantity", "groupOptionId", "options", "productOption")
}

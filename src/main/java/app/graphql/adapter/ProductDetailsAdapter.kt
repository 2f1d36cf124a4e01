package app.graphql.adapter

import app.graphql.OrderAgainProductsQuery

@Suppress("unused", "RedundantUnitReturnType", "UNUSED_PARAMETER", "NAME_SHADOWING")
object ProductDetailsAdapter : M2.a_2<OrderAgainProductsQuery.OrderAgainPromoProduct> {
  /**
   * Same field set as the store menu product, but options are decoded with a different item
   * adapter.
   */
  private val FIELD_NAMES: List<String> = listOf("id", "title", "price", "productImageSmall",
      "hasAssortments", "options")

  override fun b(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    value: OrderAgainProductsQuery.OrderAgainPromoProduct,
  ) = writeValue(writer, customScalarAdapters, value)

  override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2):
      OrderAgainProductsQuery.OrderAgainPromoProduct {
    var id: String? = null
    var title: String? = null
    var price: Double? = null
    var productImageSmall: String? = null
    var hasAssortments: Boolean? = null
    var options: List<String?>? = null
    // Stops at the first key not in the list.
    while (true) {
      when (reader.i1(FIELD_NAMES)) {
        0 -> id = M2.b_2.a.a(reader, customScalarAdapters)
        1 -> title = M2.b_2.a.a(reader, customScalarAdapters)
        2 -> price = M2.b_2.j.a(reader, customScalarAdapters)
        3 -> productImageSmall = M2.b_2.i.a(reader, customScalarAdapters)
        4 -> hasAssortments = M2.b_2.f.a(reader, customScalarAdapters)
        // nullable list whose items are nullable objects
        5 -> options =
            M2.b_2.b(M2.b_2.a(M2.b_2.b(M2.b_2.c(CartItemIdAdapter,
                false)))).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // a missing required field fails the read
    return OrderAgainProductsQuery.OrderAgainPromoProduct(
      id = id ?: M2.f_2.a(reader, "id"),
      title = title ?: M2.f_2.a(reader, "title"),
      price = price,
      productImageSmall = productImageSmall,
      hasAssortments = hasAssortments ?: M2.f_2.a(reader, "hasAssortments"),
      options = options
    )
  }

  fun writeValue(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    value: OrderAgainProductsQuery.OrderAgainPromoProduct,
  ) {
    // Field order and adapters mirror the read exactly.
    writer.t1("id")
    M2.b_2.a.b(writer, customScalarAdapters, value.id)
    writer.t1("title")
    M2.b_2.a.b(writer, customScalarAdapters, value.title)
    writer.t1("price")
    M2.b_2.j.b(writer, customScalarAdapters, value.price)
    writer.t1("productImageSmall")
    M2.b_2.i.b(writer, customScalarAdapters, value.productImageSmall)
    writer.t1("hasAssortments")
    M2.b_2.f.b(writer, customScalarAdapters, value.hasAssortments)
    writer.t1("options")
    M2.b_2.b(M2.b_2.a(M2.b_2.b(M2.b_2.c(CartItemIdAdapter,
        false)))).b(writer, customScalarAdapters, value.options)
  }
}

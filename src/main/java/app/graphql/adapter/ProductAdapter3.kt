package app.graphql.adapter

import app.graphql.StoreMenuProductsQuery

@Suppress("unused", "RedundantUnitReturnType", "UNUSED_PARAMETER", "NAME_SHADOWING")
object ProductAdapter3 : M2.a_2<StoreMenuProductsQuery.StoreMenuProductsProduct> {
  /**
   * Order matters: the read loop maps each index of this list to a field, so reordering entries
   * breaks decoding.
   */
  private val FIELD_NAMES: List<String> = listOf("id", "title", "price", "productImageSmall",
      "hasAssortments", "options")

  override fun b(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    value: StoreMenuProductsQuery.StoreMenuProductsProduct,
  ) = writeValue(writer, customScalarAdapters, value)

  override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2):
      StoreMenuProductsQuery.StoreMenuProductsProduct {
    var id: String? = null
    var title: String? = null
    var price: Double? = null
    var productImageSmall: String? = null
    var hasAssortments: Boolean? = null
    var options: List<String?>? = null
    // Reads keys until the reader reports one not in the list, then builds the product.
    while (true) {
      when (reader.i1(FIELD_NAMES)) {
        0 -> id = M2.b_2.a.a(reader, customScalarAdapters)
        1 -> title = M2.b_2.a.a(reader, customScalarAdapters)
        // Price and image may be absent; they stay null instead of failing the read.
        2 -> price = M2.b_2.j.a(reader, customScalarAdapters)
        3 -> productImageSmall = M2.b_2.i.a(reader, customScalarAdapters)
        4 -> hasAssortments = M2.b_2.f.a(reader, customScalarAdapters)
        // nullable list whose items are nullable objects
        5 -> options =
            M2.b_2.b(M2.b_2.a(M2.b_2.b(M2.b_2.c(StoreIdAdapter,
                false)))).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // a missing required field fails the read
    return StoreMenuProductsQuery.StoreMenuProductsProduct(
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
    value: StoreMenuProductsQuery.StoreMenuProductsProduct,
  ) {
    // Writes every field, nulls included, in the same order as the field list.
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
    M2.b_2.b(M2.b_2.a(M2.b_2.b(M2.b_2.c(StoreIdAdapter,
        false)))).b(writer, customScalarAdapters, value.options)
  }
}

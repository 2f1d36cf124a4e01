package app.graphql.adapter

import app.graphql.StoreMenuProductsQuery

@Suppress("unused", "RedundantUnitReturnType", "UNUSED_PARAMETER", "NAME_SHADOWING")
object MenuAdapter : M2.a_2<StoreMenuProductsQuery.StoreMenuProductsStore> {
  /**
   * A store holds only its menu list.
   */
  private val FIELD_NAMES: List<String> = listOf("menuV2")

  override fun b(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    value: StoreMenuProductsQuery.StoreMenuProductsStore,
  ) = writeValue(writer, customScalarAdapters, value)

  override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2):
      StoreMenuProductsQuery.StoreMenuProductsStore {
    var menuV2: List<StoreMenuProductsQuery.StoreMenuProductsMenuV2?>? = null
    while (true) {
      when (reader.i1(FIELD_NAMES)) {
        // nullable list whose items are nullable objects
        0 -> menuV2 =
            M2.b_2.b(M2.b_2.a(M2.b_2.b(M2.b_2.c(CategoryAdapter3,
                false)))).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // No field is required, so an empty or missing menu yields a store with a null list.
    return StoreMenuProductsQuery.StoreMenuProductsStore(
      menuV2 = menuV2
    )
  }

  fun writeValue(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    value: StoreMenuProductsQuery.StoreMenuProductsStore,
  ) {
    // The list and its items are written with the same nested adapters used on read.
    writer.t1("menuV2")
    M2.b_2.b(M2.b_2.a(M2.b_2.b(M2.b_2.c(CategoryAdapter3,
        false)))).b(writer, customScalarAdapters, value.menuV2)
  }
}

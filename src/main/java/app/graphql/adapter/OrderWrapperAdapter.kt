package app.graphql.adapter

import app.graphql.OrderConfirmationQuery

@Suppress("unused", "RedundantUnitReturnType", "UNUSED_PARAMETER", "NAME_SHADOWING")
object OrderWrapperAdapter : M2.a_2<OrderConfirmationQuery.Data> {
  private val FIELD_NAMES: List<String> = listOf("order")

  override fun b(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    value: OrderConfirmationQuery.Data,
  ) = writeValue(writer, customScalarAdapters, value)

  override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2):
      OrderConfirmationQuery.Data {
    // An absent order gives data with a null order, not a failure.
    var order: OrderConfirmationQuery.Order? = null
    while (true) {
      when (reader.i1(FIELD_NAMES)) {
        0 -> order = M2.b_2.b(M2.b_2.c(OrderAdapter3, false)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return OrderConfirmationQuery.Data(
      order = order
    )
  }

  fun writeValue(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    value: OrderConfirmationQuery.Data,
  ) {
    writer.t1("order")
    // The order is written with the adapter used to read it.
    M2.b_2.b(M2.b_2.c(OrderAdapter3, false)).b(writer, customScalarAdapters, value.order)
  }
}

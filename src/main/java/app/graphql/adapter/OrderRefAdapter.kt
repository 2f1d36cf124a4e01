package app.graphql.adapter

import app.graphql.OrderConfirmationQuery

@Suppress("unused", "RedundantUnitReturnType", "UNUSED_PARAMETER", "NAME_SHADOWING")
object OrderRefAdapter : M2.a_2<OrderConfirmationQuery.Customer> {
  /**
   * The customer is reduced to its id.
   */
  private val FIELD_NAMES: List<String> = listOf("id")

  override fun b(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    value: OrderConfirmationQuery.Customer,
  ) = writeValue(writer, customScalarAdapters, value)

  override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2):
      OrderConfirmationQuery.Customer {
    var id: String? = null
    while (true) {
      when (reader.i1(FIELD_NAMES)) {
        // The id is read as a nullable string, so a missing or null id is accepted.
        0 -> id = M2.b_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }
    return OrderConfirmationQuery.Customer(
      id = id
    )
  }

  fun writeValue(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    value: OrderConfirmationQuery.Customer,
  ) {
    // The id is written even when null.
    writer.t1("id")
    M2.b_2.i.b(writer, customScalarAdapters, value.id)
  }
}

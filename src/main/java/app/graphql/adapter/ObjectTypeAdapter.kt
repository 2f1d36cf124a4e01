package app.graphql.adapter

import app.graphql.RemoveItemFromOrderMutation
import app.order.OrderAdapter

@Suppress("unused", "RedundantUnitReturnType", "UNUSED_PARAMETER", "NAME_SHADOWING")
object ObjectTypeAdapter : M2.a_2<RemoveItemFromOrderMutation.RemoveOrderItemsFromOrder> {
  /**
   * Only the type name is read as a plain field; the rest of the object comes from the fragment
   * adapter.
   */
  private val FIELD_NAMES: List<String> = listOf("__typename")

  override fun b(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    value: RemoveItemFromOrderMutation.RemoveOrderItemsFromOrder,
  ) = writeValue(writer, customScalarAdapters, value)

  override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2):
      RemoveItemFromOrderMutation.RemoveOrderItemsFromOrder {
    var __typename: String? = null
    // Collects the type name before the reader is rewound.
    while (true) {
      when (reader.i1(FIELD_NAMES)) {
        0 -> __typename = M2.b_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // step back so the fragment adapter reads the same object from its start
    reader.t()
    // The order fragment reads the whole object again, so it must run after the rewind.
    val orderFields = OrderAdapter.a(reader, customScalarAdapters)
    // a missing required field fails the read
    return RemoveItemFromOrderMutation.RemoveOrderItemsFromOrder(
      __typename = __typename ?: M2.f_2.a(reader, "__typename"),
      orderFields = orderFields,
    )
  }

  fun writeValue(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    value: RemoveItemFromOrderMutation.RemoveOrderItemsFromOrder,
  ) {
    writer.t1("__typename")
    M2.b_2.a.b(writer, customScalarAdapters, value.__typename)
    // The fragment writes its fields into the same object, after the type name.
    OrderAdapter.toJson(writer, customScalarAdapters, value.orderFields)
  }
}

package app.graphql.adapter

import app.graphql.RemoveItemFromOrderMutation

@Suppress("unused", "RedundantUnitReturnType", "UNUSED_PARAMETER", "NAME_SHADOWING")
object RemoveOrderItemsFromOrderAdapter : M2.a_2<RemoveItemFromOrderMutation.Data> {
  /**
   * The single response key this adapter reads and writes; its position 0 is what the read loop
   * tests for.
   */
  private val OPERATION_NAME: List<String> = listOf("removeOrderItemsFromOrder")

  override fun b(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    value: RemoveItemFromOrderMutation.Data,
  ) = writeValue(writer, customScalarAdapters, value)

  override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2):
      RemoveItemFromOrderMutation.Data {
    var removeOrderItemsFromOrder: RemoveItemFromOrderMutation.RemoveOrderItemsFromOrder? = null
    // Loops while the next key is the one field; any other result ends the object, so unknown keys
    // stop the read rather than being skipped here.
    while (reader.i1(OPERATION_NAME) == 0) {
      removeOrderItemsFromOrder =
          M2.b_2.c(ObjectTypeAdapter, true).a(reader, customScalarAdapters)
    }
    // a missing required field fails the read
    return RemoveItemFromOrderMutation.Data(
      removeOrderItemsFromOrder = removeOrderItemsFromOrder ?: M2.f_2.a(reader,
            "removeOrderItemsFromOrder"),
    )
  }

  fun writeValue(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    value: RemoveItemFromOrderMutation.Data,
  ) {
    // Writes the nested object through the same adapter used on read, so read and write stay
    // symmetric.
    writer.t1("removeOrderItemsFromOrder")
    M2.b_2.c(ObjectTypeAdapter, true).b(writer,
        customScalarAdapters, value.removeOrderItemsFromOrder)
  }
}

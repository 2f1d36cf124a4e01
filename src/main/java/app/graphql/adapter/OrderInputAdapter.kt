package app.graphql.adapter

import app.graphql.RemoveItemFromOrderMutation

@Suppress("RedundantUnitReturnType", "LocalVariableName", "NAME_SHADOWING")
object OrderInputAdapter {
  fun writeVariables(
    writer: Q2.g_2,
    value: RemoveItemFromOrderMutation,
    customScalarAdapters: M2.k_2,
    withDefaultValues: Boolean,
  ): Unit {
    // Both variables are always written, with no check for absent values.
    writer.t1("orderCode")
    M2.b_2.a.b(writer, customScalarAdapters, value.orderCode)
    writer.t1("data")
    // list of strings
    M2.b_2.a(M2.b_2.a).d(writer, customScalarAdapters, value.data)
  }
}

package app.graphql.adapter

import app.graphql.StoreMenuProductsQuery

@Suppress("RedundantUnitReturnType", "LocalVariableName", "NAME_SHADOWING")
object IdInputAdapter3 {
  fun writeVariables(
    writer: Q2.g_2,
    value: StoreMenuProductsQuery,
    customScalarAdapters: M2.k_2,
    withDefaultValues: Boolean,
  ): Unit {
    // The only variable is written every time; withDefaultValues is not used.
    writer.t1("id")
    M2.b_2.a.b(writer, customScalarAdapters, value.id)
  }
}

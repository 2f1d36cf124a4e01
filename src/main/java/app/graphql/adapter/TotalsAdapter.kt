package app.graphql.adapter

import app.graphql.AddDiscountToOrderMutation
import kotlin.collections.listOf

/**
 * Holds the totals and discounts lists; neither field is required.
 */
object TotalsAdapter : M2.a_2<AddDiscountToOrderMutation.AddDiscountToOrderData> {
  private val RESPONSE_NAMES = listOf("totals", "discounts")

  override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): AddDiscountToOrderMutation.AddDiscountToOrderData {
    var totals: List<AddDiscountToOrderMutation.Total>? = null
    var discounts: List<AddDiscountToOrderMutation.Discount>? = null
    loop@ while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        // The outer b makes the list itself nullable while the inner d adapter reads each element
        // as non-null.
        0 -> totals = M2.b_2.b(M2.b_2.a(M2.b_2.d(TotalAdapter, false, 1, null))).a(reader,
            customScalarAdapters)
        1 -> discounts = M2.b_2.b(M2.b_2.a(M2.b_2.d(DiscountAdapter, false, 1, null))).a(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }
    // No presence check follows the loop, so a missing totals or discounts list is passed on as
    // null rather than reported.
    return AddDiscountToOrderMutation.AddDiscountToOrderData(
        totals = totals,
        discounts = discounts
    )
  }

  override fun b(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    `value`: AddDiscountToOrderMutation.AddDiscountToOrderData
  ) {
    // Both keys are always written, even when the list is null.
    writer.t1("totals")
    M2.b_2.b(M2.b_2.a(M2.b_2.d(TotalAdapter, false, 1, null))).b(writer, customScalarAdapters,
        value.totals)
    writer.t1("discounts")
    M2.b_2.b(M2.b_2.a(M2.b_2.d(DiscountAdapter, false, 1, null))).b(writer, customScalarAdapters,
        value.discounts)
  }
}

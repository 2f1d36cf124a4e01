package app.checkout.input

import M2.B_2
import M2.a_2
import M2.b_2
import M2.k_2
import Q2.f_2
import Q2.g_2
import app.input.OrderProductInput

/**
 * Writes OrderProductInput, which has fewer fields than OrderItemInput.
 */
object OrderItemInputAdapter : a_2<OrderProductInput> {
  override fun b(
    writer: g_2,
    customScalarAdapters: k_2,
    `value`: OrderProductInput,
  ) {
    writeFields(writer, customScalarAdapters, `value`)
  }

  override fun a(reader: f_2, customScalarAdapters: k_2):
      OrderProductInput {
    // Reading this input type always throws.
    error("Input type used in output position")
  }

  public fun writeFields(
    writer: g_2,
    customScalarAdapters: k_2,
    `value`: OrderProductInput,
  ) {
    if (value.product is B_2.c_2) {
      writer.t1("product")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.product)
    }
    if (value.quantity is B_2.c_2) {
      writer.t1("quantity")
      b_2.e(b_2.k).d(writer, customScalarAdapters, value.quantity)
    }
    if (value.platform is B_2.c_2) {
      writer.t1("platform")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.platform)
    }
    if (value.productOptions is B_2.c_2) {
      writer.t1("productOptions")
      // Each productOptions element goes through OrderProductOptionInputAdapter, not
      // ProductGroupInputAdapter.
      b_2.e(b_2.b(b_2.a(b_2.b(b_2.d(OrderProductOptionInputAdapter, false, 1, null)))))
          .d(writer, customScalarAdapters, value.productOptions)
    }
    if (value.orderProductId is B_2.c_2) {
      writer.t1("orderProductId")
      b_2.e(b_2.k).d(writer, customScalarAdapters, value.orderProductId)
    }
    if (value.isUpsale is B_2.c_2) {
      writer.t1("isUpsale")
      // isUpsale uses b_2.l, matching CartItemInputAdapter.
      b_2.e(b_2.l).d(writer, customScalarAdapters, value.isUpsale)
    }
    // dealId is written before redeemableId here, the reverse of the order in
    // CartItemInputAdapter.
    if (value.dealId is B_2.c_2) {
      writer.t1("dealId")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.dealId)
    }
    if (value.redeemableId is B_2.c_2) {
      writer.t1("redeemableId")
      b_2.e(b_2.i).d(writer, customScalarAdapters,
          value.redeemableId)
    }
  }
}

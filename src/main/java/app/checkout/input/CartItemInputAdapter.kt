package app.checkout.input

import M2.B_2
import M2.a_2
import M2.b_2
import M2.k_2
import Q2.f_2
import Q2.g_2
import app.input.OrderItemInput

/**
 * Writes OrderItemInput; each field is written only when wrapped as B_2.c_2.
 */
object CartItemInputAdapter : a_2<OrderItemInput> {
  override fun b(
    writer: g_2,
    customScalarAdapters: k_2,
    `value`: OrderItemInput,
  ) {
    writeFields(writer, customScalarAdapters, `value`)
  }

  override fun a(reader: f_2, customScalarAdapters: k_2): OrderItemInput
      {
    // Only sent, never read back, so this always throws.
    error("Input type used in output position")
  }

  public fun writeFields(
    writer: g_2,
    customScalarAdapters: k_2,
    `value`: OrderItemInput,
  ) {
    if (value.product is B_2.c_2) {
      writer.t1("product")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.product)
    }
    if (value.quantity is B_2.c_2) {
      writer.t1("quantity")
      b_2.e(b_2.k).d(writer, customScalarAdapters, value.quantity)
    }
    if (value.storeId is B_2.c_2) {
      writer.t1("storeId")
      // storeId uses b_2.k here, while CheckoutInputAdapter writes storeId with b_2.i.
      b_2.e(b_2.k).d(writer, customScalarAdapters, value.storeId)
    }
    if (value.platform is B_2.c_2) {
      writer.t1("platform")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.platform)
    }
    if (value.deliveryType is B_2.c_2) {
      writer.t1("deliveryType")
      b_2.e(b_2.i).d(writer, customScalarAdapters,
          value.deliveryType)
    }
    if (value.productOptions is B_2.c_2) {
      writer.t1("productOptions")
      // productOptions is a list whose elements are written as ProductGroupInputAdapter objects.
      b_2.e(b_2.b(b_2.a(b_2.b(b_2.d(ProductGroupInputAdapter, false, 1, null))))).d(writer,
          customScalarAdapters, value.productOptions)
    }
    if (value.orderProductId is B_2.c_2) {
      writer.t1("orderProductId")
      b_2.e(b_2.k).d(writer, customScalarAdapters, value.orderProductId)
    }
    if (value.price is B_2.c_2) {
      writer.t1("price")
      // price uses b_2.j, the same adapter as lat and lng.
      b_2.e(b_2.j).d(writer, customScalarAdapters, value.price)
    }
    if (value.cakeTopperImage is B_2.c_2) {
      writer.t1("cakeTopperImage")
      b_2.e(b_2.i).d(writer, customScalarAdapters,
          value.cakeTopperImage)
    }
    if (value.isUpsale is B_2.c_2) {
      writer.t1("isUpsale")
      // isUpsale uses b_2.l, unlike the other fields.
      b_2.e(b_2.l).d(writer, customScalarAdapters, value.isUpsale)
    }
    if (value.redeemableId is B_2.c_2) {
      writer.t1("redeemableId")
      b_2.e(b_2.i).d(writer, customScalarAdapters,
          value.redeemableId)
    }
    if (value.dealId is B_2.c_2) {
      writer.t1("dealId")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.dealId)
    }
  }
}

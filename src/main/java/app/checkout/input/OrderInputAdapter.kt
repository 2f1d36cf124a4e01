package app.checkout.input

import M2.B_2
import M2.a_2
import M2.b_2
import M2.k_2
import Q2.f_2
import Q2.g_2
import input.DateTime
import app.input.UpdateOrderInput

/**
 * Adapter for UpdateOrderInput. It only serializes. Every field is optional and is emitted only
 * when it is a B_2.c_2, so an input with none of them writes no keys.
 */
object OrderInputAdapter : a_2<UpdateOrderInput> {
  override fun a(reader: f_2, customScalarAdapters: k_2): UpdateOrderInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(writer: g_2, customScalarAdapters: k_2, `value`: UpdateOrderInput) {
    // Keys are written in this fixed order. Reordering the blocks changes the order of the output
    // keys.
    if (value.id is B_2.c_2) {
      writer.t1("id")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.id)
    }
    if (value.customer is B_2.c_2) {
      writer.t1("customer")
      // customer is serialized through UnsupportedInputAdapter, not CustomerInputAdapter.
      b_2.e(b_2.b(b_2.d(UnsupportedInputAdapter, false, 1, null))).d(writer, customScalarAdapters, value.customer)
    }
    if (value.customerId is B_2.c_2) {
      writer.t1("customerId")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.customerId)
    }
    if (value.products is B_2.c_2) {
      writer.t1("products")
      // products and store are each delegated to their own adapter through the same b_2.d wrapping
      // as the other nested objects.
      b_2.e(b_2.b(b_2.d(ProductInputAdapter, false, 1, null))).d(writer, customScalarAdapters, value.products)
    }
    if (value.store is B_2.c_2) {
      writer.t1("store")
      b_2.e(b_2.b(b_2.d(StoreInputAdapter, false, 1, null))).d(writer, customScalarAdapters, value.store)
    }
    if (value.storeId is B_2.c_2) {
      writer.t1("storeId")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.storeId)
    }
    if (value.deliveryTime is B_2.c_2) {
      writer.t1("deliveryTime")
      // deliveryTime has no fixed adapter. It is looked up in customScalarAdapters by
      // DateTime.type, so that type must be registered there before an order with deliveryTime is
      // written.
      b_2.e(b_2.b(customScalarAdapters.f(DateTime.type))).d(writer, customScalarAdapters, value.deliveryTime)
    }
    if (value.firstname is B_2.c_2) {
      writer.t1("firstname")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.firstname)
    }
    if (value.lastname is B_2.c_2) {
      writer.t1("lastname")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.lastname)
    }
    if (value.email is B_2.c_2) {
      writer.t1("email")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.email)
    }
    if (value.shippingMethod is B_2.c_2) {
      writer.t1("shippingMethod")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.shippingMethod)
    }
    if (value.paymentFirstname is B_2.c_2) {
      writer.t1("paymentFirstname")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.paymentFirstname)
    }
    if (value.paymentLastname is B_2.c_2) {
      writer.t1("paymentLastname")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.paymentLastname)
    }
    if (value.paymentCompany is B_2.c_2) {
      writer.t1("paymentCompany")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.paymentCompany)
    }
    if (value.paymentAddress is B_2.c_2) {
      writer.t1("paymentAddress")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.paymentAddress)
    }
    if (value.paymentAddress2 is B_2.c_2) {
      writer.t1("paymentAddress2")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.paymentAddress2)
    }
    if (value.paymentCity is B_2.c_2) {
      writer.t1("paymentCity")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.paymentCity)
    }
    if (value.paymentPostcode is B_2.c_2) {
      writer.t1("paymentPostcode")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.paymentPostcode)
    }
    if (value.paymentCountry is B_2.c_2) {
      writer.t1("paymentCountry")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.paymentCountry)
    }
    if (value.paymentMethod is B_2.c_2) {
      writer.t1("paymentMethod")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.paymentMethod)
    }
    if (value.paymentMethodId is B_2.c_2) {
      // This paymentMethodId is optional here, whereas PaymentCredential always writes its own
      // paymentMethodId.
      writer.t1("paymentMethodId")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.paymentMethodId)
    }
    if (value.shippingAddressExternalId is B_2.c_2) {
      writer.t1("shippingAddressExternalId")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.shippingAddressExternalId)
    }
    if (value.comment is B_2.c_2) {
      writer.t1("comment")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.comment)
    }
    if (value.includeSpoon is B_2.c_2) {
      writer.t1("includeSpoon")
      b_2.e(b_2.l).d(writer, customScalarAdapters, value.includeSpoon)
    }
    if (value.total is B_2.c_2) {
      writer.t1("total")
      // total, tax, tip, couponAmount, lat and lng all share b_2.j.
      b_2.e(b_2.j).d(writer, customScalarAdapters, value.total)
    }
    if (value.tax is B_2.c_2) {
      writer.t1("tax")
      b_2.e(b_2.j).d(writer, customScalarAdapters, value.tax)
    }
    if (value.tip is B_2.c_2) {
      writer.t1("tip")
      b_2.e(b_2.j).d(writer, customScalarAdapters, value.tip)
    }
    if (value.address is B_2.c_2) {
      writer.t1("address")
      // address is delegated to AddressInputAdapter as a nested object.
      b_2.e(b_2.b(b_2.d(AddressInputAdapter, false, 1, null))).d(writer, customScalarAdapters, value.address)
    }
    if (value.orderStatusId is B_2.c_2) {
      writer.t1("orderStatusId")
      b_2.e(b_2.k).d(writer, customScalarAdapters, value.orderStatusId)
    }
    if (value.currency is B_2.c_2) {
      writer.t1("currency")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.currency)
    }
    if (value.couponId is B_2.c_2) {
      writer.t1("couponId")
      b_2.e(b_2.k).d(writer, customScalarAdapters, value.couponId)
    }
    if (value.couponAmount is B_2.c_2) {
      writer.t1("couponAmount")
      b_2.e(b_2.j).d(writer, customScalarAdapters, value.couponAmount)
    }
    if (value.couponIds is B_2.c_2) {
      writer.t1("couponIds")
      // couponIds uses the same list wrapping as productIds in ProductGroupInputAdapter2. It is
      // separate from the single optional couponId.
      b_2.e(b_2.b(b_2.a(b_2.i))).d(writer, customScalarAdapters, value.couponIds)
    }
    if (value.orderTypeId is B_2.c_2) {
      writer.t1("orderTypeId")
      b_2.e(b_2.k).d(writer, customScalarAdapters, value.orderTypeId)
    }
    if (value.isGift is B_2.c_2) {
      writer.t1("isGift")
      b_2.e(b_2.l).d(writer, customScalarAdapters, value.isGift)
    }
    if (value.useCookieDough is B_2.c_2) {
      writer.t1("useCookieDough")
      b_2.e(b_2.l).d(writer, customScalarAdapters, value.useCookieDough)
    }
    if (value.orderCode is B_2.c_2) {
      writer.t1("orderCode")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.orderCode)
    }
    if (value.lat is B_2.c_2) {
      writer.t1("lat")
      b_2.e(b_2.j).d(writer, customScalarAdapters, value.lat)
    }
    if (value.lng is B_2.c_2) {
      writer.t1("lng")
      b_2.e(b_2.j).d(writer, customScalarAdapters, value.lng)
    }
    if (value.paymentCredential is B_2.c_2) {
      writer.t1("paymentCredential")
      // paymentCredential is delegated to PaymentCredentialInputAdapter, whose paymentMethodId key
      // is always written inside the nested object.
      b_2.e(b_2.b(b_2.d(PaymentCredentialInputAdapter, false, 1, null))).d(writer, customScalarAdapters, value.paymentCredential)
    }
    if (value.telephone is B_2.c_2) {
      // telephone is optional here, unlike in CustomerInputAdapter, which always writes it.
      writer.t1("telephone")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.telephone)
    }
    if (value.shippingAddress2 is B_2.c_2) {
      writer.t1("shippingAddress2")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.shippingAddress2)
    }
  }
}

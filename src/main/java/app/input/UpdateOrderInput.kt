package app.input

import M2.B_2

/**
 * Every field is wrapped in B_2 and defaults to B_2.a_2.b, so a caller can set only the fields it
 * passes. The wrapped types are nullable, which keeps an explicit null value apart from the
 * B_2.a_2.b default. Paired fields such as customer and customerId, or store and storeId, are
 * separate properties here, and nothing in this class ties one to the other.
 */
data class UpdateOrderInput(
  val id: B_2<Double?> = B_2.a_2.b,
  val customer: B_2<CustomerInput?> = B_2.a_2.b,
  val customerId: B_2<Double?> = B_2.a_2.b,
  val products: B_2<List<OrderProductInput?>?> = B_2.a_2.b,
  val store: B_2<StoreInput?> = B_2.a_2.b,
  val storeId: B_2<Double?> = B_2.a_2.b,
  val deliveryTime: B_2<DateTime?> = B_2.a_2.b,
  val firstname: B_2<String?> = B_2.a_2.b,
  val lastname: B_2<String?> = B_2.a_2.b,
  val email: B_2<String?> = B_2.a_2.b,
  val shippingMethod: B_2<String?> = B_2.a_2.b,
  val paymentFirstname: B_2<String?> = B_2.a_2.b,
  val paymentLastname: B_2<String?> = B_2.a_2.b,
  val paymentCompany: B_2<String?> = B_2.a_2.b,
  val paymentAddress: B_2<String?> = B_2.a_2.b,
  val paymentAddress2: B_2<String?> = B_2.a_2.b,
  val paymentCity: B_2<String?> = B_2.a_2.b,
  val paymentPostcode: B_2<String?> = B_2.a_2.b,
  val paymentCountry: B_2<String?> = B_2.a_2.b,
  val paymentMethod: B_2<String?> = B_2.a_2.b,
  val paymentMethodId: B_2<Double?> = B_2.a_2.b,
  val shippingAddressExternalId: B_2<String?> = B_2.a_2.b,
  val comment: B_2<String?> = B_2.a_2.b,
  val includeSpoon: B_2<Boolean?> = B_2.a_2.b,
  val total: B_2<Double?> = B_2.a_2.b,
  val tax: B_2<Double?> = B_2.a_2.b,
  val tip: B_2<Double?> = B_2.a_2.b,
  val address: B_2<String?> = B_2.a_2.b,
  val orderStatusId: B_2<Double?> = B_2.a_2.b,
  val currency: B_2<String?> = B_2.a_2.b,
  val couponId: B_2<Double?> = B_2.a_2.b,
  val couponAmount: B_2<Double?> = B_2.a_2.b,
  val couponIds: B_2<List<Double?>?> = B_2.a_2.b,
  val orderTypeId: B_2<String?> = B_2.a_2.b,
  val isGift: B_2<Boolean?> = B_2.a_2.b,
  val useCookieDough: B_2<Boolean?> = B_2.a_2.b,
  val orderCode: B_2<String?> = B_2.a_2.b,
  val lat: B_2<Double?> = B_2.a_2.b,
  val lng: B_2<Double?> = B_2.a_2.b,
  val paymentCredential: B_2<String?> = B_2.a_2.b,
  val telephone: B_2<String?> = B_2.a_2.b,
  val shippingAddress2: B_2<Double?> = B_2.a_2.b
)

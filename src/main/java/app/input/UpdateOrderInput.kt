package app.input

import com.apollographql.apollo.api.Optional
import java.util.Date

/**
 * Every field is wrapped in Optional and defaults to Optional.Absent, so a caller can set only the fields it
 * passes. The wrapped types are nullable, which keeps an explicit null value apart from the
 * Optional.Absent default. Paired fields such as customer and customerId, or store and storeId, are
 * separate properties here, and nothing in this class ties one to the other.
 */
data class UpdateOrderInput(
  val id: Optional<String?> = Optional.Absent,
  val customer: Optional<UpdateCustomerInput?> = Optional.Absent,
  val customerId: Optional<String?> = Optional.Absent,
  val products: Optional<List<OrderProductInput?>?> = Optional.Absent,
  val store: Optional<StoreInput?> = Optional.Absent,
  val storeId: Optional<String?> = Optional.Absent,
  val deliveryTime: Optional<Date?> = Optional.Absent,
  val firstname: Optional<String?> = Optional.Absent,
  val lastname: Optional<String?> = Optional.Absent,
  val email: Optional<String?> = Optional.Absent,
  val shippingMethod: Optional<String?> = Optional.Absent,
  val paymentFirstname: Optional<String?> = Optional.Absent,
  val paymentLastname: Optional<String?> = Optional.Absent,
  val paymentCompany: Optional<String?> = Optional.Absent,
  val paymentAddress: Optional<String?> = Optional.Absent,
  val paymentAddress2: Optional<String?> = Optional.Absent,
  val paymentCity: Optional<String?> = Optional.Absent,
  val paymentPostcode: Optional<String?> = Optional.Absent,
  val paymentCountry: Optional<String?> = Optional.Absent,
  val paymentMethod: Optional<String?> = Optional.Absent,
  val paymentMethodId: Optional<String?> = Optional.Absent,
  val shippingAddressExternalId: Optional<String?> = Optional.Absent,
  val comment: Optional<String?> = Optional.Absent,
  val includeSpoon: Optional<Boolean?> = Optional.Absent,
  val total: Optional<Double?> = Optional.Absent,
  val tax: Optional<Double?> = Optional.Absent,
  val tip: Optional<Double?> = Optional.Absent,
  val address: Optional<AddressDetailsInput?> = Optional.Absent,
  val orderStatusId: Optional<Int?> = Optional.Absent,
  val currency: Optional<String?> = Optional.Absent,
  val couponId: Optional<Int?> = Optional.Absent,
  val couponAmount: Optional<Double?> = Optional.Absent,
  val couponIds: Optional<List<String?>?> = Optional.Absent,
  val orderTypeId: Optional<Int?> = Optional.Absent,
  val isGift: Optional<Boolean?> = Optional.Absent,
  val useCookieDough: Optional<Boolean?> = Optional.Absent,
  val orderCode: Optional<String?> = Optional.Absent,
  val lat: Optional<Double?> = Optional.Absent,
  val lng: Optional<Double?> = Optional.Absent,
  val paymentCredential: Optional<PaymentCredential?> = Optional.Absent,
  val telephone: Optional<String?> = Optional.Absent,
  val shippingAddress2: Optional<String?> = Optional.Absent
)

/*
 * Builds the JSON for an UpdateOrderInput by testing each Optional field in turn and writing only
 * those that are set. Scalars go to Apollo's nullable built-in adapters, nested objects go to
 * per-type adapters wrapped with obj(), and deliveryTime goes to the adapter registered for the
 * date-time custom scalar. From this package, CustomerInputAdapter, StoreInputAdapter and
 * PaymentCredentialInputAdapter are reached through the customer, store and paymentCredential
 * keys. The enclosing object is left to the caller, so these keys land in whatever object the
 * caller has opened.
 */
package app.checkout.input

import app.input.CustomScalars
import app.input.UpdateOrderInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import java.util.Date

/**
 * Adapter for UpdateOrderInput. It only serializes. Every field is optional and is emitted only
 * when it is a Optional.Present, so an input with none of them writes no keys.
 */
object OrderInputAdapter : Adapter<UpdateOrderInput> {
  /**
   * Every call throws, so this adapter can write an UpdateOrderInput but can never parse one.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateOrderInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UpdateOrderInput) {
    if (value.id is Optional.Present) {
      writer.name("id")
      // GraphQL treats an explicit null differently from an omitted field, so Present(null) writes
      // "id": null here, while only Absent drops the key.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.id)
    }
    if (value.customer is Optional.Present) {
      // When customer is Present(null), nullable() writes null and CustomerInputAdapter is not
      // called, so its four required keys appear only for a non-null customer.
      writer.name("customer")
      // customer is delegated to CustomerInputAdapter as a nested object.
      CustomerInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.customer)
    }
    // customer and customerId are checked independently, so both keys can appear together; nothing
    // in this method chooses between them.
    if (value.customerId is Optional.Present) {
      writer.name("customerId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.customerId)
    }
    if (value.products is Optional.Present) {
      // Read the wrapping from the inside out: each item becomes an object or null, the list holds
      // those, and the list itself may be null. For example, Present(listOf(item, null)) writes [
      // {…}, null ], and Present(null) writes null.
      writer.name("products")
      // products and store are each delegated to their own adapter through the same obj() wrapping
      // as the other nested objects.
      OrderItemInputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.products)
    }
    if (value.store is Optional.Present) {
      // StoreInputAdapter.toJson throws NullPointerException for every StoreInput, so a non-null
      // store ends this method with that exception after the earlier keys are written;
      // Present(null) writes null without calling it.
      writer.name("store")
      StoreInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.store)
    }
    if (value.storeId is Optional.Present) {
      writer.name("storeId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.storeId)
    }
    if (value.deliveryTime is Optional.Present) {
      // The looked-up adapter is wrapped with nullable(), so Present(null) writes null without
      // consulting it, and only a non-null Date reaches the registered adapter.
      writer.name("deliveryTime")
      // deliveryTime has no fixed adapter. It is looked up in customScalarAdapters by
      // CustomScalars.dateTimeType, so that type must be registered there before an order with
      // deliveryTime is written.
      customScalarAdapters.responseAdapterFor<Date>(CustomScalars.dateTimeType).nullable().present().toJson(writer, customScalarAdapters, value.deliveryTime)
    }
    // firstname, lastname and email here are keys of the order object itself. The customer's
    // firstName, lastName and email go inside the nested customer object, so the two sets never
    // collide.
    if (value.firstname is Optional.Present) {
      writer.name("firstname")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.firstname)
    }
    if (value.lastname is Optional.Present) {
      writer.name("lastname")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.lastname)
    }
    if (value.email is Optional.Present) {
      writer.name("email")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.email)
    }
    if (value.shippingMethod is Optional.Present) {
      writer.name("shippingMethod")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.shippingMethod)
    }
    // Each payment address field is its own string and is written or left out on its own, so a
    // partial address, such as only paymentCity, can be sent.
    if (value.paymentFirstname is Optional.Present) {
      writer.name("paymentFirstname")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.paymentFirstname)
    }
    if (value.paymentLastname is Optional.Present) {
      writer.name("paymentLastname")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.paymentLastname)
    }
    if (value.paymentCompany is Optional.Present) {
      writer.name("paymentCompany")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.paymentCompany)
    }
    if (value.paymentAddress is Optional.Present) {
      writer.name("paymentAddress")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.paymentAddress)
    }
    if (value.paymentAddress2 is Optional.Present) {
      writer.name("paymentAddress2")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.paymentAddress2)
    }
    if (value.paymentCity is Optional.Present) {
      writer.name("paymentCity")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.paymentCity)
    }
    if (value.paymentPostcode is Optional.Present) {
      writer.name("paymentPostcode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.paymentPostcode)
    }
    if (value.paymentCountry is Optional.Present) {
      writer.name("paymentCountry")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.paymentCountry)
    }
    // paymentMethod and paymentMethodId are order-level keys. The paymentCredential object below
    // writes its own paymentMethodId inside its nested object, so the two do not clash.
    if (value.paymentMethod is Optional.Present) {
      writer.name("paymentMethod")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.paymentMethod)
    }
    if (value.paymentMethodId is Optional.Present) {
      writer.name("paymentMethodId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.paymentMethodId)
    }
    if (value.shippingAddressExternalId is Optional.Present) {
      writer.name("shippingAddressExternalId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.shippingAddressExternalId)
    }
    if (value.comment is Optional.Present) {
      writer.name("comment")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.comment)
    }
    // Booleans go through NullableBooleanAdapter, so true, false and null are written as JSON
    // literals, not as strings.
    if (value.includeSpoon is Optional.Present) {
      writer.name("includeSpoon")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeSpoon)
    }
    if (value.total is Optional.Present) {
      writer.name("total")
      // total, tax, tip, couponAmount, lat and lng all share NullableDoubleAdapter.
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.total)
    }
    // Doubles are written as given, and this method does no rounding, so tax, tip and the other
    // amounts reach the server at whatever precision the caller supplied.
    if (value.tax is Optional.Present) {
      writer.name("tax")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.tax)
    }
    if (value.tip is Optional.Present) {
      writer.name("tip")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.tip)
    }
    // address follows the same nested-object rule as customer: Present(null) writes null and skips
    // the address adapter.
    if (value.address is Optional.Present) {
      writer.name("address")
      AddressInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.address)
    }
    // orderStatusId, couponId and orderTypeId are Ints written as JSON numbers, while id,
    // customerId and storeId are strings.
    if (value.orderStatusId is Optional.Present) {
      writer.name("orderStatusId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.orderStatusId)
    }
    if (value.currency is Optional.Present) {
      writer.name("currency")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.currency)
    }
    if (value.couponId is Optional.Present) {
      writer.name("couponId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.couponId)
    }
    if (value.couponAmount is Optional.Present) {
      writer.name("couponAmount")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.couponAmount)
    }
    // couponIds is a nullable list of nullable strings, so Present(listOf("a", null)) writes ["a",
    // null]. It is checked separately from couponId, so either or both keys may appear.
    if (value.couponIds is Optional.Present) {
      writer.name("couponIds")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.couponIds)
    }
    if (value.orderTypeId is Optional.Present) {
      writer.name("orderTypeId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.orderTypeId)
    }
    if (value.isGift is Optional.Present) {
      writer.name("isGift")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isGift)
    }
    if (value.useCookieDough is Optional.Present) {
      writer.name("useCookieDough")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.useCookieDough)
    }
    if (value.orderCode is Optional.Present) {
      writer.name("orderCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.orderCode)
    }
    // lat and lng are checked separately, so one can be sent without the other.
    if (value.lat is Optional.Present) {
      writer.name("lat")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.lat)
    }
    if (value.lng is Optional.Present) {
      writer.name("lng")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.lng)
    }
    // PaymentCredentialInputAdapter always writes paymentMethodId inside this object, so a
    // non-null paymentCredential always carries that key; Present(null) writes null instead.
    if (value.paymentCredential is Optional.Present) {
      writer.name("paymentCredential")
      PaymentCredentialInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.paymentCredential)
    }
    // telephone and shippingAddress2 come last only because of statement order; JSON object keys
    // carry no meaning by position.
    if (value.telephone is Optional.Present) {
      writer.name("telephone")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.telephone)
    }
    if (value.shippingAddress2 is Optional.Present) {
      writer.name("shippingAddress2")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.shippingAddress2)
    }
  }
}

/*
 * Reads and writes the full Order response object with its 29 fields. Each nested object or list
 * is handed to its own adapter, composed with obj, nullable and list. fromJson collects every
 * field into a local variable as the keys arrive in any order, then checks the five required keys
 * before it builds the Order. toJson writes all the fields back in RESPONSE_NAMES order, nulls
 * included. The key names here must stay in step with both the numbered branches and the
 * writer.name calls.
 */
package app.order

import app.input.CustomScalars
import app.order.Order.Sender
import app.order.Order.Customer
import app.order.Order.DeliveryStatus
import app.order.Order.Discount
import app.order.Order.Item
import app.order.Order.OrderRedeemable
import app.order.Order.PaymentMethod
import app.order.Order.Recipient
import app.order.Order.ShippingAddress
import app.order.Order.ShippingMethod
import app.order.Order.Status
import app.order.Order.Store
import app.order.Order.Total
import app.order.Order.UpsellProduct
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import java.util.Date

@Suppress("NAME_SHADOWING")
object OrderAdapter : Adapter<Order> {
  /**
   * Position in this list is the branch number in fromJson, so adding or reordering a name means
   * renumbering every later branch. For example, inserting a name before "tax" would shift tax to
   * index 16, and the total branch would then read the tax value.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "code", "deliveryTime", "deliveryEstimate",
      "createdAt", "useCookieDough", "upsellProducts", "isGift", "paymentMethod", "comment", "sender",
      "recipient", "customer", "items", "discounts", "tax", "total", "priceWithTax", "totals", "orderRedeemables",
      "orderTypeId", "shippingMethod", "shippingAddress2", "shippingAddress", "store", "status", "includeSpoon",
      "deliveryStatus", "isCancelled")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order {
    // Every local starts as null. After the loop, null means either the key was absent or the JSON
    // carried null for a field whose adapter accepts it.
    var id: String? = null
    var code: String? = null
    var deliveryTime: String? = null
    var deliveryEstimate: String? = null
    var createdAt: Date? = null
    var useCookieDough: Boolean? = null
    var upsellProducts: List<UpsellProduct?>? = null
    var isGift: Boolean? = null
    var paymentMethod: PaymentMethod? = null
    var comment: String? = null
    var sender: Sender? = null
    var recipient: Recipient? = null
    var customer: Customer? = null
    var items: List<Item>? = null
    var discounts: List<Discount>? = null
    var tax: Double? = null
    var total: Double? = null
    var priceWithTax: Double? = null
    var totals: List<Total>? = null
    var orderRedeemables: List<OrderRedeemable?>? = null
    var orderTypeId: Int? = null
    var shippingMethod: ShippingMethod? = null
    var shippingAddress2: String? = null
    var shippingAddress: ShippingAddress? = null
    var store: Store? = null
    var status: Status? = null
    var includeSpoon: Boolean? = null
    var deliveryStatus: DeliveryStatus? = null
    var isCancelled: Boolean? = null
    // Each pass consumes one key and its value. The loop ends on the first selectName result that
    // matches no numbered branch.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> deliveryTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> deliveryEstimate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // createdAt has no built-in adapter. The Date adapter registered in customScalarAdapters
        // for the dateTime custom scalar is looked up on each read and wrapped so that JSON null
        // is accepted.
        4 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(CustomScalars.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        5 -> useCookieDough = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // Read the chain from the inside out: obj reads one object with UpsellProductAdapter,
        // nullable lets an element be null, list reads the array, and the outer nullable lets the
        // whole field be null. The result is List<UpsellProduct?>?, so [{...}, null] becomes a
        // two-element list whose second entry is null.
        6 -> upsellProducts = UpsellProductAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        7 -> isGift = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        8 -> paymentMethod = PaymentMethodAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        9 -> comment = StringAdapter.fromJson(reader, customScalarAdapters)
        10 -> sender = ContactAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        11 -> recipient = PersonNameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        12 -> customer = UserAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // items uses list without nullable, so neither the array nor its elements may be JSON
        // null, which matches the List<Item> type.
        13 -> items = CartItemAdapter.obj().list().fromJson(reader, customScalarAdapters)
        // discounts puts nullable only outside the list: the field itself may be null, but each
        // element must be an object.
        14 -> discounts = TitleValueAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        // tax and total use the non-null DoubleAdapter, so they can stay null only when their keys
        // are absent, which the checks below catch.
        15 -> tax = DoubleAdapter.fromJson(reader, customScalarAdapters)
        16 -> total = DoubleAdapter.fromJson(reader, customScalarAdapters)
        17 -> priceWithTax = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        18 -> totals = TotalAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        19 -> orderRedeemables = OrderRedeemableAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        20 -> orderTypeId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        21 -> shippingMethod = IdTitleAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        22 -> shippingAddress2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        23 -> shippingAddress = AddressAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        24 -> store = StoreAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        25 -> status = StatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        26 -> includeSpoon = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // The deliveryStatus key is parsed by DriverAdapter, so the shape of DeliveryStatus is
        // defined in that adapter.
        27 -> deliveryStatus = DriverAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        28 -> isCancelled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only code, comment, items, tax and total are required. missingField does not return, so
    // these checks stop the parse before an Order is built with any of them null. Every other
    // field may be absent and simply stays null.
    if (code == null) {
      missingField(reader, "code")
    }
    if (comment == null) {
      missingField(reader, "comment")
    }
    if (items == null) {
      missingField(reader, "items")
    }
    if (tax == null) {
      missingField(reader, "tax")
    }
    if (total == null) {
      missingField(reader, "total")
    }
    // The JSON key id is stored in orderId, and toJson writes it back under id.
    return Order(orderId = id, code =code, deliveryTime = deliveryTime, deliveryEstimate = deliveryEstimate,
        createdAt = createdAt, useCookieDough = useCookieDough, upsellProducts = upsellProducts, isGift = isGift,
        paymentMethod = paymentMethod, comment = comment, sender = sender, recipient = recipient, customer = customer,
        items = items,
        discounts = discounts, tax = tax, total = total, priceWithTax = priceWithTax, totals = totals,
        orderRedeemables = orderRedeemables, orderTypeId = orderTypeId, shippingMethod = shippingMethod,
        shippingAddress2 = shippingAddress2, shippingAddress = shippingAddress, store = store,
        status = status, includeSpoon = includeSpoon, deliveryStatus = deliveryStatus, isCancelled = isCancelled)
  }

  /**
   * Writes only name/value pairs; opening and closing the enclosing object is left to the caller,
   * as obj() does where adapters are nested. Each field goes through the same adapter chain that
   * fromJson uses to read it, so the output can be read back.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Order) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, `value`.orderId)
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.code)
    writer.name("deliveryTime")
    NullableStringAdapter.toJson(writer, customScalarAdapters, `value`.deliveryTime)
    writer.name("deliveryEstimate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, `value`.deliveryEstimate)
    writer.name("createdAt")
    customScalarAdapters.responseAdapterFor<Date>(CustomScalars.dateTimeType).nullable().toJson(writer, customScalarAdapters, `value`.createdAt)
    writer.name("useCookieDough")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, `value`.useCookieDough)
    writer.name("upsellProducts")
    // Same composition as in fromJson, so a null list and null elements are both written as JSON
    // null.
    UpsellProductAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, `value`.upsellProducts)
    writer.name("isGift")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, `value`.isGift)
    writer.name("paymentMethod")
    PaymentMethodAdapter2.obj().nullable().toJson(writer, customScalarAdapters, `value`.paymentMethod)
    writer.name("comment")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.comment)
    writer.name("sender")
    ContactAdapter2.obj().nullable().toJson(writer, customScalarAdapters, `value`.sender)
    writer.name("recipient")
    PersonNameAdapter.obj().nullable().toJson(writer, customScalarAdapters, `value`.recipient)
    writer.name("customer")
    UserAdapter.obj().nullable().toJson(writer, customScalarAdapters, `value`.customer)
    writer.name("items")
    CartItemAdapter.obj().list().toJson(writer, customScalarAdapters, `value`.items)
    writer.name("discounts")
    TitleValueAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, `value`.discounts)
    writer.name("tax")
    DoubleAdapter.toJson(writer, customScalarAdapters, `value`.tax)
    writer.name("total")
    DoubleAdapter.toJson(writer, customScalarAdapters, `value`.total)
    writer.name("priceWithTax")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, `value`.priceWithTax)
    writer.name("totals")
    TotalAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, `value`.totals)
    writer.name("orderRedeemables")
    OrderRedeemableAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, `value`.orderRedeemables)
    writer.name("orderTypeId")
    NullableIntAdapter.toJson(writer, customScalarAdapters, `value`.orderTypeId)
    writer.name("shippingMethod")
    IdTitleAdapter2.obj().nullable().toJson(writer, customScalarAdapters, `value`.shippingMethod)
    writer.name("shippingAddress2")
    NullableStringAdapter.toJson(writer, customScalarAdapters, `value`.shippingAddress2)
    writer.name("shippingAddress")
    AddressAdapter.obj().nullable().toJson(writer, customScalarAdapters, `value`.shippingAddress)
    writer.name("store")
    StoreAdapter.obj().nullable().toJson(writer, customScalarAdapters, `value`.store)
    writer.name("status")
    StatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, `value`.status)
    writer.name("includeSpoon")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, `value`.includeSpoon)
    writer.name("deliveryStatus")
    DriverAdapter.obj().nullable().toJson(writer, customScalarAdapters, `value`.deliveryStatus)
    writer.name("isCancelled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, `value`.isCancelled)
  }
}

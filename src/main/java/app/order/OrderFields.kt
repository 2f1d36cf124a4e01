/*
 * Models one order as an immutable tree of nested data classes, with Order at the root acting as
 * the Apollo fragment's data, so results can be read as plain Kotlin values. Customer details
 * branch into Card, Contact and Loyalty. Line items run through Item into Product, BoxOptions and
 * ProductOption. The store runs through StorePaymentMethod into PaymentMethod1. No type holds
 * behaviour or shared state beyond what Kotlin data classes give, such as value equality and copy,
 * and readers must null-check each level before going deeper.
 */
package app.order

import com.apollographql.apollo.api.Fragment
import java.util.Date

/**
 * Order snapshot that also serves as the OrderFields fragment's Fragment.Data. Only code, comment,
 * items, tax and total are non-null, so every other field can be absent and each reader has to
 * handle null itself.
 */
data class Order(
    val orderId: String?,
    val code: String,
    val deliveryTime: String?,
    val deliveryEstimate: String?,
    val createdAt: Date?,
    val useCookieDough: Boolean?,
    val upsellProducts: List<UpsellProduct?>?,
    val isGift: Boolean?,
    val paymentMethod: PaymentMethod?,
    val comment: String,
    val sender: Sender?,
    val recipient: Recipient?,
    val customer: Customer?,
    val items: List<Item>,
    val discounts: List<Discount>?,
    val tax: Double,
    val total: Double,
    val priceWithTax: Double?,
    val totals: List<Total>?,
    val orderRedeemables: List<OrderRedeemable?>?,
    val orderTypeId: Int?,
    val shippingMethod: ShippingMethod?,
    val shippingAddress2: String?,
    val shippingAddress: ShippingAddress?,
    val store: Store?,
    val status: Status?,
    val includeSpoon: Boolean?,
    val deliveryStatus: DeliveryStatus?,
    val isCancelled: Boolean?
) : Fragment.Data {

    /**
     * Its only field is nullable, so a present DeliveryStatus may still carry no driver name.
     */
    data class DeliveryStatus(
        val driverName: String?
    )

    data class BoxOptions(
        val optionId: Int,
        val title: String?,
        val price: Double?
    )

    /**
     * Listed in Customer.cards, where both the list and each element may be null; only cardType
     * and the two processor-related ids are optional here.
     */
    data class Card(
        val transactionId: String,
        val last4: String,
        val exp: String,
        val cardType: String?,
        val favorite: Boolean,
        val paymentMethodId: String?,
        val paymentProcessorId: String?
    )

    /**
     * Product holds a non-null list of these, so a product without categories has an empty list
     * rather than null.
     */
    data class Category(
        val title: String
    )

    data class Contact(
        val contactId: String?,
        val firstName: String?,
        val lastName: String?,
        val phone: String?
    )

    /**
     * The phone number is spread over telephone, phoneTelephone and prefixTelephone, each
     * nullable, while the names and email are always present.
     */
    data class Customer(
        val customerId: String?,
        val cards: List<Card?>?,
        val contacts: List<Contact?>?,
        val firstname: String,
        val lastname: String,
        val telephone: String?,
        val phoneTelephone: String?,
        val prefixTelephone: String?,
        val loyalty: Loyalty?,
        val email: String
    )

    /**
     * Has the same title and value shape as Total, but the two types are distinct and cannot be
     * passed for each other.
     */
    data class Discount(
        val title: String,
        val value: Double
    )

    /**
     * Quantity and price are both nullable, so a line amount such as 2 × 3.5 = 7.0 can only be
     * worked out after checking both.
     */
    data class Item(
        val itemId: String,
        val quantity: Int?,
        val price: Double?,
        val product: Product?,
        val boxOptions: BoxOptions?,
        val productOptions: List<ProductOption?>?
    )

    /**
     * Rewards is held as a String, so any arithmetic on it needs parsing first.
     */
    data class Loyalty(
        val rewards: String
    )

    /**
     * Used by UpsellProduct.options and shaped like Option1, which Product.options uses, yet the
     * two are separate types.
     */
    data class Option(
        val optionId: String
    )

    data class Option1(
        val optionId: String
    )

    /**
     * Used for ProductOption.options.
     */
    data class Options(
        val optionsId: String,
        val price: Double?
    )

    /**
     * Every field is nullable, so an entry may lack its product id, external id or points.
     */
    data class OrderRedeemable(
        val orderProductId: String?,
        val externalId: String?,
        val points: Int?
    )

    data class PaymentMethod(
        val paymentMethodId: String,
        val title: String
    )

    /**
     * Unlike PaymentMethod, title may be null here; this type is only reached through
     * StorePaymentMethod.
     */
    data class PaymentMethod1(
        val paymentMethodId: String,
        val title: String?
    )

    data class Product(
        val productId: String,
        val title: String,
        val categories: List<Category>,
        val productImageSmall: String?,
        val hasAssortments: Boolean,
        val price: Double?,
        val options: List<Option1?>?
    )

    /**
     * Nests two further levels, options and productOption, and each level may carry its own
     * nullable price.
     */
    data class ProductOption(
        val productOptionId: Int,
        val title: String?,
        val quantity: Int?,
        val groupOptionId: Int?,
        val options: Options?,
        val productOption: ProductOption1?
    )

    /**
     * Reached through ProductOption.productOption, and its productOptionId is a String while
     * ProductOption.productOptionId is an Int, so the two ids cannot be compared directly.
     */
    data class ProductOption1(
        val productOptionId: String,
        val price: Double?
    )

    data class Recipient(
        val firstName: String?,
        val lastName: String?,
        val phone: String?
    )

    /**
     * Matches Recipient apart from the extra email field.
     */
    data class Sender(
        val firstName: String?,
        val lastName: String?,
        val phone: String?,
        val email: String?
    )

    /**
     * Coordinates are nullable here, whereas Store requires both lat and lng.
     */
    data class ShippingAddress(
        val address1: String?,
        val city: String?,
        val state: String?,
        val postcode: String?,
        val lat: Double?,
        val lng: Double?
    )

    data class ShippingMethod(
        val shippingMethodId: String,
        val title: String
    )

    data class Status(
        val status: Int
    )

    data class Store(
        val storeId: String,
        val address: String,
        val name: String,
        val deliveryEstimate: String,
        val storePaymentMethods: List<StorePaymentMethod?>?,
        val lat: Double,
        val lng: Double
    )

    /**
     * Its own id is a String while paymentMethodId and storeId are Ints, and Store.storeId is a
     * String, so matching against a store needs a conversion.
     */
    data class StorePaymentMethod(
        val storePaymentMethodId: String,
        val paymentMethodId: Int?,
        val storeId: Int?,
        val active: Boolean?,
        val paymentMethod: PaymentMethod1?,
        val iconUrlPath: String?,
        val isEmbeddedHtml: Boolean?,
        val embeddedLink: String?
    )

    data class Total(
        val title: String,
        val value: Double
    )

    data class UpsellProduct(
        val upsellProductId: String,
        val title: String,
        val productImageSmall: String?,
        val price: Double?,
        val hasAssortments: Boolean,
        val options: List<Option?>?
    )
}

package api.mapping

import app.checkout.AddressDetails
import app.checkout.CheckoutTotal
import app.checkout.CustomerSubscription
import app.checkout.School
import app.graphql.ActiveOrdersQuery
import app.graphql.CardsQuery
import app.graphql.CompletedOrdersQuery
import app.graphql.CustomerSubscriptionsQuery
import app.graphql.MeQuery
import app.graphql.OrderAgainProductsQuery
import app.graphql.RecentAddressesQuery
import app.graphql.RecentOrderQuery
import app.graphql.SchoolsQuery
import app.menu.Product
import app.menu.ProductOption
import app.order2.CartLine
import app.order2.Order
import app.graphql.CustomerCard
import app.graphql.RecentAddress
import app.profile.UserProfile
import app.store.Store
import app.util.BooleanUtils
import app.util.DateUtils
import app.util.PriceUtils
import app.util.QuantityUtils

/**
 * A missing id or orderTypeId throws instead of giving a partial order. toInt also throws when
 * orderTypeId is not a numeric string.
 */
fun ActiveOrdersQuery.Order.convertActiveOrder(): Order =
    Order(
        orderId = id!!,
        orderTypeId = orderTypeId!!.toInt(),
        code = code,
        deliveryTime = deliveryTime,
        store = store?.convertActiveOrderStore(),
        shippingAddress = shippingAddress?.convertActiveOrderAddress(),
        status = status?.status
    )

fun ActiveOrdersQuery.Store.convertActiveOrderStore(): Store =
    Store(
        name = this.name,
        phone = this.phone,
        lat = this.lat,
        lng = this.lng,
        address = this.address
    )

fun ActiveOrdersQuery.ShippingAddress.convertActiveOrderAddress(): AddressDetails =
    AddressDetails(
        address1 = this.address1,
        lat = this.lat,
        lng = this.lng
    )

/**
 * A null totals list becomes empty, but items is mapped directly, so it must be non-null in this
 * query. Loyalty points and the cancelled flag are parsed from raw response values.
 */
fun CompletedOrdersQuery.Order.convertCompletedOrder(): Order =
    Order(
        orderId = id!!,
        orderTypeId = orderTypeId!!.toInt(),
        loyaltyPoints = QuantityUtils.parseQuantity(loyaltyPoints),
        code = code,
        deliveryTime = deliveryTime,
        createdAt = createdAt,
        totals = totals?.map { it.convertCompletedOrderTotal() } ?: listOf(),
        items = this.items.map { it.convertCompletedOrderItem() },
        status = status?.status,
        store = store?.convertCompletedOrderStore(),
        shippingAddress = shippingAddress?.convertCompletedOrderAddress(),
        isCancelled = BooleanUtils.parseBoolean(this.isCancelled)

    )

fun CompletedOrdersQuery.Total.convertCompletedOrderTotal(): CheckoutTotal =
    CheckoutTotal(
        title = this.title,
        value = this.value
    )

fun CompletedOrdersQuery.Item.convertCompletedOrderItem(): CartLine =
    CartLine(
        id = this.id,
        quantity = QuantityUtils.parseQuantity(this.quantity),
        product = this.product?.convertCompletedOrderProduct(),
        price = PriceUtils.parsePrice(this.price)
    )

fun CompletedOrdersQuery.Product.convertCompletedOrderProduct(): Product =
    Product(
        title = this.title,
        price = PriceUtils.parsePrice(this.price),
        hasAssortments = this.hasAssortments
    )

fun CompletedOrdersQuery.Store.convertCompletedOrderStore(): Store =
    Store(
        name = this.name,
        phone = this.phone,
        lat = this.lat,
        lng = this.lng
    )

fun CompletedOrdersQuery.ShippingAddress.convertCompletedOrderAddress(): AddressDetails =
    AddressDetails(
        address1 = this.address1,
        lat = this.lat,
        lng = this.lng
    )

/**
 * There is no orderId here. Loyalty points are passed through unparsed, unlike in completed
 * orders, so the type must already match the Order field.
 */
fun RecentOrderQuery.Order.convertRecentOrder(): Order =
    Order(
        orderTypeId = orderTypeId!!.toInt(),
        deliveryTime = deliveryTime,
        code = code,
        loyaltyPoints = loyaltyPoints,
        createdAt = createdAt,
        totals = totals?.map { it.convertRecentOrderTotal() } ?: listOf(),
        items = this.items.map { it.convertRecentOrderItem() }

    )

fun RecentOrderQuery.Total.convertRecentOrderTotal(): CheckoutTotal =
    CheckoutTotal(
        title = this.title,
        value = this.value
    )

fun RecentOrderQuery.Item.convertRecentOrderItem(): CartLine =
    CartLine(
        id = id,
        quantity = QuantityUtils.parseQuantity(quantity),
        product = product?.convertRecentOrderProduct(),
        price = PriceUtils.parsePrice(price)
    )

fun RecentOrderQuery.Product.convertRecentOrderProduct(): Product =
    Product(
        title = this.title
    )

/**
 * A missing id or name becomes an empty string rather than null, so a School always has non-null
 * text.
 */
fun SchoolsQuery.School.convertSchool(): School =
    School(id = id ?: "", name = this.name ?: "")

/**
 * A subscription is shown as checked when the customer already has an identifier for it. Otherwise
 * the parsed default value decides, so an existing customer identifier overrides a false default.
 */
fun CustomerSubscriptionsQuery.CustomerSubscription.convertCustomerSubscription(): CustomerSubscription =
    CustomerSubscription(
        subscriptionId = this.subscriptionId,
        customerIdentifier = this.customerIdentifier,
        name = this.name,
        description = this.description,
        subscriptionTypeId = this.subscriptionTypeId,
        altDescription = this.altDescription,
        checked = this.customerIdentifier != null || BooleanUtils.parseBoolean(this.defaultValue),
        keyField = this.keyField,
        defaultValue = this.defaultValue
    )

/**
 * A profile with no id throws. A missing school name becomes an empty string, and birthday is
 * parsed only when present, so a null birthday stays null.
 */
fun MeQuery.Me.convertUserProfile(): UserProfile =
    UserProfile(
        id = this.id!!,
        firstname = this.firstname,
        lastname = this.lastname,
        telephone = this.telephone,
        phoneTelephone = this.phoneTelephone,
        prefixTelephone = this.prefixTelephone,
        email = this.email,
        isStudent = this.isStudent,
        graduationYear = QuantityUtils.parseQuantity(this.graduationYear),
        schoolName = this.schoolName ?: "",
        schoolId = QuantityUtils.parseQuantity(this.schoolId),
        birthday = this.birthday?.let { DateUtils.parseDate(it) }
    )

/**
 * The card's store is a fresh Store with only a name. store is read without a null check, so it
 * must be non-null in this query.
 */
fun CardsQuery.CustomerCard.convertCustomerCard(): CustomerCard =
    CustomerCard(
        id = this.id,
        last4 = this.last4,
        store = Store(
            name = this.store.name
        )
    )

fun OrderAgainProductsQuery.Option.convertOrderAgainOption(): ProductOption =
    ProductOption(
        id = this.id
    )

fun RecentAddressesQuery.Address.convertRecentAddressDetails(): AddressDetails =
    AddressDetails(
        address1 = this.address1,
        lat = this.lat,
        lng = this.lng,
        state = this.state,
        city = this.city,
        country = this.country,
        postcode = this.postcode
    )

fun RecentAddressesQuery.Store.convertRecentAddressStore(): Store =
    Store(
        id = this.id,
        name = this.name
    )

/**
 * Both address and store are read without null checks, so each recent address must come with both.
 */
fun RecentAddressesQuery.RecentAddress.convertRecentAddress(): RecentAddress =
    RecentAddress(
        address = this.address.convertRecentAddressDetails(),
        store = this.store.convertRecentAddressStore()
    )

/**
 * Null option entries are dropped and a null options list becomes empty, the same as in the menu
 * product converters.
 */
fun OrderAgainProductsQuery.OrderAgainPromoProduct.convertOrderAgainProduct(): Product =
    Product(
        title = this.title,
        id = this.id,
        price = PriceUtils.parsePrice(this.price),
        productImageSmall = this.productImageSmall,
        options = this.options?.mapNotNull { it?.convertOrderAgainOption() } ?: emptyList(),
        hasAssortments = this.hasAssortments
    )

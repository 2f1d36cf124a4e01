/*
 * Extension functions map the results of GraphQL order queries (active, completed and recent
 * orders, and order-again products) onto the app's Order, Store, AddressDetails, CheckoutTotal,
 * CartLine and Product models. Each order converter calls its own store, address, total, item and
 * product converters for that query's generated types. Quantities, prices and the cancelled flag
 * go through DtoQuantities, DtoPrices and BooleanUtils. Because of the import aliases, PriceUtils
 * here means DtoPrices, not the app.util2 class used by the menu mapper.
 */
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
import app.product.Product
import app.product.ProductOption
import app.order2.CartLine
import app.order2.Order
import app.store.Store
import app.util2.BooleanUtils
import api.mapping.DtoDates as DateUtils
import api.mapping.DtoPrices as PriceUtils
import api.mapping.DtoQuantities as QuantityUtils

/**
 * id and orderTypeId are asserted non-null with !!, so an order lacking either throws
 * NullPointerException and the conversion stops. status is flattened from the nested status object
 * and becomes null when that object is null.
 */
fun ActiveOrdersQuery.Order.convertActiveOrder(): Order =
    Order(
        id = id!!,
        orderTypeId = orderTypeId!!,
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
 * Unlike the active-order mapping, this one parses loyalty points and the cancelled flag, and also
 * copies the creation time, totals and line items. A null totals list becomes empty, while items
 * is mapped without a null check.
 */
fun CompletedOrdersQuery.Order.convertCompletedOrder(): Order =
    Order(
        id = id!!,
        orderTypeId = orderTypeId!!,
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

/**
 * The completed-order store omits the address that the active-order store carries.
 */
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
 * No id is set here, so Order's constructor default applies. loyaltyPoints is passed through
 * unparsed, unlike in the completed-order mapping.
 */
fun RecentOrderQuery.Order.convertRecentOrder(): Order =
    Order(
        orderTypeId = orderTypeId!!,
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

/**
 * Each line's product is optional, and only its title is copied.
 */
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

fun OrderAgainProductsQuery.Option.convertOrderAgainOption(): ProductOption =
    ProductOption(
        id = this.id
    )

/**
 * Null options and null option entries are dropped, which gives an empty list rather than null.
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

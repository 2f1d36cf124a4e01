/*
 * Converts Apollo GraphQL query and mutation results, and the order type from app.order, into the
 * app's own models (Order, Store, CartLine, Customer and others), and turns checkout item inputs
 * into GraphQL input objects. A top-level mapper such as toProductModel builds one model by
 * calling the smaller mappers here for each nested object, so data flows from the outer type down
 * to leaves like totals and contacts. Every function is a pure extension with no shared state, and
 * none depends on call order. Nullable lists mostly become empty lists with null elements dropped,
 * while a few required ids and quantities use !! and throw on null.
 */
package api.mapping

import app.address.AddressInfo
import app.cart2.CartContact
import app.cart2.CartTotal
import app.checkout.AddressDetails
import app.checkout.CheckoutTotal
import app.checkout.Discount
import app.checkout.PaymentMethod
import app.checkout.ShippingMethod
import app.customer.Customer
import app.customer.Loyalty
import app.customer.SavedCard
import app.extensions.orZero
import app.extensions.toBoolean
import app.extensions.value
import app.graphql.AddDiscountToOrderMutation
import app.graphql.DriverLocationQuery
import app.graphql.OrderConfirmationQuery
import app.graphql.OrderTrackerQuery
import app.graphql.RemoveDiscountFromOrderMutation
import app.graphql.SetOrderShippingAddressMutation
import app.graphql.UpdateOrderMutation
import app.graphql.UpdateOrderUseCookieDoughMutation
import app.input.OrderItemInput
import app.input.OrderProductData
import app.input.OrderProductInput
import app.input.OrderProductOptionsInput
import app.order2.CartLine
import app.order2.DriverLocation
import app.order2.Order
import app.order2.OptionAvailability
import app.order2.OrderUpdate
import payments.StorePaymentMethod
import app.product.ProductOption
import app.store.Store
import cart.CartProductEntity
import cart.CartProductProductOptionEntity
import com.apollographql.apollo.api.Optional

/**
 * Sets only the cookie-dough flag, totals and the customer's loyalty, so every omitted Order
 * parameter takes its constructor default.
 */
fun UpdateOrderUseCookieDoughMutation.UpdateOrder.toCartModel(): Order {
    return Order(
        useCookieDough = useCookieDough,
        totals = totals?.map { total -> total.toKeyValueModelFromCart() }.orEmpty(),
        customer = customer?.toBadgeFromCart()
    )
}

fun app.order.Order.toProductModel(): Order {
    // Null entries in the upsell list are dropped by mapNotNull, and a missing list becomes empty.
    val upsells = upsellProducts?.mapNotNull { it?.toCategoryModel() }.orEmpty()

    // Some fields are flattened on the way: status comes from the nested status object, driverName
    // from deliveryStatus (an empty string if absent), and includeSpoon and isCancelled pass
    // through toBoolean. items is mapped without a null check, so the source list and its elements
    // are non-null in this type.
    return Order(
        id = orderId.orEmpty(),
        orderTypeId = orderTypeId,
        code = code,
        deliveryTime = deliveryTime,
        deliveryEstimate = deliveryEstimate,
        createdAt = createdAt,
        totals = totals?.map { total -> total.toKeyValueModelFromProduct() }.orEmpty(),
        shippingAddress2 = shippingAddress2,
        store = store?.toAddressModel(),
        useCookieDough = useCookieDough,
        upsellProducts = upsells,
        isGift = isGift,
        paymentMethod = paymentMethod?.toMoneyModel(),
        comment = comment,
        sender = sender?.toImageRefCModel(),
        recipient = recipient?.toImageRefBModel(),
        customer = customer?.toProductDetailModel(),
        items = items.map { item -> item.toLineItemModel() },
        discounts = discounts?.map { discount -> discount.toTagRefBModel() }.orEmpty(),
        tax = tax,
        total = total,
        priceWithTax = priceWithTax,
        shippingMethod = shippingMethod?.toDimensionModel(),
        shippingAddress = shippingAddress?.toBrandDetailModel(),
        status = status?.status,
        includeSpoon = includeSpoon.toBoolean(),
        driverName = deliveryStatus?.driverName.orEmpty(),
        isCancelled = isCancelled.toBoolean()
    )
}

fun app.order.Order.Item.toLineItemModel(): CartLine {
    // A null productOptions list, or a null entry in it, is dropped rather than failing.
    val subOptions = productOptions?.mapNotNull { it?.toSubOptionModel() }.orEmpty()
    // Quantity goes through orZero and price through value, so CartLine receives its values from
    // those helpers rather than the raw nullable fields.
    return CartLine(
        id = itemId,
        quantity = quantity.orZero(),
        product = product?.toVariantModel(),
        boxOptions = boxOptions?.toBadgeModel(),
        productOptions = subOptions,
        price = price.value()
    )
}

/**
 * Box options and product options both become OptionAvailability. Box options fill only title,
 * price and optionId.
 */
fun app.order.Order.BoxOptions.toBadgeModel(): OptionAvailability {
    return OptionAvailability(
        title = title,
        price = price,
        optionId = optionId
    )
}

/**
 * The nested options object becomes a Product and productOption becomes a ProductOption, so one
 * option line carries both.
 */
fun app.order.Order.ProductOption.toSubOptionModel(): OptionAvailability {
    return OptionAvailability(
        title = title,
        quantity = quantity,
        option = options?.toAmountModel(),
        productOption = productOption?.toMeasureModel(),
        optionId = productOptionId
    )
}

fun app.order.Order.PaymentMethod.toMoneyModel(): PaymentMethod {
    return PaymentMethod(
        id = paymentMethodId,
        title = title
    )
}

/**
 * Builds the payments-module PaymentMethodItem, a different type from the checkout PaymentMethod
 * above, although both keep only id and title.
 */
fun app.order.Order.PaymentMethod1.toImageModel(): payments.PaymentMethodItem {
    return payments.PaymentMethodItem(
        id = paymentMethodId,
        title = title
    )
}

/**
 * The source field iconUrlPath is passed on as iconUrl. The nested payment method goes through
 * toImageModel.
 */
fun app.order.Order.StorePaymentMethod.toThumbnailModel(): StorePaymentMethod {
    return StorePaymentMethod(
        id = storePaymentMethodId,
        paymentMethodId = paymentMethodId,
        storeId = storeId,
        active = active,
        paymentMethod = paymentMethod?.toImageModel(),
        isEmbeddedHtml = isEmbeddedHtml,
        embeddedLink = embeddedLink,
        iconUrl = iconUrlPath
    )
}

/**
 * Keeps only the option's id and price, wrapped as a minimal Product.
 */
fun app.order.Order.Options.toAmountModel(): app.product.Product {
    return app.product.Product(
        id = optionsId,
        price = price.value()
    )
}

fun app.order.Order.Product.toVariantModel(): app.product.Product {
    // Categories are reduced to their titles. The list is mapped with no null check, so it is
    // non-null here.
    val categories = categories.map { it.title }
    return app.product.Product(
        id = productId,
        title = title,
        price = price.value(),
        categories = categories,
        options = options?.mapNotNull { it?.toTagModel() }.orEmpty(),
        productImageSmall = productImageSmall,
        hasAssortments = hasAssortments
    )
}

/**
 * Upsell options use a separate generated type (Option), unlike Option1 on ordered products, so
 * each needs its own mapper.
 */
fun app.order.Order.UpsellProduct.toCategoryModel(): app.product.Product {
    return app.product.Product(
        id = upsellProductId,
        title = title,
        price = price.value(),
        productImageSmall = productImageSmall,
        hasAssortments = hasAssortments,
        options = options?.mapNotNull { it?.toTagValueModel() }.orEmpty()
    )
}

/**
 * Keeps only the option id.
 */
fun app.order.Order.Option1.toTagModel(): ProductOption {
    return ProductOption(id = optionId)
}

fun app.order.Order.Option.toTagValueModel(): ProductOption {
    return ProductOption(id = optionId)
}

fun app.order.Order.ProductOption1.toMeasureModel(): ProductOption {
    return ProductOption(
        id = productOptionId,
        price = price.value()
    )
}

/**
 * Confirmation and tracker stores map the same five fields. The order store in toAddressModel adds
 * id, deliveryEstimate and payment methods but no phone.
 */
fun OrderConfirmationQuery.Store.toGeoPointModel(): Store {
    return Store(
        name = name,
        address = address,
        lat = lat,
        lng = lng,
        phone = phone
    )
}

fun SetOrderShippingAddressMutation.ShippingAddress.toBrandInfoModel(): AddressDetails {
    return AddressDetails(
        address1 = address1,
        city = city,
        state = state,
        postcode = postcode
    )
}

fun OrderTrackerQuery.Store.toGeoLocationModel(): Store {
    return Store(
        address = address,
        lat = lat,
        lng = lng,
        name = name,
        phone = phone
    )
}

fun app.order.Order.Store.toAddressModel(): Store {
    return Store(
        address = address,
        deliveryEstimate = deliveryEstimate,
        name = name,
        storePaymentMethods = storePaymentMethods?.mapNotNull { it?.toThumbnailModel() }.orEmpty(),
        id = storeId,
        lat = lat,
        lng = lng
    )
}

/**
 * Each generated Total is a distinct class, so these four mappers repeat the same title/value
 * copy.
 */
fun AddDiscountToOrderMutation.Total.toAddDiscountTotalModel(): CheckoutTotal {
    return CheckoutTotal(title = title, value = value)
}

fun RemoveDiscountFromOrderMutation.Total.toKeyValueModelFromCategory(): CheckoutTotal {
    return CheckoutTotal(title = title, value = value)
}

fun UpdateOrderUseCookieDoughMutation.Total.toKeyValueModelFromCart(): CheckoutTotal {
    return CheckoutTotal(title = title, value = value)
}

fun app.order.Order.Total.toKeyValueModelFromProduct(): CheckoutTotal {
    return CheckoutTotal(title = title, value = value)
}

/**
 * A null shippingAddress2 becomes an empty string here. Sender and recipient use the
 * UpdateOrderMutation contact mappers.
 */
fun UpdateOrderMutation.UpdateOrder.toPaymentInfoModel(): OrderUpdate {
    return OrderUpdate(
        includeSpoon = includeSpoon.toBoolean(),
        deliveryTime = deliveryTime,
        shippingAddress2 = shippingAddress2.orEmpty(),
        comment = comment,
        sender = sender?.toImageRefAltModel(),
        recipient = recipient?.toImageRefModel()
    )
}

/**
 * Every field is wrapped through Optional.a, including nulls, so the input object always holds a
 * wrapper per field. A null productOptions list stays null rather than becoming empty.
 */
fun app.checkout.OrderItemInput.toQueryModel(): OrderItemInput {
    return OrderItemInput(
        product = Optional.present(product),
        quantity = Optional.present(quantity),
        platform = Optional.present(platform),
        productOptions = Optional.present(productOptions?.map { it.toRangeModel() }),
        orderProductId = Optional.present(orderProductId),
        redeemableId = Optional.present(redeemableId),
        dealId = Optional.present(dealId)
    )
}

/**
 * Each field is wrapped as present, so a null productIds or groupOptionId is sent as an explicit
 * null.
 */
fun app.checkout.OrderProductData.toRangeModel(): OrderProductData {
    return OrderProductData(
        productIds = Optional.present(productIds),
        groupOptionId = Optional.present(groupOptionId)
    )
}

/**
 * Same fields and wrapping as toQueryModel but builds OrderProductInput with
 * OrderProductOptionsInput children, so changes to one should be mirrored in the other.
 */
fun app.checkout.OrderItemInput.toQueryWrapperModel(): OrderProductInput {
    return OrderProductInput(
        product = Optional.present(product),
        quantity = Optional.present(quantity),
        platform = Optional.present(platform),
        productOptions = Optional.present(productOptions?.map { it.toRangeWrapperModel() }),
        orderProductId = Optional.present(orderProductId),
        redeemableId = Optional.present(redeemableId),
        dealId = Optional.present(dealId)
    )
}

fun app.checkout.OrderProductData.toRangeWrapperModel(): OrderProductOptionsInput {
    return OrderProductOptionsInput(
        productIds = Optional.present(productIds),
        groupOptionId = Optional.present(groupOptionId)
    )
}

/**
 * Sums item quantities, passing each through orZero first. For example, items with quantities 2
 * and 3 give 5.
 */
fun app.order.Order.totalQuantity(): Int {
    return items.sumOf { it.quantity.orZero() }
}

fun app.order.Order.ShippingMethod.toDimensionModel(): ShippingMethod {
    return ShippingMethod(
        id = shippingMethodId,
        title = title
    )
}

/**
 * Confirmation and tracker addresses carry only the first line and coordinates. The full order
 * address in toBrandDetailModel adds city, postcode and state.
 */
fun OrderConfirmationQuery.ShippingAddress.toVariantInfoModel(): AddressDetails {
    return AddressDetails(
        address1 = address1,
        lat = lat,
        lng = lng
    )
}

fun OrderTrackerQuery.ShippingAddress.toSwatchModel(): AddressDetails {
    return AddressDetails(
        address1 = address1,
        lat = lat,
        lng = lng
    )
}

fun app.order.Order.ShippingAddress.toBrandDetailModel(): AddressDetails {
    return AddressDetails(
        address1 = address1,
        city = city,
        lat = lat,
        lng = lng,
        postcode = postcode,
        state = state
    )
}

/**
 * The caller supplies orderProductId as the entity id. quantity!! throws NullPointerException when
 * the item has no quantity.
 */
fun app.order.Order.Item.toOrderProductModel(orderProductId: String): CartProductEntity {
    return CartProductEntity(id = orderProductId, quantity = quantity!!)
}

/**
 * Links the option to its parent line through orderProductId. It throws if options, its optionsId
 * or quantity is null, and the group id is stored as text.
 */
fun app.order.Order.ProductOption.toOrderOptionModel(orderProductId: String): CartProductProductOptionEntity {
    return CartProductProductOptionEntity(
        orderProductId = orderProductId,
        productOptionId = options?.optionsId!!,
        quantity = quantity!!,
        groupId = groupOptionId.toString()
    )
}

/**
 * The card's transactionId becomes the SavedCard id.
 */
fun app.order.Order.Card.toIngredientModel(): SavedCard {
    return SavedCard(
        id = transactionId,
        last4 = last4,
        exp = exp,
        cardType = cardType,
        isFavorite = favorite,
        paymentMethodId = paymentMethodId,
        paymentProcessorId = paymentProcessorId
    )
}

/**
 * Recipients map name and phone only, while senders also carry email.
 */
fun UpdateOrderMutation.Recipient.toImageRefModel(): CartContact {
    return CartContact(
        firstName = firstName,
        lastName = lastName,
        phone = phone
    )
}

fun UpdateOrderMutation.Sender.toImageRefAltModel(): CartContact {
    return CartContact(
        firstName = firstName,
        lastName = lastName,
        phone = phone,
        email = email
    )
}

fun app.order.Order.Recipient.toImageRefBModel(): CartContact {
    return CartContact(
        firstName = firstName,
        lastName = lastName,
        phone = phone
    )
}

fun app.order.Order.Sender.toImageRefCModel(): CartContact {
    return CartContact(
        firstName = firstName,
        lastName = lastName,
        phone = phone,
        email = email
    )
}

/**
 * Each generated Discount class needs its own copy into CartTotal.
 */
fun AddDiscountToOrderMutation.Discount.toTagRefModel(): CartTotal {
    return CartTotal(title = title, value = value)
}

fun RemoveDiscountFromOrderMutation.Discount.toTagRefAltModel(): CartTotal {
    return CartTotal(title = title, value = value)
}

fun app.order.Order.Discount.toTagRefBModel(): CartTotal {
    return CartTotal(title = title, value = value)
}

/**
 * An order contact is mapped into an AddressInfo with name and phone only.
 */
fun app.order.Order.Contact.toAllergenModel(): AddressInfo {
    return AddressInfo(
        firstName = firstName,
        lastName = lastName,
        phone = phone,
    )
}

/**
 * id!! throws if the confirmation customer has no id.
 */
fun OrderConfirmationQuery.Customer.toBadgeInfoModel(): Customer {
    return Customer(
        id = id!!
    )
}

/**
 * Only loyalty is filled, so the other Customer fields keep their defaults.
 */
fun UpdateOrderUseCookieDoughMutation.Customer.toBadgeFromCart(): Customer {
    return Customer(
        loyalty = loyalty?.toIconRefModel()
    )
}

/**
 * customerId!! throws when missing. Null card or contact lists become empty, and null entries are
 * skipped.
 */
fun app.order.Order.Customer.toProductDetailModel(): Customer {
    return Customer(
        id = customerId!!,
        cards = cards?.mapNotNull { it?.toIngredientModel() }.orEmpty(),
        contacts = contacts?.mapNotNull { it?.toAllergenModel() }.orEmpty(),
        firstname = firstname,
        lastname = lastname,
        telephone = telephone,
        phoneTelephone = phoneTelephone,
        prefixTelephone = prefixTelephone,
        loyalty = loyalty?.toIconRefAltModel(),
        email = email
    )
}

fun UpdateOrderUseCookieDoughMutation.Loyalty.toIconRefModel(): Loyalty {
    return Loyalty(rewards = rewards)
}

fun app.order.Order.Loyalty.toIconRefAltModel(): Loyalty {
    return Loyalty(rewards = rewards)
}

/**
 * A null totals or discounts list becomes empty before mapping. Elements are mapped without a null
 * check.
 */
fun AddDiscountToOrderMutation.AddDiscountToOrder.toFilterSetModel(): Discount {
    return Discount(
        totals = totals.orEmpty().map { it.toAddDiscountTotalModel() },
        discounts = discounts.orEmpty().map { it.toTagRefModel() }
    )
}

fun RemoveDiscountFromOrderMutation.RemoveDiscountFromOrder.toFilterSetAltModel(): Discount {
    return Discount(
        totals = totals.orEmpty().map { it.toKeyValueModelFromCategory() },
        discounts = discounts.orEmpty().map { it.toTagRefAltModel() }
    )
}

/**
 * Copies coordinates and status unchanged.
 */
fun DriverLocationQuery.DriverLocation.toSortOptionModel(): DriverLocation {
    return DriverLocation(
        lat = lat,
        lng = lng,
        status = status
    )
}

/**
 * The confirmation order includes the customer, while the tracker version below does not.
 * trackingID is renamed to trackingId in both.
 */
fun OrderConfirmationQuery.Order.toProductSummaryModel(): Order {
    return Order(
        id = id.orEmpty(),
        orderTypeId = orderTypeId,
        code = code,
        deliveryTime = deliveryTime,
        customer = customer?.toBadgeInfoModel(),
        shippingAddress = shippingAddress?.toVariantInfoModel(),
        trackingId = trackingID,
        store = store?.toGeoPointModel(),
        status = status?.status
    )
}

/**
 * Builds the same summary as the confirmation mapper without customer, using the tracker's own
 * store and address mappers.
 */
fun OrderTrackerQuery.OrderTracker.toProductSummaryAltModel(): Order {
    return Order(
        id = id.orEmpty(),
        orderTypeId = orderTypeId,
        code = code,
        deliveryTime = deliveryTime,
        shippingAddress = shippingAddress?.toSwatchModel(),
        trackingId = trackingID,
        status = status?.status,
        store = store?.toGeoLocationModel()
    )
}

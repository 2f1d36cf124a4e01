/*
 * Gives the order detail screen and its view model their own names for resource ids, for order and
 * checkout model fields, for UI state fields and for one view model call. Each member is an
 * internal getter or function that reads or calls exactly one existing member, so nothing is
 * cached: every read goes to the underlying object at that moment. Renaming a model field means
 * changing only the right-hand side here.
 */
package ui.order.detail

import app.cart2.CartContact
import app.checkout.AddressDetails
import app.checkout.CheckoutTotal
import app.checkout.GeoPoint
import app.checkout.PaymentMethod
import app.checkout.PhonePrefix
import app.di.DrawableKeys
import app.di.StringKeys
import app.order2.CartLine
import app.order2.DriverLocation
import app.order2.OptionAvailability
import app.order2.Order
import app.orderhistory.OrdersViewModel
import app.result.ApiResult
import com.syvanix.insomnia.R

// The string and drawable ids the order detail screen names.
internal val StringKeys.order_number: Int get() = R.string.orders_detail_order_number
internal val StringKeys.day: Int get() = R.string.orders_detail_day
internal val StringKeys.hour: Int get() = R.string.orders_detail_hour
internal val DrawableKeys.ic_scheduled: Int get() = R.drawable.ic_scheduled
internal val DrawableKeys.ic_delivery: Int get() = R.drawable.ic_delivery
internal val DrawableKeys.ic_pickup: Int get() = R.drawable.ic_pickup
internal val DrawableKeys.ic_driver: Int get() = R.drawable.ic_driver
internal val DrawableKeys.ic_delivery_details: Int get() = R.drawable.ic_delivery_details
internal val DrawableKeys.ic_pickup_details: Int get() = R.drawable.ic_pickup_details
internal val DrawableKeys.ic_spoon: Int get() = R.drawable.ic_spoon
internal val DrawableKeys.ic_order: Int get() = R.drawable.ic_order
internal val DrawableKeys.ic_payment: Int get() = R.drawable.ic_payment

// Order members under the names the order detail screen and its view model read.
internal val Order.orderId: String get() = id
/**
 * Stays nullable as on Order, so the screen must handle an order that has no status.
 */
internal val Order.statusCode: Int? get() = status
/**
 * isScheduled and isCompleted take their meaning entirely from isDeliveryInFuture and isLocked.
 */
internal val Order.isScheduled: Boolean get() = isDeliveryInFuture
internal val Order.isCompleted: Boolean get() = isLocked
internal val Order.address: AddressDetails? get() = shippingAddress
internal val Order.address2: String? get() = shippingAddress2
/**
 * trackingLocation reads storeLocation; driver coordinates come from DriverLocation below.
 */
internal val Order.trackingLocation: GeoPoint? get() = storeLocation
internal val Order.deliveryLocation: GeoPoint? get() = shippingLocation
internal val Order.formattedTime: String get() = deliveryTimeLabel
internal val Order.recipientContact: CartContact? get() = recipient
internal val Order.customerContact: CartContact? get() = sender
internal val Order.itemCount: Int get() = totalItemCount
internal val Order.lines: List<CartLine> get() = items
internal val Order.payment: PaymentMethod? get() = paymentMethod
internal val AddressDetails.addressLine: String? get() = address1
internal val PaymentMethod.displayName: String get() = title
internal val CheckoutTotal.name: String get() = title
internal val CheckoutTotal.amount: Double get() = value
internal val OptionAvailability.name: String? get() = title
internal val DriverLocation.latitude: Double? get() = lat
internal val DriverLocation.longitude: Double? get() = lng
internal val PhonePrefix.isSelected: Boolean get() = selected
/**
 * errorMessage is non-null, so a screen can show it without a fallback.
 */
internal val ApiResult.Error.errorMessage: String get() = message

// OrderDetailUiState under the names the screen reads.
internal val OrderDetailUiState.isLoading: Boolean get() = screenLoading
internal val OrderDetailUiState.isSaving: Boolean get() = loading
internal val OrderDetailUiState.isEditing: Boolean get() = editing
internal val OrderDetailUiState.phone: String? get() = telephone
/**
 * The selected day and hour are the first available ones that the state holds, with their types
 * inferred from those fields.
 */
internal val OrderDetailUiState.selectedDay get() = firstAvailableDay
internal val OrderDetailUiState.selectedHour get() = firstAvailableHour
internal val OrderDetailUiState.dayOptions get() = days
internal val OrderDetailUiState.hourOptions get() = hours

/** The order history's update of a loaded order. */
internal fun OrdersViewModel.setOrder(order: Order) = onOrderUpdate(order)

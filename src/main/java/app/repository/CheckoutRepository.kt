package app.repository

import app.address.AddressInfo
import app.checkout.CreateCartInput
import app.checkout.Discount
import app.checkout.EventPropertiesInput
import app.checkout.GiftRecipientContactDetails
import app.checkout.OrderItemInput
import app.checkout.PaymentCredentialsDetails
import app.checkout.AddressDetails
import app.order2.CartLine
import app.order2.DriverLocation
import app.order2.Order
import app.order2.OrderUpdate
import app.result.ApiResult
import kotlinx.coroutines.flow.StateFlow
import java.util.Date

/**
 * Carts and orders (CheckoutRepositoryImpl). Names chosen from the callers; the operation each
 * one runs is in the comments.
 */
interface CheckoutRepository {
    /** The code of the last placed order ("" until one is placed). */
    val orderCodeFlow: StateFlow<String>

    /** OrderEventMutation. */
    suspend fun logEvent(eventName: String, orderCode: String, eventProperties: EventPropertiesInput): ApiResult<Unit>

    /** OrderQuery (CartViewModel's getOrder points here). */
    suspend fun getCheckout(orderCode: String): ApiResult<Order>

    /** OrderConfirmationQuery. */
    suspend fun fetchOrder(orderCode: String): ApiResult<Order>

    /** OrderTrackerQuery. */
    suspend fun getOrder(trackingId: String): ApiResult<Order>

    /** CreateCartMutation; returns the cart code. */
    suspend fun createCart(input: CreateCartInput): ApiResult<String>

    /** UpdateOrderShippingMethodIdMutation. */
    suspend fun saveShippingMethod(orderCode: String, shippingMethodId: String): ApiResult<Unit>

    /** UpdateOrderMutation. */
    suspend fun updateOrder(orderCode: String, shippingAddress2: String, comment: String?, deliveryTime: Date?, includeSpoon: Boolean?, phone: String?): ApiResult<OrderUpdate>

    /** SetOrderShippingAddressMutation (locationpicker's updateCart(cartId, code) points here). */
    suspend fun setShippingAddress(orderCode: String, externalId: String): ApiResult<AddressDetails?>

    /** DriverLocationQuery (tracker's getDriverLocation points here). */
    suspend fun fetchDriverLocation(orderId: String): ApiResult<DriverLocation>

    /** RemoveItemFromOrderMutation. */
    suspend fun removeFromCart(orderCode: String, orderProductId: String): ApiResult<Order>

    /** AddDiscountToOrderMutation. */
    suspend fun applyCoupon(orderCode: String, code: String): ApiResult<Discount>

    /** RemoveDiscountFromOrderMutation. */
    suspend fun removeCoupon(orderCode: String, code: String): ApiResult<Discount>

    /** UpdateOrderUseCookieDoughMutation (shipping's setCookieDough points here). */
    suspend fun updateCookieDough(orderCode: String, useCookieDough: Boolean): ApiResult<Order>

    /** SubmitOrderExperienceMutation. */
    suspend fun postRating(rating: Int, comment: String, orderCode: String): ApiResult<Unit>

    /** CompleteOrderV2Mutation (13 positional arguments as the delivery checkout passes them). */
    suspend fun placeOrder(
        orderCode: String,
        comment: String?,
        paymentDetails: PaymentCredentialsDetails,
        otp: String,
        alertSenderPhone: Boolean,
        alertRecipientPhone: Boolean,
        subscriptionIds: List<String>,
        contact: AddressInfo,
        deliveryTime: Date?,
        giftRecipient: GiftRecipientContactDetails?,
        address2: String,
        includeSpoon: Boolean?,
        tip: Double,
    ): ApiResult<Boolean>

    /** The cart line stored on the device (Room), or null; no request. */
    suspend fun getCartLine(orderProductId: Int): CartLine?

    /** AddProductToOrderMutation (addOrderItem / addToCart / placeOrder(OrderItemInput) point here). */
    suspend fun addToOrder(input: OrderItemInput): ApiResult<Order>

    /** UpdateProductOrderMutation (CartViewModel's updateCart points here). */
    suspend fun updateOrder(input: OrderItemInput): ApiResult<Order>
}

package app.repository

import app.address.AddressInfo
import app.checkout.CreateCartInput
import app.checkout.Discount
import app.checkout.EventPropertiesInput
import app.checkout.GiftRecipientContactDetails
import app.checkout.OrderItemInput
import app.checkout.PaymentCredentialsDetails
import app.checkout.AddressDetails
import app.input.OrderProductInput
import app.order2.DriverLocation
import app.order2.Order
import app.order2.OrderUpdate
import app.result.ApiResult
import kotlinx.coroutines.flow.StateFlow
import java.util.Date

/**
 * DRAFT (not yet in the build: needs ModelMapper and its models). Names chosen from the callers;
 * the impl method each one is, and the operation it runs, are in the comments.
 */
interface CheckoutRepository {
    /** impl status: the code of the last placed order. */
    val orderCodeFlow: StateFlow<String>

    /** impl submitOrder: OrderEventMutation. */
    suspend fun logEvent(eventName: String, orderCode: String, eventProperties: EventPropertiesInput): ApiResult<Unit>

    /** impl fetchOrderSummary: OrderQuery (CartViewModel's getOrder points here). */
    suspend fun getCheckout(orderCode: String): ApiResult<Order>

    /** impl getCartDetails: OrderConfirmationQuery. */
    suspend fun fetchOrder(orderCode: String): ApiResult<Order>

    /** impl getReceipt: OrderTrackerQuery. */
    suspend fun getOrder(trackingId: String): ApiResult<Order>

    /** impl placeOrder: CreateCartMutation; returns the cart code. */
    suspend fun createCart(input: CreateCartInput): ApiResult<String>

    /** impl cancelOrder: UpdateOrderShippingMethodIdMutation. */
    suspend fun saveShippingMethod(orderCode: String, shippingMethodId: String): ApiResult<Unit>

    /** impl updateDeliveryDetails: UpdateOrderMutation. */
    suspend fun updateOrder(orderCode: String, shippingAddress2: String, comment: String?, deliveryTime: Date?, includeSpoon: Boolean?, phone: String?): ApiResult<OrderUpdate>

    /** impl getDeliveryOptions: SetOrderShippingAddressMutation (locationpicker's updateCart(cartId, code) points here). */
    suspend fun setShippingAddress(orderCode: String, externalId: String): ApiResult<AddressDetails?>

    /** impl getAddress: DriverLocationQuery (tracker's getDriverLocation points here). */
    suspend fun fetchDriverLocation(orderId: String): ApiResult<DriverLocation>

    /** impl addToCart: RemoveItemFromOrderMutation. */
    suspend fun removeFromCart(orderCode: String, orderProductId: String): ApiResult<Order>

    /** impl getDiscount: AddDiscountToOrderMutation. */
    suspend fun applyCoupon(orderCode: String, code: String): ApiResult<Discount>

    /** impl getPaymentHistory: RemoveDiscountFromOrderMutation. */
    suspend fun removeCoupon(orderCode: String, code: String): ApiResult<Discount>

    /** impl updateItemSelection: UpdateOrderUseCookieDoughMutation (shipping's setCookieDough points here). */
    suspend fun updateCookieDough(orderCode: String, useCookieDough: Boolean): ApiResult<Order>

    /** impl removeFromCart: SubmitOrderExperienceMutation. */
    suspend fun postRating(rating: Int, comment: String, orderCode: String): ApiResult<Unit>

    /** impl createOrder: CompleteOrderV2Mutation (13 positional arguments as both checkouts pass them). */
    suspend fun placeOrder(
        orderCode: String,
        address2: String,
        paymentDetails: PaymentCredentialsDetails,
        otp: String,
        alertSenderPhone: Boolean,
        alertRecipientPhone: Boolean,
        subscriptionIds: List<String>,
        contact: AddressInfo,
        deliveryTime: Date?,
        giftRecipient: GiftRecipientContactDetails?,
        comment: String?,
        includeSpoon: Boolean?,
        tip: Double,
    ): ApiResult<Boolean>

    /** impl applyCoupon: the stored cart line (local Room store, no request). */
    suspend fun getCartLine(orderProductId: Int): Any?

    /** impl loadOrder: AddProductToOrderMutation (addOrderItem / addToCart / placeOrder(OrderItemInput) point here). */
    suspend fun addToOrder(input: OrderItemInput): ApiResult<Order>

    /** impl loadOrderTotals: UpdateProductOrderMutation (CartViewModel's updateCart points here). */
    suspend fun updateOrder(input: OrderItemInput): ApiResult<Order>
}

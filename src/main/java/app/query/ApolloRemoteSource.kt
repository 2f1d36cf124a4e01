package app.query

import com.apollographql.apollo.api.Optional
import app.checkout.PaymentType
import com.apollographql.apollo.ApolloClient
import dagger.Lazy
import app.graphql.AddDiscountToOrderMutation
import app.graphql.AddProductToOrderMutation
import app.graphql.CompleteOrderV2Mutation
import app.graphql.CreateCartMutation
import app.graphql.DriverLocationQuery
import app.graphql.OrderConfirmationQuery
import app.graphql.OrderEventMutation
import app.graphql.OrderQuery
import app.graphql.OrderTrackerQuery
import app.graphql.RemoveDiscountFromOrderMutation
import app.graphql.RemoveItemFromOrderMutation
import app.graphql.SetOrderShippingAddressMutation
import app.graphql.SubmitOrderExperienceMutation
import app.graphql.UpdateOrderMutation
import app.graphql.UpdateOrderShippingMethodIdMutation
import app.graphql.UpdateOrderUseCookieDoughMutation
import app.graphql.UpdateProductOrderMutation
import app.input.AddressDetailsInput
import app.input.CartContactInput
import app.input.EventProperties
import app.input.GiftRecipientDetails
import app.input.OrderItemInput
import app.input.OrderParamsInput
import app.input.OrderProductInput
import app.input.PaymentCredential
import app.input.UpdateOrderInput
import java.util.Date

/**
 * Wraps one lazily created ApolloClient and turns each method's arguments into one generated
 * GraphQL operation. Each method runs that operation inside apiCall, so its return type is
 * whatever apiCall yields for that block. Because the client is a dagger Lazy, it is not built
 * until the first request, and every later get() returns that same instance. The class keeps no
 * other state, so its methods can be called in any order.
 */
class ApolloRemoteSource(private val apolloClient: Lazy<ApolloClient>) : BaseApiService() {

    /**
     * OrderProductInput goes to AddProductToOrderMutation unchanged, so the caller builds the
     * whole product payload, including any Optional fields inside it.
     */
    suspend fun addProductToOrder(orderCode: String, input: OrderProductInput) = apiCall {
        // The mutation is built with positional arguments, so the order here must follow the
        // generated constructor: orderCode first, then input.
        apolloClient.get().mutation(AddProductToOrderMutation(orderCode, input))
    }

    /**
     * Sends AddDiscountToOrderMutation. The same gift card code goes out
     * twice: once as the only discount code and again inside the gift card payment credential.
     */
    suspend fun addDiscountToOrder(orderCode: String, giftCardCode: String) = apiCall {
        // listOf never returns null, and OrderParamsInput and PaymentCredential are built right
        // here, so couponIds, orderParams and paymentCredential always end up present.
        // giftCardCode is a non-null String, so the credential is present too. The payment method
        // id is always PaymentType.GIFT_CARD.code, whatever the caller passes.
        apolloClient.get().mutation(
            AddDiscountToOrderMutation(
                orderCode = orderCode,
                couponIds = Optional.presentIfNotNull(listOf(giftCardCode)),
                orderParams = Optional.presentIfNotNull(
                    OrderParamsInput(
                        paymentCredential = Optional.presentIfNotNull(
                            PaymentCredential(
                                paymentMethodId = PaymentType.GIFT_CARD.code,
                                credential = Optional.presentIfNotNull(giftCardCode)
                            )
                        )
                    )
                )
            )
        )
    }

    /**
     * Sends RemoveDiscountFromOrderMutation with the same payload shape as addDiscountToOrder, so
     * the two calls differ only in which mutation they use.
     */
    suspend fun removeDiscountFromOrder(orderCode: String, giftCardCode: String) = apiCall {
        // This payload is written out separately from the one in addDiscountToOrder. A change to
        // the shape of one is not picked up by the other, so the two must be edited together to
        // keep them matching.
        apolloClient.get().mutation(
            RemoveDiscountFromOrderMutation(
                orderCode = orderCode,
                couponIds = Optional.presentIfNotNull(listOf(giftCardCode)),
                orderParams = Optional.presentIfNotNull(
                    OrderParamsInput(
                        paymentCredential = Optional.presentIfNotNull(
                            PaymentCredential(
                                paymentMethodId = PaymentType.GIFT_CARD.code,
                                credential = Optional.presentIfNotNull(giftCardCode)
                            )
                        )
                    )
                )
            )
        )
    }

    /**
     * Builds CompleteOrderV2Mutation.
     * contact is the only field passed without an Optional wrapper.
     */
    suspend fun completeOrder(
        orderCode: String,
        address2: String,
        paymentCredential: PaymentCredential,
        otp: String,
        alertSenderPhone: Boolean,
        alertRecipientPhone: Boolean,
        subscriptionIds: List<String>,
        contact: CartContactInput,
        deliveryTime: Date?,
        giftRecipient: GiftRecipientDetails?,
        comment: String?,
        includeSpoon: Boolean?,
        tip: Double,
    ) = apiCall {
        // presentIfNotNull leaves the nullable arguments (giftRecipient, comment,
        // includeSpoon) absent when they are null. The non-null arguments are always sent,
        // including an empty subscriptionIds list and a zero tip.
        apolloClient.get().mutation(
            CompleteOrderV2Mutation(
                orderCode = orderCode,
                address2 = Optional.presentIfNotNull(address2),
                paymentCredential = Optional.presentIfNotNull(paymentCredential),
                orderOtp = Optional.presentIfNotNull(otp),
                alertSenderPhone = Optional.presentIfNotNull(alertSenderPhone),
                alertRecipientPhone = Optional.presentIfNotNull(alertRecipientPhone),
                subscriptionIds = Optional.presentIfNotNull(subscriptionIds),
                deliveryTime = Optional.presentIfNotNull(deliveryTime),
                contact = contact,
                recipient = Optional.presentIfNotNull(giftRecipient),
                comment = Optional.presentIfNotNull(comment),
                tip = Optional.presentIfNotNull(tip),
                includeSpoon = Optional.presentIfNotNull(includeSpoon),
            )
        )
    }

    /**
     * Creates a cart with CreateCartMutation for the store, order type and shipping method.
     */
    suspend fun createCart(
        storeId: String,
        orderTypeId: Int,
        shippingMethod: String,
        address: Optional<AddressDetailsInput?>
    ) = apiCall {
        // address is passed through as given, so the caller decides whether address
        // is present or absent.
        apolloClient.get().mutation(
            CreateCartMutation(
                storeId = storeId,
                orderTypeId = orderTypeId,
                shippingMethod = shippingMethod,
                address = address
            )
        )
    }

    /**
     * Runs DriverLocationQuery. orderCode is sent as
     * orderId.
     */
    suspend fun fetchDriverLocation(orderCode: String) = apiCall {
        // This runs through query() rather than mutation(). Only the order code is sent; nothing
        // about the driver comes from the caller.
        apolloClient.get().query(DriverLocationQuery(orderId = orderCode))
    }

    /**
     * Sends SubmitOrderExperienceMutation. rating becomes storeExperience and comment becomes
     * note.
     */
    suspend fun submitOrderExperience(
        rating: Int,
        comment: String,
        orderCode: String
    ) = apiCall {
        // rating, comment and orderCode go to the mutation constructor under those same names and
        // without Optional wrappers, so all three are always sent.
        apolloClient.get().mutation(
            SubmitOrderExperienceMutation(
                rating = rating,
                comment = comment,
                orderCode = orderCode
            )
        )
    }

    /**
     * Sends UpdateOrderMutation with the caller's UpdateOrderInput as data. Nothing is wrapped or
     * filtered here, so which fields are present or absent is decided entirely by how the caller
     * built the input.
     */
    suspend fun updateOrder(
        orderCode: String,
        input: UpdateOrderInput
    ) = apiCall {
        // input is passed as data unchanged, and orderCode says which order it applies to.
        apolloClient.get().mutation(
            UpdateOrderMutation(
                orderCode = orderCode,
                data = input
            )
        )
    }

    /**
     * Records an event against an order with OrderEventMutation. eventLabel is sent as eventName
     * and eventPayload as eventProperties.
     */
    suspend fun logOrderEvent(
        orderCode: String,
        eventLabel: String,
        eventPayload: EventProperties
    ) = apiCall {
        // All three values are required constructor arguments, so they are always sent. The event
        // properties object goes out exactly as the caller built it.
        apolloClient.get().mutation(
            OrderEventMutation(
                orderCode = orderCode,
                eventName = eventLabel,
                eventProperties = eventPayload
            )
        )
    }

    /**
     * Sends RemoveItemFromOrderMutation for the order code. orderProductIds is
     * passed through as given.
     */
    suspend fun removeItemFromOrder(
        orderCode: String,
        orderProductIds: List<String>
    ) = apiCall {
        // The list is sent as data with no Optional wrapper. An empty list is therefore still sent
        // as an empty list, not left out.
        apolloClient.get().mutation(
            RemoveItemFromOrderMutation(
                orderCode = orderCode,
                data = orderProductIds
            )
        )
    }

    /**
     * Sends SetOrderShippingAddressMutation for the order code.
     */
    suspend fun setOrderShippingAddress(
        orderCode: String,
        externalId: String
    ) = apiCall {
        // Only an identifier is sent as shippingAddressExternalId, not address fields. The address
        // it names must already be known under that id.
        apolloClient.get().mutation(
            SetOrderShippingAddressMutation(
                orderCode = orderCode,
                shippingAddressExternalId = externalId
            )
        )
    }

    /**
     * Sends UpdateOrderShippingMethodIdMutation, with shippingMethodId passed through.
     */
    suspend fun updateOrderShippingMethod(
        orderCode: String,
        shippingMethodId: String
    ) = apiCall {
        // shippingMethodId is a required argument here, so there is no way to clear the method
        // through this call.
        apolloClient.get().mutation(
            UpdateOrderShippingMethodIdMutation(
                orderCode = orderCode,
                shippingMethodId = shippingMethodId
            )
        )
    }

    /**
     * Runs OrderTrackerQuery for one order.
     */
    suspend fun fetchOrderTracker(orderCode: String) = apiCall {
        // orderCode is sent as trackingID. Callers pass the order code here, not any separate
        // tracking number.
        apolloClient.get().query(OrderTrackerQuery(trackingID = orderCode))
    }

    /**
     * Sends UpdateOrderUseCookieDoughMutation, which sets useCookieDough to the given value.
     */
    suspend fun updateOrderUseCookieDough(
        orderCode: String,
        useCookieDough: Boolean
    ) = apiCall {
        // useCookieDough is a plain Boolean argument with no Optional, so false is sent explicitly
        // rather than left out.
        apolloClient.get().mutation(
            UpdateOrderUseCookieDoughMutation(
                orderCode = orderCode,
                useCookieDough = useCookieDough
            )
        )
    }

    /**
     * Sends UpdateProductOrderMutation. The orderItem argument is an OrderItemInput and is
     * sent as data.
     */
    suspend fun updateProductOrder(
        orderCode: String,
        orderItem: OrderItemInput
    ) = apiCall {
        // orderItem is passed through unchanged as data, so any partial-update behavior depends on
        // how the caller filled in OrderItemInput.
        apolloClient.get().mutation(
            UpdateProductOrderMutation(
                orderCode = orderCode,
                data = orderItem
            )
        )
    }

    /**
     * Runs OrderConfirmationQuery. It takes the same single orderCode argument as fetchOrder and
     * differs only in which query it runs.
     */
    suspend fun fetchOrderConfirmation(orderCode: String) = apiCall {
        // Unlike fetchDriverLocation and fetchOrderTracker, the code keeps its own name,
        // orderCode, in this query.
        apolloClient.get().query(OrderConfirmationQuery(orderCode = orderCode))
    }

    /**
     * Runs OrderQuery with the order code as its only variable.
     */
    suspend fun fetchOrder(orderCode: String) = apiCall {
        // Uses query() like the other fetch methods, so a read here does not change the order on
        // the server.
        apolloClient.get().query(OrderQuery(orderCode = orderCode))
    }

}

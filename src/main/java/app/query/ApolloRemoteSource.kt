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
 * Remote GraphQL calls for orders. The client is resolved through Lazy on each call, so it is not
 * built until the first request; every call goes through apiCall from BaseApiService.
 */
class ApolloRemoteSource(private val apolloClient: Lazy<ApolloClient>) : BaseApiService() {

    suspend fun applyPromo(orderCode: String, input: OrderProductInput) = apiCall {
        apolloClient.get().mutation(AddProductToOrderMutation(orderCode, input))
    }

    /**
     * Despite the name, this sends AddDiscountToOrderMutation. The same gift card code goes out
     * twice: once as the only discount code and again inside the gift card payment credential.
     */
    suspend fun createGiftCardOrder(orderCode: String, giftCardCode: String) = apiCall {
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
     * Sends RemoveDiscountFromOrderMutation with the same payload shape as createGiftCardOrder, so
     * the two calls differ only in which mutation they use.
     */
    suspend fun redeemGiftCard(orderCode: String, giftCardCode: String) = apiCall {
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
     * Builds CompleteOrderV2Mutation. The street argument is sent as address2.
     * shippingAddress is the only field passed without an Optional wrapper.
     */
    suspend fun saveListing(
        orderCode: String,
        street: String,
        paymentCredential: PaymentCredential,
        otp: String,
        shareSenderPhoneNumberMessage: Boolean,
        shareRecipientPhoneNumberMessage: Boolean,
        subscriptionIds: List<String>,
        shippingAddress: CartContactInput,
        deliveryTime: Date?,
        giftRecipient: GiftRecipientDetails?,
        cookieMessage: String?,
        excludeUtensils: Boolean?,
        tipAmount: Double,
    ) = apiCall {
        // presentIfNotNull leaves the nullable arguments (giftRecipient, cookieMessage,
        // excludeUtensils) absent when they are null. The non-null arguments are always sent,
        // including an empty subscriptionIds list and a zero tipAmount.
        apolloClient.get().mutation(
            CompleteOrderV2Mutation(
                orderCode = orderCode,
                address2 = Optional.presentIfNotNull(street),
                paymentCredential = Optional.presentIfNotNull(paymentCredential),
                orderOtp = Optional.presentIfNotNull(otp),
                alertSenderPhone = Optional.presentIfNotNull(shareSenderPhoneNumberMessage),
                alertRecipientPhone = Optional.presentIfNotNull(shareRecipientPhoneNumberMessage),
                subscriptionIds = Optional.presentIfNotNull(subscriptionIds),
                deliveryTime = Optional.presentIfNotNull(deliveryTime),
                contact = shippingAddress,
                recipient = Optional.presentIfNotNull(giftRecipient),
                comment = Optional.presentIfNotNull(cookieMessage),
                tip = Optional.presentIfNotNull(tipAmount),
                includeSpoon = Optional.presentIfNotNull(excludeUtensils),
            )
        )
    }

    /**
     * Creates a cart with CreateCartMutation for the store, order type and shipping method.
     */
    suspend fun addLineItem(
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
     * Despite the name, this runs DriverLocationQuery and deletes nothing. orderCode is sent as
     * orderId.
     */
    suspend fun deleteCart(orderCode: String) = apiCall {
        apolloClient.get().query(DriverLocationQuery(orderId = orderCode))
    }

    /**
     * Sends SubmitOrderExperienceMutation. displayId becomes storeExperience and message becomes
     * note.
     */
    suspend fun setQuantity(
        displayId: Int,
        message: String,
        orderCode: String
    ) = apiCall {
        apolloClient.get().mutation(
            SubmitOrderExperienceMutation(
                rating = displayId,
                comment = message,
                orderCode = orderCode
            )
        )
    }

    /**
     * Sends UpdateOrderMutation with the caller's UpdateOrderInput unchanged.
     */
    suspend fun setPreferences(
        id: String,
        input: UpdateOrderInput
    ) = apiCall {
        apolloClient.get().mutation(
            UpdateOrderMutation(
                orderCode = id,
                data = input
            )
        )
    }

    /**
     * Sends OrderEventMutation, which records an order event under eventLabel with eventPayload.
     */
    suspend fun updateProfile(
        orderCode: String,
        eventLabel: String,
        eventPayload: EventProperties
    ) = apiCall {
        apolloClient.get().mutation(
            OrderEventMutation(
                orderCode = orderCode,
                eventName = eventLabel,
                eventProperties = eventPayload
            )
        )
    }

    /**
     * Sends RemoveItemFromOrderMutation, with clientId used as the order code. favoriteIds is
     * passed through as given.
     */
    suspend fun syncFavorites(
        clientId: String,
        favoriteIds: List<String>
    ) = apiCall {
        apolloClient.get().mutation(
            RemoveItemFromOrderMutation(
                orderCode = clientId,
                data = favoriteIds
            )
        )
    }

    /**
     * Sends SetOrderShippingAddressMutation, with clientId used as the order code.
     */
    suspend fun login(
        clientId: String,
        externalId: String
    ) = apiCall {
        apolloClient.get().mutation(
            SetOrderShippingAddressMutation(
                orderCode = clientId,
                shippingAddressExternalId = externalId
            )
        )
    }

    /**
     * Sends UpdateOrderShippingMethodIdMutation, with externalId passed through.
     */
    suspend fun checkPromo(
        orderCode: String,
        externalId: String
    ) = apiCall {
        apolloClient.get().mutation(
            UpdateOrderShippingMethodIdMutation(
                orderCode = orderCode,
                shippingMethodId = externalId
            )
        )
    }

    /**
     * Runs OrderTrackerQuery for the order.
     */
    suspend fun fetchBalance(orderCode: String) = apiCall {
        apolloClient.get().query(OrderTrackerQuery(trackingID = orderCode))
    }

    /**
     * Sends UpdateOrderUseCookieDoughMutation, which sets useCookieDough to enable.
     */
    suspend fun setNotifications(
        id: String,
        enable: Boolean
    ) = apiCall {
        apolloClient.get().mutation(
            UpdateOrderUseCookieDoughMutation(
                orderCode = id,
                useCookieDough = enable
            )
        )
    }

    /**
     * Sends UpdateProductOrderMutation. The shippingMethodId argument is an OrderItemInput and is
     * sent as data.
     */
    suspend fun updateShipping(
        orderCode: String,
        shippingMethodId: OrderItemInput
    ) = apiCall {
        apolloClient.get().mutation(
            UpdateProductOrderMutation(
                orderCode = orderCode,
                data = shippingMethodId
            )
        )
    }

    /**
     * Runs OrderConfirmationQuery for the order.
     */
    suspend fun fetchOrder(orderCode: String) = apiCall {
        apolloClient.get().query(OrderConfirmationQuery(orderCode = orderCode))
    }

    /**
     * Runs OrderQuery for the order.
     */
    suspend fun fetchProfile(orderCode: String) = apiCall {
        apolloClient.get().query(OrderQuery(orderCode = orderCode))
    }

}

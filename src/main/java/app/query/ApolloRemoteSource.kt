package app.query

import com.apollographql.apollo.api.Optional
import app.checkout.PaymentType
import app.client.ApolloClient
import app.di.Lazy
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
                discountCodes = Optional.presentIfNotNull(listOf(giftCardCode)),
                input = Optional.presentIfNotNull(
                    OrderParamsInput(
                        paymentCredential = Optional.presentIfNotNull(
                            PaymentCredential(
                                paymentTypeId = PaymentType.GIFT_CARD.id(),
                                giftCardCode = Optional.presentIfNotNull(giftCardCode)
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
                discountCodes = Optional.presentIfNotNull(listOf(giftCardCode)),
                input = Optional.presentIfNotNull(
                    OrderParamsInput(
                        paymentCredential = Optional.presentIfNotNull(
                            PaymentCredential(
                                paymentTypeId = PaymentType.GIFT_CARD.id(),
                                giftCardCode = Optional.presentIfNotNull(giftCardCode)
                            )
                        )
                    )
                )
            )
        )
    }

    /**
     * Builds CompleteOrderV2Mutation. The street argument is sent as punchoutMerchant.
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
        deliveryTime: Date,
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
                punchoutMerchant = Optional.presentIfNotNull(street),
                paymentCredential = Optional.presentIfNotNull(paymentCredential),
                otp = Optional.presentIfNotNull(otp),
                shareSenderPhoneNumberMessage = Optional.presentIfNotNull(shareSenderPhoneNumberMessage),
                shareRecipientPhoneNumberMessage = Optional.presentIfNotNull(shareRecipientPhoneNumberMessage),
                subscriptionIds = Optional.presentIfNotNull(subscriptionIds),
                deliveryTime = Optional.presentIfNotNull(deliveryTime),
                shippingAddress = shippingAddress,
                giftRecipient = Optional.presentIfNotNull(giftRecipient),
                cookieMessage = Optional.presentIfNotNull(cookieMessage),
                tipAmount = Optional.presentIfNotNull(tipAmount),
                excludeUtensils = Optional.presentIfNotNull(excludeUtensils),
            )
        )
    }

    /**
     * Creates a cart with CreateCartMutation. quantity is sent as a String.
     */
    suspend fun addLineItem(
        storeId: String,
        productId: Int,
        quantity: String,
        replacementIds: Optional<List<String>>
    ) = apiCall {
        // replacementIds is passed through as given, so the caller decides whether replaceProducts
        // is present or absent.
        apolloClient.get().mutation(
            CreateCartMutation(
                storeId = storeId,
                productId = productId,
                quantity = quantity,
                replaceProducts = replacementIds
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
                storeExperience = displayId,
                note = message,
                code = orderCode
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
                id = id,
                input = input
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
                eventLabel = eventLabel,
                eventPayload = eventPayload
            )
        )
    }

    /**
     * Sends RemoveItemFromOrderMutation, with clientId used as the order code. favoriteIds may
     * contain null entries and is passed through as given.
     */
    suspend fun syncFavorites(
        clientId: String,
        favoriteIds: List<Int?>
    ) = apiCall {
        apolloClient.get().mutation(
            RemoveItemFromOrderMutation(
                orderCode = clientId,
                favoriteIds = favoriteIds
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
                externalId = externalId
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
                externalId = externalId
            )
        )
    }

    /**
     * Runs OrderTrackerQuery for the order.
     */
    suspend fun fetchBalance(orderCode: String) = apiCall {
        apolloClient.get().query(OrderTrackerQuery(orderCode = orderCode))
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
                id = id,
                useCookieDough = enable
            )
        )
    }

    /**
     * Sends UpdateProductOrderMutation. The shippingMethodId argument is an OrderItemInput and is
     * sent as item.
     */
    suspend fun updateShipping(
        orderCode: String,
        shippingMethodId: OrderItemInput
    ) = apiCall {
        apolloClient.get().mutation(
            UpdateProductOrderMutation(
                orderCode = orderCode,
                item = shippingMethodId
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

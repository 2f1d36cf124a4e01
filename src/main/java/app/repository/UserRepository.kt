package app.repository

import app.customer.CustomerCard as Card
import app.checkout.CustomerSubscription
import app.checkout.School
import app.checkout.UserUpdateRequest
import app.order2.Order
import app.order2.PagedOrders
import app.product.Product
import profile.RecentAddress
import app.result.ApiResult
import profile.UserProfile

/**
 * The signed-in customer's profile, cards, subscriptions, addresses and orders, plus the device
 * and app-version calls made at start.
 */
interface UserRepository {
    /** MeQuery. */
    suspend fun getUserProfile(): ApiResult<UserProfile>

    /** UpdateCustomerMutation. */
    suspend fun updateUser(user: UserUpdateRequest): ApiResult<Unit>

    /** SchoolsQuery. */
    suspend fun getSchools(): ApiResult<List<School>>

    /** CustomerSubscriptionsQuery; an empty list asks for every type. */
    suspend fun getCustomerSubscriptions(subscriptionTypeIds: List<Int> = emptyList()): ApiResult<List<CustomerSubscription>>

    /** ToggleSubscriptionMutation. */
    suspend fun toggleSubscription(subscriptionId: Int, enabled: Boolean): ApiResult<Boolean>

    /** CardsQuery: the customer's saved cards. */
    suspend fun getCustomerCards(): ApiResult<List<Card>>

    /** RemoveCustomerCardMutation. */
    suspend fun removeCustomerCard(id: String): ApiResult<Boolean>

    /** RecentAddressesQuery. */
    suspend fun loadAddresses(): ApiResult<List<RecentAddress>>

    /** ActiveOrdersQuery: delivery and pickup orders only. */
    suspend fun fetchActiveOrders(): ApiResult<List<Order>>

    /** CompletedOrdersQuery, one page. */
    suspend fun fetchCompletedOrders(limit: Int, offset: Int): ApiResult<PagedOrders>

    /** RecentOrderQuery: the most recent order, or Success(null). */
    suspend fun fetchMostRecentOrder(): ApiResult<Order?>

    /** OrderAgainProductsQuery. */
    suspend fun fetchOrderAgainProducts(): ApiResult<List<Product>>

    /** SaveDeviceIdMutation; on success the device id is stored. */
    suspend fun updateDevice(deviceId: String, appVersion: String): ApiResult<Boolean>

    /** AppVersionDataQuery: the update status code for this app version. */
    suspend fun checkForUpdate(appVersion: String): ApiResult<Int>
}

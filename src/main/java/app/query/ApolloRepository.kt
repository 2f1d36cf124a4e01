/*
 * Wraps a lazily created Apollo GraphQL client in suspend functions, one per query or mutation.
 * Each function builds its operation, executes it and hands the response to ApiResultMapper.map,
 * so callers receive the mapped result rather than a raw Apollo response. Dagger's Lazy creates
 * the client on the first get() and reuses that instance afterwards, so no client exists until the
 * first request. The functions keep no state between calls and need no particular call order.
 */
package app.query

import app.graphql.AppVersionDataQuery
import app.graphql.ActiveOrdersQuery
import app.graphql.CardsQuery
import app.graphql.CompletedOrdersQuery
import app.graphql.CurrentLocationCoordinatesQuery
import app.graphql.CustomerSubscriptionsQuery
import app.graphql.MeQuery
import app.graphql.OrderAgainProductsQuery
import app.graphql.RecentAddressesQuery
import app.graphql.RecentOrderQuery
import app.graphql.RemoveCustomerCardMutation
import app.graphql.SaveDeviceIdMutation
import app.graphql.SchoolsQuery
import app.graphql.ToggleSubscriptionMutation
import app.graphql.UpdateCustomerMutation
import app.input.PaginationInput
import app.input.UpdateCustomerInput
import app.network2.ApiResultMapper
import com.apollographql.apollo.ApolloClient
import dagger.Lazy
import com.apollographql.apollo.api.Optional
/**
 * Only the Lazy client is held, so every function here shares that one client and nothing else.
 */
class ApolloRepository(
    private val apolloClient: Lazy<ApolloClient>,
) : BaseApiService() {

    /**
     * The platform id is fixed at 2 for every lookup; only the version varies.
     */
    suspend fun fetchAppVersionData(version: String) =
        apolloClient.get().query(AppVersionDataQuery(platformId = 2, version = version)).execute().let(
            ApiResultMapper::map
        )

    /**
     * This query and the other argument-free ones below differ only in which operation they send;
     * all results go through the same mapper.
     */
    suspend fun fetchCurrentLocationCoordinates() =
        apolloClient.get().query(CurrentLocationCoordinatesQuery()).execute().let(
            ApiResultMapper::map
        )

    // An empty list is passed on as no value at all
    suspend fun fetchCustomerSubscriptions(subscriptionTypeIds: List<Int>) =
        apolloClient.get()
            .query(CustomerSubscriptionsQuery(subscriptionTypeIds = Optional.presentIfNotNull(subscriptionTypeIds.takeIf { it.isNotEmpty() })))
            .execute().let(
                ApiResultMapper::map
            )

    suspend fun fetchActiveOrders() =
        apolloClient.get().query(ActiveOrdersQuery()).execute().let(ApiResultMapper::map)

    /**
     * Because limit and offset are non-null Ints, presentIfNotNull always yields Present, so both
     * values and the pagination object are always sent. For example, limit = 10 and offset = 20
     * send exactly those two numbers.
     */
    suspend fun fetchCompletedOrders(limit: Int, offset: Int) =
        apolloClient.get()
            .query(CompletedOrdersQuery(pagination = Optional.presentIfNotNull(PaginationInput(limit = Optional.presentIfNotNull(limit), offset = Optional.presentIfNotNull(offset)))))
            .execute().let(
                ApiResultMapper::map
            )

    suspend fun fetchCards() =
        apolloClient.get().query(CardsQuery()).execute().let(ApiResultMapper::map)

    suspend fun fetchMe() =
        apolloClient.get().query(MeQuery()).execute().let(ApiResultMapper::map)

    suspend fun fetchOrderAgainProducts() =
        apolloClient.get().query(OrderAgainProductsQuery()).execute().let(
            ApiResultMapper::map
        )

    suspend fun fetchRecentAddresses() =
        apolloClient.get().query(RecentAddressesQuery()).execute().let(ApiResultMapper::map)

    suspend fun fetchSchools() =
        apolloClient.get().query(SchoolsQuery()).execute().let(ApiResultMapper::map)

    suspend fun fetchRecentOrder() =
        apolloClient.get().query(RecentOrderQuery()).execute().let(ApiResultMapper::map)

    /**
     * This runs a mutation and removes the card with the given id.
     */
    suspend fun removeCustomerCard(id: String) =
        apolloClient.get().mutation(RemoveCustomerCardMutation(cardId = id)).execute().let(
            ApiResultMapper::map
        )

    /**
     * The device id and app version are sent as given.
     */
    suspend fun saveDeviceId(appDeviceIdentifier: String, appVersion: String) =
        apolloClient.get().mutation(SaveDeviceIdMutation(deviceID = appDeviceIdentifier, appVersion = appVersion)).execute().let(
            ApiResultMapper::map
        )

    /**
     * The two arguments are passed by position, so their meaning depends on the parameter order of
     * the ToggleSubscriptionMutation constructor.
     */
    suspend fun toggleSubscription(subscriptionId: Int, enabled: Boolean) =
        apolloClient.get()
            .mutation(ToggleSubscriptionMutation(subscriptionId, enabled))
            .execute().let(ApiResultMapper::map)

    /**
     * The id and input are passed through unchanged; nothing here checks them before the mutation
     * runs.
     */
    suspend fun updateCustomer(id: String, input: UpdateCustomerInput) =
        apolloClient.get().mutation(UpdateCustomerMutation(id = id, updateCustomerInput = input)).execute()
            .let(ApiResultMapper::map)
}

/*
 * Gathers the GraphQL-to-model conversions into one object whose names the repository calls. Each
 * method only forwards its query result to one extension converter and returns that converter's
 * model unchanged, so null handling and defaults come from the extension, not from here.
 */
package api.mapping

import app.checkout.CustomerSubscription
import app.checkout.School
import app.customer.CustomerCard
import app.graphql.ActiveOrdersQuery
import app.graphql.CardsQuery
import app.graphql.CompletedOrdersQuery
import app.graphql.CustomerSubscriptionsQuery
import app.graphql.MeQuery
import app.graphql.OrderAgainProductsQuery
import app.graphql.RecentAddressesQuery
import app.graphql.RecentOrderQuery
import app.graphql.SchoolsQuery
import app.order2.Order
import app.product.Product
import profile.RecentAddress
import profile.UserProfile

/** The converters of DtoMapper.kt and UserDtoMapper.kt under the names UserRepositoryImpl calls. */
object DtoMapper {
    /**
     * Throws when the query returned no id, because convertUserProfile asserts the id with !!.
     */
    fun toUserProfile(me: MeQuery.Me): UserProfile = me.convertUserProfile()
    /**
     * The result is checked when the customer already has an identifier or the default value
     * parses as true.
     */
    fun toCustomerSubscription(subscription: CustomerSubscriptionsQuery.CustomerSubscription): CustomerSubscription =
        subscription.convertCustomerSubscription()
    fun toSchool(school: SchoolsQuery.School): School = school.convertSchool()
    /**
     * The card's store comes back carrying only its name.
     */
    fun toCard(card: CardsQuery.CustomerCard): CustomerCard = card.convertCustomerCard()
    fun toPhoto(address: RecentAddressesQuery.RecentAddress): RecentAddress = address.convertRecentAddress()
    fun toFinishedOrder(order: CompletedOrdersQuery.Order): Order = order.convertCompletedOrder()
    fun toActiveOrder(order: ActiveOrdersQuery.Order): Order = order.convertActiveOrder()
    fun toOrder(order: RecentOrderQuery.Order): Order = order.convertRecentOrder()
    fun toPromoProduct(product: OrderAgainProductsQuery.OrderAgainPromoProduct): Product = product.convertOrderAgainProduct()
}

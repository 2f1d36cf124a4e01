/*
 * Turns loyalty query results into domain models one to one: the summary, the profile, the
 * metrics, the redeemable levels with their items, and the deals. Levels call toLoyaltyRedeemable
 * for each non-null item, and both items and deals build the same reduced Product carrying only
 * id, title, small image, assortment flag and option ids. Nothing is cached or shared between
 * calls.
 */
package api.mapping

import app.graphql.LoyaltyDealsQuery
import app.graphql.LoyaltyMetricsQuery
import app.graphql.LoyaltyProfileQuery
import app.graphql.LoyaltyQuery
import app.graphql.LoyaltyRedeemablesQuery
import app.product.Product
import app.product.ProductOption
import loyalty.Loyalty
import loyalty.LoyaltyDeal
import loyalty.LoyaltyLevel
import loyalty.LoyaltyMetric
import loyalty.LoyaltyProfile
import loyalty.LoyaltyRedeemable

/**
 * Loyalty mappers for LoyaltyRepositoryImpl. Missing texts become empty strings, missing points 0
 * and a missing product an empty Product.
 */
object LoyaltyMapper {

    /**
     * Copies every field straight across with no defaults, so each value's nullability is whatever
     * the query declares.
     */
    fun toLoyalty(loyalty: LoyaltyQuery.Loyalty): Loyalty =
        Loyalty(
            id = loyalty.id,
            points = loyalty.points,
            rewards = loyalty.rewards,
            pointsUntilNextReward = loyalty.pointsUntilNextReward,
            nextReward = loyalty.nextReward,
            referralCode = loyalty.referralCode,
        )

    /**
     * Keeps only the points and the QR code text.
     */
    fun toLoyaltyProfile(profile: LoyaltyProfileQuery.LoyaltyProfile): LoyaltyProfile =
        LoyaltyProfile(points = profile.points, qrCode = profile.qrCode)

    /**
     * Each missing text becomes empty, so a metric always holds three non-null strings.
     */
    fun toLoyaltyMetric(metric: LoyaltyMetricsQuery.LoyaltyMetric): LoyaltyMetric =
        LoyaltyMetric(type = metric.type.orEmpty(), title = metric.title.orEmpty(), value = metric.value.orEmpty())

    /** A level is one redeemable: its points are the threshold; unlocked and subTitle are set later. */
    fun toLoyaltyLevel(redeemable: LoyaltyRedeemablesQuery.LoyaltyRedeemable): LoyaltyLevel =
        LoyaltyLevel(
            id = redeemable.id,
            title = redeemable.title,
            points = redeemable.points,
            items = redeemable.items?.filterNotNull()?.map(::toLoyaltyRedeemable).orEmpty(),
        )

    /**
     * Missing points read as 0 and amount is copied without a default; a null item title or
     * description becomes an empty string.
     */
    fun toLoyaltyRedeemable(item: LoyaltyRedeemablesQuery.Item): LoyaltyRedeemable =
        LoyaltyRedeemable(
            id = item.id,
            type = item.type,
            points = item.points ?: 0,
            amount = item.amount,
            product = item.product?.let {
                // Null option entries are dropped and a missing options list gives an empty list;
                // each kept option carries only its id.
                Product(
                    id = it.id,
                    title = it.title,
                    productImageSmall = it.productImageSmall,
                    hasAssortments = it.hasAssortments,
                    options = it.options?.mapNotNull { option -> option?.let { o -> ProductOption(id = o.id) } }.orEmpty(),
                )
            } ?: Product(),
            title = item.title.orEmpty(),
            description = item.description.orEmpty(),
        )

    /**
     * Same rules as toLoyaltyRedeemable, plus expiredAt copied unchanged.
     */
    fun toLoyaltyDeal(deal: LoyaltyDealsQuery.LoyaltyDeal): LoyaltyDeal =
        LoyaltyDeal(
            id = deal.id,
            type = deal.type,
            points = deal.points ?: 0,
            amount = deal.amount,
            product = deal.product?.let {
                // Built exactly like the redeemable's product; a null product becomes Product()
                // with its own defaults.
                Product(
                    id = it.id,
                    title = it.title,
                    productImageSmall = it.productImageSmall,
                    hasAssortments = it.hasAssortments,
                    options = it.options?.mapNotNull { option -> option?.let { o -> ProductOption(id = o.id) } }.orEmpty(),
                )
            } ?: Product(),
            title = deal.title.orEmpty(),
            description = deal.description.orEmpty(),
            expiredAt = deal.expiredAt,
        )
}

/*
 * Turns the shipping options from PairFetcher.fetchShippingOptions into ShippingMethod models and
 * passes errors through unchanged.
 */
package app.repository

import app.checkout.ShippingMethod
import app.query.PairFetcher
import app.result.ApiResult

class ShippingRepositoryImpl(
    private val shippingRemoteDataSource: PairFetcher,
) : ShippingRepository {

    /** Each option becomes a method titled by its class, with its cost and delivery date; none selected. */
    override suspend fun getShippingMethods(zipCode: String, orderCode: String): ApiResult<List<ShippingMethod>> {
        // shippingOptions is mapped directly, without null filtering, and the response order is
        // kept.
        return when (val result = shippingRemoteDataSource.fetchShippingOptions(zipCode, orderCode)) {
            is ApiResult.Success -> ApiResult.Success(
                result.data.shippingOptions.map {
                    // The option's class field becomes the title; it is written in backticks
                    // because class is a Kotlin keyword.
                    ShippingMethod(
                        id = it.shippingMethodId,
                        title = it.`class`,
                        price = it.cost,
                        deliveryDate = it.deliveryDate,
                    )
                }
            )
            is ApiResult.Error -> result
        }
    }
}

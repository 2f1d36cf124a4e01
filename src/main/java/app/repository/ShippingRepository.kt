/*
 * Looks up the shipping options for a zip code and an order code, returned in ApiResult.
 */
package app.repository

import app.checkout.ShippingMethod
import app.result.ApiResult

interface ShippingRepository {
    /** The shipping options for a zip code and order (ShippingOptionsQuery). */
    suspend fun getShippingMethods(zipCode: String, orderCode: String): ApiResult<List<ShippingMethod>>
}

/*
 * Fetches a product or its presets through the lazily obtained Apollo client. Each query runs
 * inside the inherited apiCall, whose result is matched as ApiResult Success or Error. Success
 * data is mapped to domain models with the api.mapping extensions, and an Error is returned as it
 * came.
 */
package app.repository

import api.mapping.toProduct
import api.mapping.toProductPreset
import app.graphql.ProductPresetsQuery
import app.graphql.ProductQuery
import app.product.Product
import app.product.ProductPreset
import app.query.BaseApiService
import app.query.LazyApolloClient
import app.result.ApiResult
import com.apollographql.apollo.api.Optional

class ProductRepositoryImpl(
    private val apolloClient: LazyApolloClient,
) : BaseApiService(), ProductRepository {

    /**
     * presentIfNotNull turns a null redeemableId into Optional.Absent, so the field is left out of
     * the query rather than sent as null.
     */
    override suspend fun getProduct(productId: String, redeemableId: String?): ApiResult<Product> {
        val result = apiCall {
            apolloClient.get().query(
                ProductQuery(id = productId, redeemableId = Optional.presentIfNotNull(redeemableId))
            )
        }
        // A Success whose product is null is turned into an Error. Because of this, callers never
        // receive a Success without a Product.
        return when (result) {
            is ApiResult.Success -> result.data.product?.let { ApiResult.Success(it.toProduct()) }
                ?: ApiResult.Error(message = "Product not found")
            is ApiResult.Error -> result
        }
    }

    /** Null presets are skipped; a missing list is empty. */
    override suspend fun fetchProductOptions(productId: Int, storeId: Int): ApiResult<List<ProductPreset>> {
        val result = apiCall {
            // storeId uses Optional.present, so it is always sent.
            apolloClient.get().query(
                ProductPresetsQuery(productId = productId, storeId = Optional.present(storeId))
            )
        }
        // Order of the presets follows the response.
        return when (result) {
            is ApiResult.Success -> ApiResult.Success(result.data.presets.orEmpty().mapNotNull { it?.toProductPreset() })
            is ApiResult.Error -> result
        }
    }
}

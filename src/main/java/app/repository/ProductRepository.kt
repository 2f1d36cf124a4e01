package app.repository

import app.product.Product
import app.product.ProductPreset
import app.result.ApiResult

/** Products for the product screens (ProductRepositoryImpl). */
interface ProductRepository {
    /**
     * ProductQuery: the product with its option groups. With [redeemableId] the server prices it as
     * that loyalty redeemable. A product the server does not find is an Error.
     */
    suspend fun getProduct(productId: String, redeemableId: String?): ApiResult<Product>

    /** ProductPresetsQuery: the ready-made selections for the product at the store. */
    suspend fun fetchProductOptions(productId: Int, storeId: Int): ApiResult<List<ProductPreset>>
}

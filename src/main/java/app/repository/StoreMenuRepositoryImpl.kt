/*
 * Turns the data source's four store-menu fetches into ApiResult lists of StoreMenu, one fetch and
 * one mapper per method. Each method reads data.store.menuV2 from a success, maps it entry by
 * entry and wraps the list in a new Success; an Error has its reason, message and throwable copied
 * into a new Error. Only the injected data source is shared, so calls need no set order.
 */
package app.repository

import app.result.ApiResult
import app.query.DetailFetcher as StoreMenuDetailsRemoteDataSource
import api.mapping.convertCategoryMenu
import api.mapping.convertCategoryProductsMenu
import api.mapping.convertStoreMenu
import api.mapping.convertStoreMenuProductsMenu
import app.menu.StoreMenu

/**
 * Implementation of StoreMenuRepository that maps remote menu responses to StoreMenu lists.
 * Null entries and entries the mapper cannot convert are skipped.
 */
class StoreMenuRepositoryImpl(
    private val storeMenuRemoteDataSource: StoreMenuDetailsRemoteDataSource
) : StoreMenuRepository {

    /**
     * Pairs fetchStoreMenuCategory with convertCategoryMenu.
     */
    override suspend fun getMenuCategories(storeId: String): ApiResult<List<StoreMenu>> {
        // The when covers Success and Error; an Error is rebuilt only so that its type parameter
        // becomes List<StoreMenu>.
        return when (val result = storeMenuRemoteDataSource.fetchStoreMenuCategory(storeId)) {
            is ApiResult.Success -> {
                // If data, store or menuV2 is null, the result is Success with an empty list, not
                // an Error. With menuV2 = [a, null, b] and b converting to null, the list is
                // [converted a].
                val sections = result.data?.store?.menuV2?.mapNotNull { section ->
                    section?.convertCategoryMenu()
                } ?: emptyList()
                ApiResult.Success(sections)
            }
            is ApiResult.Error -> ApiResult.Error(
                reason = result.reason,
                message = result.message,
                throwable = result.throwable
            )
        }
    }

    /**
     * Pairs fetchStoreMenus with convertStoreMenu; null handling matches getMenuCategories.
     */
    override suspend fun getMenus(storeId: String): ApiResult<List<StoreMenu>> {
        return when (val result = storeMenuRemoteDataSource.fetchStoreMenus(storeId)) {
            is ApiResult.Success -> {
                val items = result.data?.store?.menuV2?.mapNotNull { item ->
                    item?.convertStoreMenu()
                } ?: emptyList()
                ApiResult.Success(items)
            }
            is ApiResult.Error -> ApiResult.Error(
                reason = result.reason,
                message = result.message,
                throwable = result.throwable
            )
        }
    }

    /**
     * Each menu here carries only its sub-categories (children) with their products.
     */
    override suspend fun fetchMenus(storeId: String): ApiResult<List<StoreMenu>> {
        // Pairs fetchStoreMenuCategoryProducts with convertCategoryProductsMenu.
        return when (val result = storeMenuRemoteDataSource.fetchStoreMenuCategoryProducts(storeId)) {
            is ApiResult.Success -> {
                val groups = result.data?.store?.menuV2?.mapNotNull { item ->
                    item?.convertCategoryProductsMenu()
                } ?: emptyList()
                ApiResult.Success(groups)
            }
            is ApiResult.Error -> ApiResult.Error(
                reason = result.reason,
                message = result.message,
                throwable = result.throwable
            )
        }
    }

    /**
     * Pairs fetchStoreMenuProducts with convertStoreMenuProductsMenu; an empty menuV2 also gives
     * an empty Success.
     */
    override suspend fun getStoreMenus(storeId: String): ApiResult<List<StoreMenu>> {
        return when (val result = storeMenuRemoteDataSource.fetchStoreMenuProducts(storeId)) {
            is ApiResult.Success -> {
                val options = result.data?.store?.menuV2?.mapNotNull { option ->
                    option?.convertStoreMenuProductsMenu()
                } ?: emptyList()
                ApiResult.Success(options)
            }
            is ApiResult.Error -> ApiResult.Error(
                reason = result.reason,
                message = result.message,
                throwable = result.throwable
            )
        }
    }

}

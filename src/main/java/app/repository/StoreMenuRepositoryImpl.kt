package app.repository

import core.ApiResult
import datasource.StoreMenuDetailsRemoteDataSource
import domain.StoreMenuRepository
import api.mapping.CatalogMapper
import model.StoreMenu

/**
 * Implementation of StoreMenuRepository that maps remote menu responses to StoreMenu lists.
 * Null entries and entries the mapper cannot convert are skipped.
 */
class StoreMenuRepositoryImpl(
    private val storeMenuRemoteDataSource: StoreMenuDetailsRemoteDataSource
) : StoreMenuRepository {

    /**
     * Returns Success with an empty list when the store or its menu is absent, so callers cannot
     * tell a missing store from a store with no sections.
     */
    override suspend fun fetchMenuSections(id: String): ApiResult<List<StoreMenu>> {
        return when (val result = storeMenuRemoteDataSource.fetchStoreMenuCategory(id)) {
            is ApiResult.Success -> {
                // Null sections and sections the mapper returns null for are dropped, so the
                // result may be shorter than the remote list.
                val sections = result.data.store?.menuV2?.mapNotNull { section ->
                    section?.let { CatalogMapper.convertMenuSection(it) }
                } ?: emptyList()
                ApiResult.Success(sections)
            }
            is ApiResult.Error -> ApiResult.Error(
                code = result.code,
                message = result.message,
                throwable = result.throwable
            )
        }
    }

    /**
     * Same mapping rules as fetchMenuSections, but reads fetchStoreMenus and converts each entry
     * as a menu item.
     */
    override suspend fun fetchMenuItems(id: String): ApiResult<List<StoreMenu>> {
        return when (val result = storeMenuRemoteDataSource.fetchStoreMenus(id)) {
            is ApiResult.Success -> {
                val items = result.data.store?.menuV2?.mapNotNull { item ->
                    item?.let { CatalogMapper.convertMenuItem(it) }
                } ?: emptyList()
                ApiResult.Success(items)
            }
            is ApiResult.Error -> ApiResult.Error(
                code = result.code,
                message = result.message,
                throwable = result.throwable
            )
        }
    }

    /**
     * Unlike the other fetches, this reads menuItems.items rather than store.menuV2, so a null
     * store does not matter here.
     */
    override suspend fun fetchMenuGroups(id: String): ApiResult<List<StoreMenu>> {
        return when (val result = storeMenuRemoteDataSource.fetchStoreStructure(id)) {
            is ApiResult.Success -> {
                val groups = result.data.menuItems?.items?.mapNotNull { item ->
                    item?.let { CatalogMapper.convertMenuGroup(it) }
                } ?: emptyList()
                ApiResult.Success(groups)
            }
            is ApiResult.Error -> ApiResult.Error(
                code = result.code,
                message = result.message,
                throwable = result.throwable
            )
        }
    }

    /**
     * Errors are rebuilt field by field so code, message and throwable all reach the caller
     * unchanged.
     */
    override suspend fun fetchMenuOptions(id: String): ApiResult<List<StoreMenu>> {
        return when (val result = storeMenuRemoteDataSource.fetchStoreMenuList(id)) {
            is ApiResult.Success -> {
                val options = result.data.store?.menuV2?.mapNotNull { option ->
                    option?.let { CatalogMapper.convertMenuOption(it) }
                } ?: emptyList()
                ApiResult.Success(options)
            }
            is ApiResult.Error -> ApiResult.Error(
                code = result.code,
                message = result.message,
                throwable = result.throwable
            )
        }
    }

}

package app.repository

import app.menu.StoreMenu
import app.result.ApiResult

/** A store's menus (StoreMenuRepositoryImpl over DetailFetcher). Each list leaves out null entries. */
interface StoreMenuRepository {
    /** StoreMenuQuery: the menus with their product images and the slugs of their children (menu list). */
    suspend fun getMenus(storeId: String): ApiResult<List<StoreMenu>>

    /** StoreMenuCategoryQuery: the menus with their sub-categories and those categories' products (category screen). */
    suspend fun getMenuCategories(storeId: String): ApiResult<List<StoreMenu>>

    /** StoreMenuProductsQuery: the menus with their products (products and featured screens). */
    suspend fun getStoreMenus(storeId: String): ApiResult<List<StoreMenu>>

    /** StoreMenuCategoryProductsQuery: per menu only its sub-categories with their products (category products screen). */
    suspend fun fetchMenus(storeId: String): ApiResult<List<StoreMenu>>
}

package app.query

import app.graphql.StoreMenuCategoryProductsQuery
import app.graphql.StoreMenuCategoryQuery
import app.graphql.StoreMenuProductsQuery
import app.graphql.StoreMenuQuery
import app.query.LazyApolloClient as ApolloClient
import app.network2.ApiResultMapper
import app.result.ApiResult

class DetailFetcher(private val apolloClient: ApolloClient): BaseRemoteSource() {

    /**
     * storeId is sent as companyId. The result type keeps Data nullable, so callers must handle a
     * null payload.
     */
    suspend fun fetchStoreMenus(storeId: String): ApiResult<StoreMenuQuery.Data?> {
        return ApiResultMapper.map(apolloClient.get().query(
            query = StoreMenuQuery(
                id = storeId,
            )
        ).execute())
    }

    /**
     * Uses the same companyId mapping as fetchStoreMenus; only the query type, and so the returned
     * data shape, differs.
     */
    suspend fun fetchStoreMenuCategory(storeId: String): ApiResult<StoreMenuCategoryQuery.Data?> {
        return ApiResultMapper.map(apolloClient.get().query(
            query = StoreMenuCategoryQuery(
                id = storeId,
            )
        ).execute())
    }

    /**
     * Keeps the same storeId-to-companyId rule so all four menu calls target one store.
     */
    suspend fun fetchStoreMenuCategoryProducts(storeId: String): ApiResult<StoreMenuCategoryProductsQuery.Data?> {
        return ApiResultMapper.map(apolloClient.get().query(
            query = StoreMenuCategoryProductsQuery(
                id = storeId,
            )
        ).execute())
    }

    /**
     * If one call changes its argument, the other three menu queries must stay consistent with it.
     */
    suspend fun fetchStoreMenuProducts(storeId: String): ApiResult<StoreMenuProductsQuery.Data?> {
        return ApiResultMapper.map(apolloClient.get().query(
            query = StoreMenuProductsQuery(
                id = storeId,
            )
        ).execute())
    }
}

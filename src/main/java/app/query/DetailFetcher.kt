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
     * pairId is sent as companyId. The result type keeps Data nullable, so callers must handle a
     * null payload.
     */
    suspend fun fetchStoreMenus(pairId: String): ApiResult<StoreMenuQuery.Data?> {
        return ApiResultMapper.map(apolloClient.get().query(
            query = StoreMenuQuery(
                id = pairId,
            )
        ).execute())
    }

    /**
     * Uses the same companyId mapping as fetchDetails; only the query type, and so the returned
     * data shape, differs.
     */
    suspend fun fetchStoreMenuCategory(pairId: String): ApiResult<StoreMenuCategoryQuery.Data?> {
        return ApiResultMapper.map(apolloClient.get().query(
            query = StoreMenuCategoryQuery(
                id = pairId,
            )
        ).execute())
    }

    /**
     * Keeps the same pairId-to-companyId rule so all four menu calls target one store.
     */
    suspend fun fetchStoreStructure(pairId: String): ApiResult<StoreMenuCategoryProductsQuery.Data?> {
        return ApiResultMapper.map(apolloClient.get().query(
            query = StoreMenuCategoryProductsQuery(
                id = pairId,
            )
        ).execute())
    }

    /**
     * If one call changes its argument, the other three menu queries must stay consistent with it.
     */
    suspend fun fetchStoreMenuList(pairId: String): ApiResult<StoreMenuProductsQuery.Data?> {
        return ApiResultMapper.map(apolloClient.get().query(
            query = StoreMenuProductsQuery(
                id = pairId,
            )
        ).execute())
    }
}

package app.query

import J2.StoreMenuCategoryProductsQuery
import J2.StoreMenuCategoryQuery
import J2.StoreMenuProductsQuery
import J2.StoreMenuQuery
import L9.ApolloClient
import e8.ApiResultMapper

class DetailFetcher(private val apolloClient: ApolloClient): BaseRemoteSource() {

    /**
     * pairId is sent as companyId. The result type keeps Data nullable, so callers must handle a
     * null payload.
     */
    suspend fun fetchDetails(pairId: String): ApiResult<StoreMenuQuery.Data?> {
        return ApiResultMapper.map(apolloClient.get().execute(
            query = StoreMenuQuery(
                companyId = pairId,
            )
        ).await())
    }

    /**
     * Uses the same companyId mapping as fetchDetails; only the query type, and so the returned
     * data shape, differs.
     */
    suspend fun fetchSummary(pairId: String): ApiResult<StoreMenuCategoryQuery.Data?> {
        return ApiResultMapper.map(apolloClient.get().execute(
            query = StoreMenuCategoryQuery(
                companyId = pairId,
            )
        ).await())
    }

    /**
     * Keeps the same pairId-to-companyId rule so all four menu calls target one store.
     */
    suspend fun fetchProfile(pairId: String): ApiResult<StoreMenuCategoryProductsQuery.Data?> {
        return ApiResultMapper.map(apolloClient.get().execute(
            query = StoreMenuCategoryProductsQuery(
                companyId = pairId,
            )
        ).await())
    }

    /**
     * If one call changes its argument, the other three menu queries must stay consistent with it.
     */
    suspend fun fetchStatus(pairId: String): ApiResult<StoreMenuProductsQuery.Data?> {
        return ApiResultMapper.map(apolloClient.get().execute(
            query = StoreMenuProductsQuery(
                companyId = pairId,
            )
        ).await())
    }
}

package app.repository

import core.ApiResult
import datasource.StoreRemoteDataSource
import domain.StoreRepository
import api.mapping.StoreMapper
import app.graphql.Store

class StoreRepositoryImpl(
    private val storeRemoteDataSource: StoreRemoteDataSource
) : StoreRepository {

    override suspend fun fetchStores(queryType: String, orderType: String): ApiResult<List<Store>> {
        // Only code and message are copied into the new Error; any throwable from the data source
        // is not passed on.
        return when (val r = storeRemoteDataSource.fetchStoreHours(queryType, orderType)) {
            is ApiResult.Success -> {
                // Every entry is converted, with no null filtering, so the list keeps the size and
                // order of storeHours.
                val stores = r.data.storeHours.map { StoreMapper.convert(it) }
                ApiResult.Success(stores)
            }
            is ApiResult.Error -> ApiResult.Error(r.code, r.message)
        }
    }
}

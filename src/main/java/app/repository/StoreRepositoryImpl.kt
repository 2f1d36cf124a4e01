package app.repository

import app.result.ApiResult
import app.query.PagedPairFetcher as StoreRemoteDataSource
import api.mapping.StoreMapper
import app.store.StoreDaySchedule as Store

class StoreRepositoryImpl(
    private val storeRemoteDataSource: StoreRemoteDataSource
) : StoreRepository {

    override suspend fun getStoreHours(orderCode: String, date: String): ApiResult<List<Store>> {
        // Only message and reason are copied into the new Error; any throwable from the data source
        // is not passed on.
        return when (val result = storeRemoteDataSource.fetchStoreHours(orderCode, date)) {
            is ApiResult.Success -> {
                // Every entry is converted, with no null filtering, so the list keeps the size and
                // order of storeHours.
                val stores = result.data.storeHours.map { StoreMapper.convert(it) }
                ApiResult.Success(stores)
            }
            is ApiResult.Error -> ApiResult.Error(result.message, reason = result.reason)
        }
    }
}

/*
 * Loads CMS texts for a list of keys. It reads the locale from the first settings emission, asks
 * the remote source for those keys, maps each returned entry to a CmsItem, and copies an error
 * into a new Error with its message, validations and throwable.
 */
package app.repository

import app.checkout.CmsItem
import app.config.PreferencesDataSource
import kotlinx.coroutines.flow.first
import app.checkout.toCmsItem
import app.query.ApolloListQueries
import app.result.ApiResult

class CmsRepositoryImpl(
    private val cmsRemoteDataSource: ApolloListQueries,
    private val preferencesDataSource: PreferencesDataSource
) : CmsRepository {

    /**
     * Locale comes from the first settings value, or 1 when it is null. Null entries and items
     * toLocation maps to null are dropped; missing cmsData yields an empty list.
     */
    override suspend fun fetchCmsItems(keys : List<String>): ApiResult<List<CmsItem>> =
        when (val result = cmsRemoteDataSource.fetchCms(keys, localeId = preferencesDataSource.settingsFlow.first()?.localeId ?: 1)) {
            is ApiResult.Success  -> result.data.cmsData?.mapNotNull { it?.toCmsItem() }.orEmpty().let {
                // An empty list is still a Success. This includes the case where the response had
                // no cmsData at all.
                ApiResult.Success(it)
            }
            is ApiResult.Error -> ApiResult.Error(result.message, result.validations, throwable = result.throwable)
        }


}

/*
 * Fetches site settings by name from ItemsFetcher and copies each entry's name, value and
 * country_id into a SiteSetting.
 */
package app.repository

import app.checkout.SiteSetting
import app.query.ItemsFetcher
import app.result.ApiResult

/**
 * Site settings from SiteSettingsQuery. Null entries are dropped and a missing list gives an
 * empty one; an error is passed on unchanged.
 */
class SiteSettingRepositoryImpl(
    private val siteSettingRemoteDataSource: ItemsFetcher,
) : SiteSettingRepository {

    /**
     * names is passed through unchanged, and its default of null comes from the interface. The
     * list keeps the response order.
     */
    override suspend fun getSiteSettings(names: List<String>?): ApiResult<List<SiteSetting>> =
        when (val result = siteSettingRemoteDataSource.fetchSiteSettings(names)) {
            is ApiResult.Success -> ApiResult.Success(
                result.data.siteSettings
                    ?.mapNotNull { setting ->
                        setting?.let { SiteSetting(name = it.name, value = it.value, countryId = it.country_id) }
                    }
                    .orEmpty()
            )
            is ApiResult.Error -> result
        }
}

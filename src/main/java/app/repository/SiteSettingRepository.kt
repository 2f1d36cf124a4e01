package app.repository

import app.checkout.SiteSetting
import app.result.ApiResult

/**
 * Backend feature flags and links ("site settings"), looked up by name.
 */
interface SiteSettingRepository {
    /** SiteSettingsQuery for the given names; with none (null) the server returns every setting. */
    suspend fun getSiteSettings(names: List<String>? = null): ApiResult<List<SiteSetting>>
}

package app.repository

import app.checkout.CmsItem
import app.result.ApiResult

/**
 * Texts edited in the CMS, looked up by key in the stored locale.
 */
interface CmsRepository {
    /** CmsQuery for the given keys. */
    suspend fun fetchCmsItems(keys: List<String>): ApiResult<List<CmsItem>>
}

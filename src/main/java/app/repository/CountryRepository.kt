package app.repository

import app.checkout.Country
import app.checkout.PhonePrefix
import app.result.ApiResult

/**
 * The countries the app serves and the phone dial codes.
 */
interface CountryRepository {
    /** CountriesQuery; the server's selected country comes back with selected = true. */
    suspend fun getCountries(): ApiResult<List<Country>>

    /** PhonePrefixesQuery; the stored prefix (or else the first) comes back with selected = true. */
    suspend fun getPhonePrefixes(): ApiResult<List<PhonePrefix>>
}

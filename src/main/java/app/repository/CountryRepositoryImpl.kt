/*
 * Fetches countries and phone prefixes from the remote query API and maps the raw responses into
 * domain lists with a selected flag set on each entry. For countries the server's selected id
 * decides the flag. For phone prefixes the stored settings decide it. Errors keep their reason,
 * message and validations.
 */
package app.repository

import app.checkout.Country
import app.checkout.PhonePrefix
import app.result.ApiResult
import app.config.PreferencesDataSource
import app.query.ApolloQueryApi
import api.mapping.Mappers
import kotlinx.coroutines.flow.first

class CountryRepositoryImpl(
    private val countryRemoteDataSource: ApolloQueryApi,
    private val preferencesDataSource: PreferencesDataSource,
) : CountryRepository {
    override suspend fun getCountries(): ApiResult<List<Country>> {
        val result = countryRemoteDataSource.fetchCountries()
        return when (result) {
            is ApiResult.Success -> {
                val data = result.data
                val countries = data.countries.all
                val selected = data.countries.selected.id
                // Null entries and entries that Mappers.toCountry turns into null are dropped, and
                // a null list gives an empty success rather than an error.
                val mappedCountries = countries?.mapNotNull { country ->
                    country?.let {
                        // A country is marked selected when its id matches the server's selected
                        // entry. If none match, nothing is selected.
                        Mappers.toCountry(it)
                            ?.copy(selected = it.id == selected)
                    }
                } ?: emptyList()
                ApiResult.Success(mappedCountries)
            }
            is ApiResult.Error -> ApiResult.Error(
                reason = result.reason,
                message = result.message,
                validations = result.validations,
            )
        }
    }

    override suspend fun getPhonePrefixes(): ApiResult<List<PhonePrefix>> {
        // An error is rebuilt with the same fields so that it carries the List<PhonePrefix> result
        // type.
        return when (val result = countryRemoteDataSource.fetchPhonePrefixes()) {
            is ApiResult.Success -> {
                val countries = result.data.phonePrefixes
                    ?.mapNotNull { prefix -> prefix?.let { Mappers.toPhonePrefix(it) } }
                    ?: emptyList()

                // Suspends until the settings flow emits, then uses only that first value; null
                // settings leave targetId null.
                val userData = preferencesDataSource.settingsFlow.first()
                
                // Preselect the stored phone prefix, falling back to the first one
                val targetId = userData?.countryPhonePrefixId
                // Example: with prefixes A, B, C and stored id B, only B is selected; with no
                // stored id or no match, A is selected; an empty list selects nothing.
                val defaultSelected = countries.find { it.id == targetId } ?: countries.firstOrNull()
                
                ApiResult.Success(countries.map { 
                    it.copy(selected = it == defaultSelected) 
                })
            }
            is ApiResult.Error -> ApiResult.Error(
                reason = result.reason,
                message = result.message,
                validations = result.validations,
            )
        }
    }
}

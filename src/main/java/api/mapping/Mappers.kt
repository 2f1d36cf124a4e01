/*
 * Converts country and phone-prefix query rows into checkout models, renaming the snake_case
 * fields to camelCase and flattening nested data. For a prefix, the nested country supplies the
 * short name and flag code, both null when that country is missing.
 */
package api.mapping

import app.checkout.Country
import app.checkout.PhonePrefix
import app.graphql.CountriesQuery
import app.graphql.PhonePrefixesQuery

/**
 * Country and phone-prefix mappers for CountryRepositoryImpl. Neither rejects an entry today; the
 * nullable results let the repository drop ones a later rule refuses.
 */
object Mappers {

    /**
     * currencySymbol is null whenever currency is null; short_name, api_url, locale_id and
     * phone_prefix_id become camelCase fields.
     */
    fun toCountry(country: CountriesQuery.All): Country? =
        Country(
            id = country.id,
            name = country.name,
            shortName = country.short_name,
            url = country.url,
            apiUrl = country.api_url,
            currencySymbol = country.currency?.symbol,
            localeId = country.locale_id,
            phonePrefixId = country.phone_prefix_id,
        )

    /** Each validator is kept as its rule; validators without one are dropped. */
    fun toPhonePrefix(prefix: PhonePrefixesQuery.PhonePrefix): PhonePrefix? =
        PhonePrefix(
            id = prefix.id,
            code = prefix.code,
            mask = prefix.mask,
            validators = prefix.validators.mapNotNull { it?.rule },
            countryShortName = prefix.country?.short_name,
            flagCode = prefix.country?.flag,
        )
}

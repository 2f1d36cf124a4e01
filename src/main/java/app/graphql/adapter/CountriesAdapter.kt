/*
 * Reads and writes the top-level data of the countries query. That data holds one required
 * countries object, handled by CountryFilterAdapter. fromJson collects that field in a loop, and
 * toJson writes it back under the same key.
 */
package app.graphql.adapter

import app.graphql.CountriesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

/**
 * Adapter class for [CountriesQuery.Data].
 *
 * This class is used by the GraphQL client to serialize and deserialize
 * the data for the [CountriesQuery.Data] type.
 */
object CountriesAdapter : Adapter<CountriesQuery.Data> {
    private val RESPONSE_NAMES = listOf("countries")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CountriesQuery.Data {
        // Stays null until the key is seen, so a missing countries key reaches missingField, which
        // raises an error instead of building Data.
        var localCountries : CountriesQuery.Countries? = null
        while (true) {
            // Index 0 matches countries, and any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> localCountries = CountryFilterAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CountriesQuery.Data(
            countries = localCountries ?: missingField(reader, "countries"),
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CountriesQuery.Data) {
        writer.name("countries")
        CountryFilterAdapter.obj().toJson(writer, customScalarAdapters, value.countries)
    }
}

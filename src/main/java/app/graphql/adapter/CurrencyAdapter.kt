package app.graphql.adapter

import app.graphql.CountriesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * Adapter class for [CountriesQuery.Currency].
 *
 * Controls how data is read from and written to JSON, using a specific order of fields.
 * Ensures consistent parsing and serialization of currency data for GraphQL operations.
 */
object CurrencyAdapter : Adapter<CountriesQuery.Currency> {
    /**
     * List of field names to select when reading from a JSON source.
     */
    private val RESPONSE_NAMES = listOf(
        "symbol"
    )

    /**
     * Reads a [CountriesQuery.Currency] object from a JSON stream using a fixed field order.
     * A missing `symbol` field is reported through [missingField].
     *
     * @param reader [JsonReader] to read from.
     * @param customScalarAdapters Custom scalar adapters for specific field types.
     * @return Parsed [CountriesQuery.Currency] object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CountriesQuery.Currency {
        // Null until symbol is read; if it never is, missingField below rejects the object.
        var localSymbol: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // StringAdapter is non-null, so a JSON null symbol fails during reading.
                0 -> localSymbol = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Because CountryAdapter wraps this adapter in nullable(), a null currency is fine, but a
        // present one must hold a symbol.
        return CountriesQuery.Currency(
            symbol = localSymbol ?: missingField(reader, "symbol")
        )
    }

    /**
     * Writes a [CountriesQuery.Currency] object to a JSON stream using a fixed field order.
     *
     * @param writer [JsonWriter] to write to.
     * @param customScalarAdapters Custom scalar adapters for specific field types.
     * @param value [CountriesQuery.Currency] object to serialize.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CountriesQuery.Currency) {
        // symbol is non-null on the model, so it is always written as a string.
        writer.name("symbol")
        StringAdapter.toJson(writer, customScalarAdapters, value.symbol)
    }
}

package app.graphql.adapter

import app.graphql.CountriesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Adapter class for [CountriesQuery.All].
 *
 * Controls how data is read from and written to JSON, using a specific order of fields.
 * Ensures consistent parsing and serialization of country data for GraphQL operations.
 */
object CountryAdapter : Adapter<CountriesQuery.All> {
    /**
     * List of field names to select when reading from a JSON source.
     */
    private val RESPONSE_NAMES = listOf(
        "id",
        "name",
        "short_name",
        "url",
        "api_url",
        "locale_id",
        "phone_prefix_id",
        "currency"
    )

    /**
     * Reads a [CountriesQuery.All] object from a JSON stream using a fixed field order.
     * Missing required fields are reported through [missingField].
     *
     * @param reader [JsonReader] to read from.
     * @param customScalarAdapters Custom scalar adapters for specific field types.
     * @return Parsed [CountriesQuery.All] object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CountriesQuery.All {
        // Track field values as they're read
        var localId: String? = null
        var localName: String? = null
        var localShortName: String? = null
        var localUrl: String? = null
        var localApiUrl: String? = null
        var localLocaleId: Int? = null
        var localPhonePrefixId: Int? = null
        var localCurrency: CountriesQuery.Currency? = null
        // Read until end of object
        while (true) {
            // selectName returns the index of the matched name in RESPONSE_NAMES, so each branch
            // number must stay in step with that list's order; a value of -1 or any unmatched
            // index ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                // id uses the nullable adapter, so a null or absent id is passed through unchanged
                // and never fails parsing.
                0 -> localId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // StringAdapter is the non-null adapter, so an explicit JSON null for name fails
                // here rather than reaching missingField.
                1 -> localName = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> localShortName = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> localUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> localApiUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> localLocaleId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                6 -> localPhonePrefixId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // obj() reads the nested currency object and nullable() lets a JSON null map to a
                // null currency instead of failing.
                7 -> localCurrency = CurrencyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Fail on missing required fields
        return CountriesQuery.All(
            id = localId,
            name = localName ?: missingField(reader, "name"),
            short_name = localShortName ?: missingField(reader, "short_name"),
            url = localUrl ?: missingField(reader, "url"),
            api_url = localApiUrl,
            locale_id = localLocaleId,
            phone_prefix_id = localPhonePrefixId,
            currency = localCurrency
        )
    }


    /**
     * Writes a [CountriesQuery.All] object to a JSON stream using a fixed field order.
     *
     * @param writer [JsonWriter] to write to.
     * @param customScalarAdapters Custom scalar adapters for specific field types.
     * @param value [CountriesQuery.All] object to serialize.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CountriesQuery.All) {
        // Field names must match RESPONSE_NAMES so that output written here can be read back by
        // fromJson.
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("short_name")
        StringAdapter.toJson(writer, customScalarAdapters, value.short_name)
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("api_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.api_url)
        writer.name("locale_id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.locale_id)
        writer.name("phone_prefix_id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.phone_prefix_id)
        writer.name("currency")
        // Must use the same obj().nullable() wrapping as fromJson so a null currency is written as
        // JSON null.
        CurrencyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.currency)
    }
}

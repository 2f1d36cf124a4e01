package app.graphql.adapter

import app.graphql.CountriesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Adapter class for [CountriesQuery.Countries].
 *
 * Controls how data is read from and written to JSON, using a specific order of fields.
 * Ensures consistent parsing and serialization of filtered country data.
 */
object CountryFilterAdapter : Adapter<CountriesQuery.Countries> {
    /**
     * List of field names to select when reading from a JSON source.
     */
    private val RESPONSE_NAMES = listOf("all", "selected")

    /**
     * Reads a [CountriesQuery.Countries] object from a JSON stream using a fixed field order.
     * A missing `selected` field is reported through [missingField].
     *
     * @param reader [JsonReader] to read from.
     * @param customScalarAdapters Custom scalar adapters for specific field types.
     * @return Parsed [CountriesQuery.Countries] object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CountriesQuery.Countries {
        var localAll: List<CountriesQuery.All?>? = null
        var localSelected: CountriesQuery.Selected? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // all may be null and may hold null countries; each present element is read by
                // CountryAdapter.
                0 -> localAll =
                    CountryAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                // selected is not wrapped in nullable(), so a JSON null for it fails here; only
                // absence reaches missingField.
                1 -> localSelected = IdAdapter3.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only selected is required; a missing all gives null.
        return CountriesQuery.Countries(
            all = localAll,
            selected = localSelected ?: missingField(reader, "selected")
        )
    }

    /**
     * Writes a [CountriesQuery.Countries] object to a JSON stream using a fixed field order.
     *
     * @param writer [JsonWriter] to write to.
     * @param customScalarAdapters Custom scalar adapters for specific field types.
     * @param value [CountriesQuery.Countries] object to serialize.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CountriesQuery.Countries) {
        // Writes all before selected, following RESPONSE_NAMES order.
        writer.name("all")
        CountryAdapter.obj().nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.all)
        writer.name("selected")
        // value.selected is non-null, so no nullable wrapper is needed when writing.
        IdAdapter3.obj().toJson(writer, customScalarAdapters, value.selected)
    }
}

/*
 * Maps the top-level data of SiteSettingsQuery: a single nullable list of site settings whose
 * entries are read and written by CountryAttributeAdapter.
 */
package app.graphql.adapter

import app.graphql.SiteSettingsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object SiteSettingsAdapter : Adapter<SiteSettingsQuery.Data> {
    private val RESPONSE_NAMES = listOf("siteSettings")

    // Reads the fields from the response
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SiteSettingsQuery.Data {
        var siteSettings: List<SiteSettingsQuery.SiteSetting?>? = null
        // Only "siteSettings" matches, as index 0. The first other result of selectName ends the
        // loop, leaving siteSettings null if the key never came.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The outer nullable() allows "siteSettings": null and the inner one allows null
                // entries, so [null] yields a one-element list holding null.
                0 -> siteSettings =
                    CountryAttributeAdapter.obj().nullable().list().nullable()
                        .fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }

        return SiteSettingsQuery.Data(
            siteSettings = siteSettings
        )
    }

    // Writes the fields back out
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SiteSettingsQuery.Data
    ) {
        // The key is written even when the list is null.
        writer.name("siteSettings")
        CountryAttributeAdapter.obj().nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.siteSettings)
    }
}

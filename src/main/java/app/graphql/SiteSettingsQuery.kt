/*
 * Declares an Apollo Kotlin query that fetches site settings by a list of names, with a flag that
 * asks for the settings of every country. CountryFilterWriter writes the two variables,
 * SiteSettingsAdapter parses the response into Data, and the query text sent to the server comes
 * from the companion's document. Both constructor values are Optional, so a caller can tell an
 * absent variable apart from an explicit null.
 */
package app.graphql

import app.graphql.adapter.CountryFilterWriter
import app.graphql.adapter.SiteSettingsAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

data class SiteSettingsQuery(val names: Optional<List<String>?>,val returnAllCountries: Optional<Boolean?>):
        Query<SiteSettingsQuery.Data> {

    data class Data(val siteSettings: List<SiteSetting?>?) : Query.Data

    /**
     * Only name is required; value and country_id may come back null for any setting.
     */
    data class SiteSetting(val name: String,val value: String?,val country_id: Int?)

    override fun name(): String = "SiteSettings"
    override fun rootField(): CompiledField = compiledRootField("Query")

    /**
     * The JSON keys written here have to match the $names and $returnAllCountries variables
     * declared in document.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) = CountryFilterWriter.write(writer, this, customScalarAdapters, withDefaults)

    override fun adapter(): Adapter<Data> {
        // obj() wraps the adapter so that it reads Data as a JSON object.
        return SiteSettingsAdapter.obj()
    }

    override fun id(): String = "0b82a95c33fcf133a3f2432612e042c75f5f50d9d6cb0676821af103fc551aa9"

    override fun document(): String = document

    companion object {
        /**
         * The dollar signs are escaped so that Kotlin keeps them as GraphQL variable markers
         * rather than string templates.
         */
        val document: String = "query SiteSettings(\$names: [String!], \$returnAllCountries: Boolean) { siteSettings(where: { names: \$names } , returnAllCountries: \$returnAllCountries) { name value country_id } }"
    }
}

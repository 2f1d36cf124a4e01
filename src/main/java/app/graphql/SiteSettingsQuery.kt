package app.graphql

import app.graphql.adapter.CountryFilterWriter
import app.graphql.adapter.SiteSettingsAdapter

/**
 * Both arguments are nullable to match the optional $names and $returnAllCountries variables
 * declared in the document below.
 */
data class SiteSettingsQuery(val names: M2.B_2<List<String>?>,val returnAllCountries: M2.B_2<Boolean?>):
        M2.E_2<SiteSettingsQuery.Data> {

    data class Data(val siteSettings: List<SiteSetting>?): M2.z_2.a_2

    /**
     * The property names, including snake_case country_id, mirror the fields selected in the
     * document. Only value and country_id may come back null.
     */
    data class SiteSetting(val name: String,val value: String?,val country_id: Int?)

    override fun name(): String = "SiteSettings"

    override fun d(writer: Q2.g_2, customScalarAdapters: M2.k_2, withDefaults: Boolean) = CountryFilterWriter.write(writer, this, customScalarAdapters, withDefaults)

    override fun a(): M2.a_2<Data> {
        return M2.b_2.d(SiteSettingsAdapter)
    }

    override fun b(): String = "0b82a95c33fcf133a3f2432612e042c75f5f50d9d6cb0676821af103fc551aa9"

    override fun c(): String = document

    companion object {
        /**
         * The selection set here must stay in step with SiteSetting and SiteSettingsAdapter. A
         * field added in one place and not the others will not line up.
         */
        val document: String = "query SiteSettings(\$names: [String!], \$returnAllCountries: Boolean) { siteSettings(where: { names: \$names } , returnAllCountries: \$returnAllCountries) { name value country_id } }"
    }
}

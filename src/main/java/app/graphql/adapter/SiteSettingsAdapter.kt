package app.graphql.adapter

import app.graphql.SiteSettingsQuery

/**
 * Reads the "siteSettings" key. Both the list and its entries may be null.
 */
object SiteSettingsAdapter : M2.a_2<SiteSettingsQuery.SiteSettingsData> {
    private val RESPONSE_NAMES = listOf("siteSettings")

    // Reads the fields from the response
    @Suppress("UNCHECKED_CAST")
    override fun a(
        reader: Q2.f_2,
        customScalarAdapters: M2.k_2
    ): SiteSettingsQuery.SiteSettingsData {
        var siteSettings: List<SiteSettingsQuery.SiteSetting?>? = null
        loop@ while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                // Each entry is read by CountryAttributeAdapter, wrapped to allow a null list and
                // null entries.
                0 -> siteSettings =
                    M2.b_2.b(M2.b_2.a(M2.b_2.b(M2.b_2.d(CountryAttributeAdapter))))
                        .a(reader, customScalarAdapters)

                else -> break@loop
            }
        }

        return SiteSettingsQuery.SiteSettingsData(
            siteSettings = siteSettings
        )
    }

    // Writes the fields back out
    override fun b(
        writer: Q2.g_2,
        customScalarAdapters: M2.k_2,
        value: SiteSettingsQuery.SiteSettingsData
    ) {
        writer.t1("siteSettings")
        M2.b_2.b(M2.b_2.a(M2.b_2.b(M2.b_2.d(CountryAttributeAdapter))))
            .b(writer, customScalarAdapters, value.siteSettings)
    }
}

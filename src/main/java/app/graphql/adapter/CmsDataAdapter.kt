package app.graphql.adapter

import app.graphql.CmsQuery
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * Reads and writes the JSON of the CMS data list.
 */

object CmsDataAdapter : Adapter<CmsQuery.CmsData> {
    /**
     * A missing cmsData key is not an error here; it leaves cmsData null.
     */
    override fun read(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CmsQuery.CmsData {
        var cmsData: List<CmsQuery.CmsItem?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Null items inside the list are kept as null entries.
                0 -> cmsData = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(CmsItemAdapter)))).read(reader, customScalarAdapters)
                else -> break
            }
        }
        return CmsQuery.CmsData(
            cmsData = cmsData
        )
    }

    override fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CmsQuery.CmsData
    ) {
        writer.name("cmsData")
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(CmsItemAdapter)))).write(writer, customScalarAdapters, value.cmsData)
    }

    /**
     * Index 0 in read refers to this single name.
     */
    private val RESPONSE_NAMES:List<String> = listOf("cmsData")
}

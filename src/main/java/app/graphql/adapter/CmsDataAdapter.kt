/*
 * Converts the top-level data of the CMS query between JSON and CmsQuery.Data, handing each entry
 * of the cmsData array to CmsItemAdapter. fromJson and toJson use the same wrapper chain, so the
 * array and each of its entries may be null in both directions.
 */
package app.graphql.adapter

import app.graphql.CmsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Reads and writes the JSON of the CMS data list.
 */

object CmsDataAdapter : Adapter<CmsQuery.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CmsQuery.Data {
        var cmsData: List<CmsQuery.CmsDatum?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A missing cmsData key keeps the variable null, because nothing here treats the
                // field as required.
                0 -> cmsData = CmsItemAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CmsQuery.Data(
            cmsData = cmsData
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CmsQuery.Data
    ) {
        // The key written must match the single entry of RESPONSE_NAMES, or the output will not
        // read back.
        writer.name("cmsData")
        CmsItemAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.cmsData)
    }

    private val RESPONSE_NAMES:List<String> = listOf("cmsData")
}

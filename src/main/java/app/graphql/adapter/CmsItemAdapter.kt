/*
 * Converts one CMS key/value entry between Apollo's JSON stream and CmsQuery.CmsDatum; key is
 * required and value may be null.
 */
package app.graphql.adapter

import app.graphql.CmsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object CmsItemAdapter : Adapter<CmsQuery.CmsDatum> {
    /**
     * selectName returns a name's position in this list, so the when branches in fromJson must
     * follow the same order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("key", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CmsQuery.CmsDatum {
        var key: String? = null
        var value: String? = null
        // Fields may arrive in any order. The else branch ends the loop once selectName finds no
        // further known field in the object.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // missingField throws, so a response without key fails here instead of producing an entry:
        // {"value":"x"} throws, while {"key":"k"} gives value = null.
        return CmsQuery.CmsDatum(
            key = key ?: missingField(reader, "key"),
            value = value
        )
    }

    /**
     * Always writes both names, and writes value as JSON null when it is absent.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CmsQuery.CmsDatum) {
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("value")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}

package app.graphql.adapter

import app.graphql.CmsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.StringAdapter

/**
 * Writes the variables of the CMS query; keys only when present.
 */

object LocaleInputSerializer {
    /**
     * keys is written only when Optional.Present, so an absent value omits the key entirely,
     * unlike an explicit null.
     */
    fun write(writer: JsonWriter, value: CmsQuery, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        if (value.keys is Optional.Present) {
            writer.name("keys")
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.keys)
        }
        // localeId has no presence check and is always written as a non-null Int.
        writer.name("localeId")
        IntAdapter.toJson(writer, customScalarAdapters, value.localeId)
    }
}

/*
 * Writes the two values of an AppVersionDataQuery as named JSON fields, platformId as an integer
 * and version as a string; there is no reading counterpart.
 */
package app.graphql.adapter

import app.graphql.AppVersionDataQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object VersionInputAdapter {
        /**
         * Writes names and values only, platformId first, then version; enclosing braces are left
         * to the caller.
         */
        fun write(
            writer: JsonWriter,
            value: AppVersionDataQuery,
            customScalarAdapters: CustomScalarAdapters,
            withDefaults: Boolean,
        ) {
            writer.name("platformId")
            IntAdapter.toJson(writer,customScalarAdapters, value.platformId)

            writer.name("version")
            StringAdapter.toJson(writer, customScalarAdapters, value.version)
        }
}

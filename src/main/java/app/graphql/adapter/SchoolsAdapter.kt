/*
 * Converts the schools query's data, an optional list of schools, between JSON and
 * SchoolsQuery.Data. Each list element is handled by IdNameAdapter2 inside a nullable list
 * wrapper.
 */
package app.graphql.adapter

import app.graphql.SchoolsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Adapter class for [SchoolsQuery.Data].
 *
 * This class is used by the GraphQL client to serialize and deserialize
 * the data for the [SchoolsQuery.Data] type.
 */
object SchoolsAdapter : Adapter<SchoolsQuery.Data> {
    private val RESPONSE_NAMES = listOf("schools")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SchoolsQuery.Data {
        // Stays null if the schools key never appears, because no missingField call follows.
        var localSchools : List<SchoolsQuery.School?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The outer nullable accepts "schools": null, list reads the array, and the inner
                // nullable keeps null entries, so [null, {...}] becomes a two-element list whose
                // first item is null.
                0 -> localSchools = IdNameAdapter2.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SchoolsQuery.Data(
            schools = localSchools,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SchoolsQuery.Data) {
        writer.name("schools")
        IdNameAdapter2.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.schools)
    }
}

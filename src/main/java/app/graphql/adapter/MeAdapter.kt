/*
 * Converts the top-level data of MeQuery between JSON and MeQuery.Data, whose single optional me
 * field is delegated to CustomerAdapter.
 */
package app.graphql.adapter

import app.graphql.MeQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object MeAdapter: Adapter<MeQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeQuery.Data {
        var me: MeQuery.Me? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() opens and closes the nested object around CustomerAdapter, and nullable()
                // lets "me": null give null without reaching it.
                0 -> me = CustomerAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // There is no missingField check, so a response without "me" also yields Data(null).
        return MeQuery.Data(me)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MeQuery.Data) {
        writer.name("me")
        CustomerAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }

    private val RESPONSE_NAMES = listOf("me")
}

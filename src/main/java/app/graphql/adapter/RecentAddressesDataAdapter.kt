/*
 * Top-level adapter for the recent-addresses response. It reads the single me field through
 * CustomerAddressesAdapter, and the result is null when me is absent or JSON null.
 */
package app.graphql.adapter

import app.graphql.RecentAddressesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Top-level data for the recent addresses query, where me may be null.
 */
object RecentAddressesDataAdapter : Adapter<RecentAddressesQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecentAddressesQuery.Data {
        var me: RecentAddressesQuery.Me? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() reads the nested object and nullable() accepts JSON null; if me is
                // missing, the variable keeps its initial null.
                0 -> me = CustomerAddressesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return RecentAddressesQuery.Data(me)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecentAddressesQuery.Data) {
        writer.name("me")
        CustomerAddressesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }

    private val RESPONSE_NAMES = listOf("me")
}

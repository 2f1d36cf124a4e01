/*
 * Reads and writes the top-level data of OrderAgainProductsQuery, whose single key "me" holds an
 * object that may be null. That object is delegated to PromoProductsAdapter through
 * obj().nullable(), which handles its braces and passes a JSON null through.
 */
package app.graphql.adapter

import app.graphql.OrderAgainProductsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object MeAdapter2: Adapter<OrderAgainProductsQuery.Data> {
    private val RESPONSE_NAMES =
        listOf("me")

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
    ): OrderAgainProductsQuery.Data {
        var me: OrderAgainProductsQuery.Me? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // "me" is optional: if the key is missing or null, Data is built with me = null
                // and no error is raised.
                0 -> me =
                    PromoProductsAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return OrderAgainProductsQuery.Data(me = me)
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderAgainProductsQuery.Data,
    ) {
        writer.name("me")
        // "me" is written even when null, as an explicit JSON null.
        PromoProductsAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.me)
    }
}

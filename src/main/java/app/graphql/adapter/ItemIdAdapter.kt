/*
 * Converts a StoreMenuCategoryQuery option between JSON and an Option that holds only its required
 * id. ProductAdapter2 reads each entry of a product's options list through it.
 */
package app.graphql.adapter

import app.graphql.StoreMenuCategoryQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ItemIdAdapter: Adapter<StoreMenuCategoryQuery.Option> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreMenuCategoryQuery.Option {
        var id: String? = null
        // Any index other than 0 leaves the loop, so "id" is the only key this adapter stores.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break }
        }
        // An object without "id" throws here and never becomes an Option.
        if (id == null) missingField(reader, "id")
        return StoreMenuCategoryQuery.Option(id)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreMenuCategoryQuery.Option) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    private val RESPONSE_NAMES = listOf("id")
}

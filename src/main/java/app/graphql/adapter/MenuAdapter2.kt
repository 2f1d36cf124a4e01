package app.graphql.adapter

import app.graphql.StoreMenuQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Adapter class for [StoreMenuQuery.Store].
 *
 * This class is used by the GraphQL client to serialize and deserialize
 * the data for the [StoreMenuQuery.Store] type.
 */
object MenuAdapter2 : Adapter<StoreMenuQuery.Store> {
    private val RESPONSE_NAMES = listOf("menuV2")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreMenuQuery.Store {
        // Outer nullable allows a null list; inner nullable allows null entries within it,
        // matching List<MenuV2?>?.
        var localMenuV2 : List<StoreMenuQuery.MenuV2?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Wrapper order matters: obj().nullable() applies per element and
                // list().nullable() to the whole list.
                0 -> localMenuV2 = CategoryAdapter4.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // menuV2 is optional; an absent field yields null rather than an error.
        return StoreMenuQuery.Store(
            menuV2 = localMenuV2,
        )
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreMenuQuery.Store) {
        writer.name("menuV2")
        // Uses the same wrapper chain as fromJson so the written list reads back identically.
        CategoryAdapter4.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.menuV2)
    }
}

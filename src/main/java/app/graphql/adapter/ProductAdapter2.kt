/*
 * Converts a menu product of StoreMenuCategoryQuery between JSON and a Product. fromJson reads six
 * keys in any order and hands the options array to ItemIdAdapter. Afterwards it throws if id,
 * title or hasAssortments stayed null, while price, productImageSmall and options may be missing.
 * toJson writes all six in RESPONSE_NAMES order, writing null for empty optional fields, inside an
 * object its caller has opened.
 */
package app.graphql.adapter

import app.graphql.StoreMenuCategoryQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ProductAdapter2 : Adapter<StoreMenuCategoryQuery.Product> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreMenuCategoryQuery.Product {
        var id: String? = null
        var title: String? = null
        var price: Double? = null
        var productImageSmall: String? = null
        var hasAssortments: Boolean? = null
        var options: List<StoreMenuCategoryQuery.Option?>? = null
        while (true) {
            // Indices 0 to 5 follow RESPONSE_NAMES at the bottom of the object, so a new field
            // must be appended there and given a branch with the same index.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                3 -> productImageSmall = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> hasAssortments = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // Reads a nullable array of nullable option objects; each present object goes
                // through ItemIdAdapter, so one option lacking id makes the whole product fail.
                5 -> options = ItemIdAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The checks run only after the loop, so key order does not matter: {"title": "T", "id":
        // "1"} with no hasAssortments passes the first two checks and fails on the third.
        if (id == null) missingField(reader, "id")
        if (title == null) missingField(reader, "title")
        if (hasAssortments == null) missingField(reader, "hasAssortments")

        return StoreMenuCategoryQuery.Product(id, title, price, productImageSmall, hasAssortments, options)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreMenuCategoryQuery.Product) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("price")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
        writer.name("productImageSmall")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.productImageSmall)
        writer.name("hasAssortments")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAssortments)
        writer.name("options")
        ItemIdAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.options)
    }

    private val RESPONSE_NAMES = listOf("id", "title", "price", "productImageSmall", "hasAssortments", "options")
}

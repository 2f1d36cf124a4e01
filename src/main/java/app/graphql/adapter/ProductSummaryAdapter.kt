/*
 * Converts a loyalty redeemable product of LoyaltyRedeemablesQuery between JSON and a Product. It
 * reads five keys in any order, passes the options array to ProductIdAdapter, and throws
 * afterwards if id, title or hasAssortments is still null. toJson writes the same five keys in
 * list order into an object its caller has opened.
 */
package app.graphql.adapter

import app.graphql.LoyaltyRedeemablesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ProductSummaryAdapter: Adapter<LoyaltyRedeemablesQuery.Product> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyRedeemablesQuery.Product {
        var id: String? = null
        var title: String? = null
        var productImageSmall: String? = null
        var hasAssortments: Boolean? = null
        var options: List<LoyaltyRedeemablesQuery.Option?>? = null
        while (true) {
            // Index meanings come from RESPONSE_NAMES. Unlike ProductAdapter2 there is no price
            // key, so indices 2 to 4 map to productImageSmall, hasAssortments and options.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> productImageSmall = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> hasAssortments = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // The options array may be null and may hold null entries; for [{"id": "a"}, null]
                // the list is [Option("a"), null].
                4 -> options = ProductIdAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break }
        }
        // Required fields are checked only after the whole object is consumed, so a missing title
        // is reported even when it would have been the last key.
        if (id == null) missingField(reader, "id")
        if (title == null) missingField(reader, "title")
        if (hasAssortments == null) missingField(reader, "hasAssortments")
        return LoyaltyRedeemablesQuery.Product(id, title, productImageSmall, hasAssortments, options)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyRedeemablesQuery.Product) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("productImageSmall")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.productImageSmall)
        writer.name("hasAssortments")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAssortments)
        writer.name("options")
        ProductIdAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.options)
    }

    private val RESPONSE_NAMES = listOf("id", "title", "productImageSmall", "hasAssortments", "options")
}

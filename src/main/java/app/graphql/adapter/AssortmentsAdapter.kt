/*
 * Converts a completed order's product between its GraphQL JSON form and
 * CompletedOrdersQuery.Product. fromJson collects the three fields in whatever order the keys
 * arrive, rejects an object that lacks hasAssortments or title, and then builds the product.
 * toJson writes the same three names back in list order. Because the constructor is private, every
 * caller uses the single instance held in the companion.
 */
package app.graphql.adapter

import app.graphql.CompletedOrdersQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

class AssortmentsAdapter private constructor() : Adapter<CompletedOrdersQuery.Product> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompletedOrdersQuery.Product {
        var hasAssortments: Boolean?= null
        var title: String?= null
        var price: Double?= null
        // Begin json deserialization
        while (true) {
            // selectName maps the next key to its position in RESPONSE_NAMES, so the branch
            // numbers below must follow that list. Any result that has no branch ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> hasAssortments = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Price may be JSON null or absent, and in either case it stays null in the
                    // product.
                    2 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
                if (hasAssortments == null) {
                    missingField(reader, "hasAssortments")
                }
                if (title == null) {
                    missingField(reader, "title")
                }


        return CompletedOrdersQuery.Product(
                hasAssortments = hasAssortments,
                title = title,
                price = price
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompletedOrdersQuery.Product) {
        // Begin json serialisation
        writer.name("hasAssortments")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAssortments)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("price")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
    }

    companion object {
        val instance: AssortmentsAdapter = AssortmentsAdapter()
        private val RESPONSE_NAMES: List<String> = listOf("hasAssortments", "title", "price")
    }
}

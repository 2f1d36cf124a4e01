/*
 * Parses and writes a loyalty deal's product and its options. DealProductAdapter reads fields by
 * their position in its name list and hands the options array to DealOptionAdapter. It checks the
 * three required fields only after the whole object has been read.
 */
package app.graphql.adapter

import app.graphql.LoyaltyDealsQuery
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

/**
 * Reads and writes the product of a loyalty deal; id, title and hasAssortments are required.
 */
object DealProductAdapter : Adapter<LoyaltyDealsQuery.Product> {
    /**
     * Positions 0 to 4 returned by selectName correspond to the when branches in fromJson, in this
     * order.
     */
    private val RESPONSE_NAMES = listOf("id", "title", "productImageSmall", "hasAssortments", "options")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyDealsQuery.Product {
        var id: String? = null
        var title: String? = null
        var productImageSmall: String? = null
        var hasAssortments: Boolean? = null
        var options: List<LoyaltyDealsQuery.Option>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> productImageSmall = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> hasAssortments = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // nullable() is outermost, so a null or absent options field gives null. An array,
                // though, must contain only objects: [{"id":"a"}] gives a one-element list.
                4 -> options = DealOptionAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // These checks run in this order after the loop, so a product missing both id and title
        // reports id. Because missingField never returns, the variables are smart-cast to non-null
        // for the constructor.
        if (id == null) missingField(reader, "id")
        if (title == null) missingField(reader, "title")
        if (hasAssortments == null) missingField(reader, "hasAssortments")
        return LoyaltyDealsQuery.Product(id, title, productImageSmall, hasAssortments, options)
    }

    /**
     * Writes the fields in a fixed order, and writes options as JSON null when the list is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyDealsQuery.Product) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("productImageSmall")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.productImageSmall)
        writer.name("hasAssortments")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAssortments)
        writer.name("options")
        DealOptionAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.options)
    }
}

/**
 * Reads and writes an option of a loyalty deal product: just its required id.
 */
object DealOptionAdapter : Adapter<LoyaltyDealsQuery.Option> {
    /**
     * With a single name, position 0 is id, and the loop below stops when no further id is found.
     */
    private val RESPONSE_NAMES = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyDealsQuery.Option {
        var id: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // id is required, so an empty object {} throws through missingField.
        return LoyaltyDealsQuery.Option(id = id ?: missingField(reader, "id"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyDealsQuery.Option) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}

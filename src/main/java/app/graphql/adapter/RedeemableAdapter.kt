/*
 * Converts one redeemable item of the loyalty redeemables query to and from
 * LoyaltyRedeemablesQuery.Item. fromJson fills seven locals from whichever keys appear, insists on
 * id and type, and builds the item. toJson writes all seven names back in list order.
 * RedeemableGroupAdapter reaches this adapter through instance for each entry of a group's items
 * list, and this adapter in turn hands the optional product object to ProductSummaryAdapter.
 */
package app.graphql.adapter

import app.graphql.LoyaltyRedeemablesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

class RedeemableAdapter private constructor() : Adapter<LoyaltyRedeemablesQuery.Item> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyRedeemablesQuery.Item {
        var id: String?= null
        var type: String?= null
        var points: Int?= null
        var amount: Double?= null
        var title: String?= null
        var description: String?= null
        var product: LoyaltyRedeemablesQuery.Product?= null
        // Begin json deserialization
        while (true) {
            // The index from selectName picks the branch, so "points", third in RESPONSE_NAMES,
            // arrives as 2. An index with no branch stops reading.
            when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Points and amount are both optional numbers. An item may carry either, both
                    // or neither, and a missing one stays null.
                    2 -> points = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    4 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Product is optional and decoded by ProductSummaryAdapter when present.
                    6 -> product = ProductSummaryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
                // Id and type come through non-nullable adapters. If either key never appeared,
                // missingField throws before an Item is built, so an item object that lacks them
                // is rejected rather than built with nulls.
                if (id == null) {
                    missingField(reader, "id")
                }
                if (type == null) {
                    missingField(reader, "type")
                }


        return LoyaltyRedeemablesQuery.Item(
                id = id,
                type = type,
                points = points,
                amount = amount,
                title = title,
                description = description,
                product = product
        )
    }

    /**
     * Every field is written, null ones as JSON null. The surrounding object is opened by the
     * caller's obj() wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyRedeemablesQuery.Item) {
        // Begin json serialisation
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("points")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.points)
        writer.name("amount")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("product")
        ProductSummaryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.product)
    }

    companion object {
        val instance: RedeemableAdapter = RedeemableAdapter()
        private val RESPONSE_NAMES: List<String> = listOf("id", "type", "points", "amount", "title", "description", "product")
    }
}

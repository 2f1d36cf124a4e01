/*
 * Reads and writes one group of redeemables, LoyaltyRedeemablesQuery.LoyaltyRedeemable, made of an
 * id, a title, points and a list of items. It sits between LoyaltyRedeemablesAdapter, which calls
 * it for each group, and RedeemableAdapter, which it calls for each item. fromJson requires id,
 * title and points, and only items may be absent.
 */
package app.graphql.adapter

import app.graphql.LoyaltyRedeemablesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

class RedeemableGroupAdapter private constructor() : Adapter<LoyaltyRedeemablesQuery.LoyaltyRedeemable> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyRedeemablesQuery.LoyaltyRedeemable {
        var id: String?= null
        var title: String?= null
        var points: Int?= null
        var items: List<LoyaltyRedeemablesQuery.Item?>?= null
        // Begin json deserialization
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Points uses the non-nullable IntAdapter here, whereas RedeemableAdapter
                    // reads an item's points as nullable. A group's points are therefore checked
                    // below.
                    2 -> points = IntAdapter.fromJson(reader, customScalarAdapters)
                    // A list such as [{...}, null] keeps the null entry, and a missing or null
                    // items key leaves items null.
                    3 -> items = RedeemableAdapter.instance.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
                // The checks run in the order id, title, points, so the first absent one is the
                // field named in the thrown error.
                if (id == null) {
                    missingField(reader, "id")
                }
                if (title == null) {
                    missingField(reader, "title")
                }
                if (points == null) {
                    missingField(reader, "points")
                }


        return LoyaltyRedeemablesQuery.LoyaltyRedeemable(
                id = id,
                title = title,
                points = points,
                items = items
        )
    }

    /**
     * Emits the four fields in RESPONSE_NAMES order, with items handled by the same wrapper chain
     * as in fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyRedeemablesQuery.LoyaltyRedeemable) {
        // Begin json serialisation
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("points")
        IntAdapter.toJson(writer, customScalarAdapters, value.points)
        writer.name("items")
        RedeemableAdapter.instance.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }

    companion object {
        val instance: RedeemableGroupAdapter = RedeemableGroupAdapter()
        private val RESPONSE_NAMES: List<String> = listOf("id", "title", "points", "items")
    }
}

/*
 * Decodes and encodes the top-level data of the loyalty redeemables query, whose one field is a
 * list of redeemable groups. RedeemableGroupAdapter.instance handles each group, wrapped so that
 * the list itself and any of its entries may be null. No field is required, so an object without
 * loyaltyRedeemables produces Data with a null list.
 */
package app.graphql.adapter

import app.graphql.LoyaltyRedeemablesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

class LoyaltyRedeemablesAdapter private constructor() : Adapter<LoyaltyRedeemablesQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyRedeemablesQuery.Data {
        var loyaltyRedeemables: List<LoyaltyRedeemablesQuery.LoyaltyRedeemable?>?= null
        // Begin json deserialization
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // An empty JSON array gives an empty list, not null. Only an absent key or an
                // explicit null leaves the value null.
                0 -> loyaltyRedeemables = RedeemableGroupAdapter.instance.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // Return Data object
        return LoyaltyRedeemablesQuery.Data(
                loyaltyRedeemables = loyaltyRedeemables
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyRedeemablesQuery.Data) {
        // Begin json serialisation
        writer.name("loyaltyRedeemables")
        RedeemableGroupAdapter.instance.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.loyaltyRedeemables)
    }

    companion object {
        val instance: LoyaltyRedeemablesAdapter = LoyaltyRedeemablesAdapter()
        private val RESPONSE_NAMES: List<String> = listOf("loyaltyRedeemables")
    }
}

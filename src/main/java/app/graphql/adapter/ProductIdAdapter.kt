/*
 * Converts a LoyaltyRedeemablesQuery option between JSON and an Option that holds only its
 * required id. ProductSummaryAdapter reads each entry of a product's options list through it.
 */
package app.graphql.adapter

import app.graphql.LoyaltyRedeemablesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ProductIdAdapter: Adapter<LoyaltyRedeemablesQuery.Option> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyRedeemablesQuery.Option {
        var id: String? = null
        while (true) {
            // Only index 0 is stored, and any other result leaves the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break }
        }
        // missingField throws, so an option object without id never yields an Option.
        if (id == null) missingField(reader, "id")
        return LoyaltyRedeemablesQuery.Option(id)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyRedeemablesQuery.Option) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    private val RESPONSE_NAMES = listOf("id")

}

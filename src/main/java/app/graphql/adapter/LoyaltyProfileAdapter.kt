package app.graphql.adapter

import app.graphql.LoyaltyProfileQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Reads and writes the JSON of the loyalty profile.
 */

object LoyaltyProfileAdapter : Adapter<LoyaltyProfileQuery.Data> {
    /**
     * A missing or null loyaltyProfile yields Data with a null profile rather than an error.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoyaltyProfileQuery.Data {
        var loyaltyProfile: LoyaltyProfileQuery.LoyaltyProfile? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The profile object is decoded by PointsQrCodeAdapter, and toJson mirrors it with
                // the same adapter.
                0 -> loyaltyProfile = PointsQrCodeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LoyaltyProfileQuery.Data(
            loyaltyProfile = loyaltyProfile
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoyaltyProfileQuery.Data
    ) {
        writer.name("loyaltyProfile")
        PointsQrCodeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loyaltyProfile
        )
    }

    /**
     * Index 0 in fromJson maps to loyaltyProfile.
     */
    private val RESPONSE_NAMES:List<String> = listOf("loyaltyProfile")
}

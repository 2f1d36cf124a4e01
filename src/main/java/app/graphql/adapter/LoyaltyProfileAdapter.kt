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
    override fun read(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoyaltyProfileQuery.Data {
        var loyaltyProfile: LoyaltyProfileQuery.LoyaltyProfile? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The profile object is decoded by PointsQrCodeAdapter, and write mirrors it with
                // the same adapter.
                0 -> loyaltyProfile = PointsQrCodeAdapter.obj().nullable().read(reader, customScalarAdapters)
                else -> break
            }
        }
        return LoyaltyProfileQuery.Data(
            loyaltyProfile = loyaltyProfile
        )
    }

    override fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoyaltyProfileQuery.Data
    ) {
        writer.name("loyaltyProfile")
        PointsQrCodeAdapter.obj().nullable().write(writer, customScalarAdapters, value.loyaltyProfile
        )
    }

    /**
     * Index 0 in read maps to loyaltyProfile.
     */
    private val RESPONSE_NAMES:List<String> = listOf("loyaltyProfile")
}

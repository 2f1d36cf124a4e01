package app.graphql.adapter

import app.graphql.CompleteOrderV2Mutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Reads and writes the JSON of the order completion result.
 */

object CompleteOrderAdapter : Adapter<CompleteOrderV2Mutation.Data> {
    /**
     * completeOrderV2 is a required boolean; both a missing key and a JSON null fail instead of
     * defaulting to false.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CompleteOrderV2Mutation.Data {
        var completeOrderV2: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> completeOrderV2 = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CompleteOrderV2Mutation.Data(
            completeOrderV2 = completeOrderV2 ?: missingField(reader, "completeOrderV2")
        )
    }

    /**
     * Writes the flag under the same key fromJson expects, so output can be read back.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CompleteOrderV2Mutation.Data
    ) {
        writer.name("completeOrderV2")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.completeOrderV2)
    }

    /**
     * Index 0 in fromJson refers to completeOrderV2.
     */
    private val RESPONSE_NAMES:List<String> = listOf("completeOrderV2")
}

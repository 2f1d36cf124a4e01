package app.graphql.adapter

import app.graphql.CompleteOrderV2Mutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Reads and writes the JSON of the order completion result.
 */

object CompleteOrderAdapter : Adapter<CompleteOrderV2Mutation.CompleteOrderV2Data> {
    /**
     * completeOrderV2 is a required boolean; both a missing key and a JSON null fail instead of
     * defaulting to false.
     */
    override fun read(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CompleteOrderV2Mutation.CompleteOrderV2Data {
        var completeOrderV2: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> completeOrderV2 = Adapters.boolean.read(reader, customScalarAdapters)
                else -> break
            }
        }
        return CompleteOrderV2Mutation.CompleteOrderV2Data(
            completeOrderV2 = completeOrderV2 ?: missingField(reader, "completeOrderV2")
        )
    }

    /**
     * Writes the flag under the same key read expects, so output can be read back.
     */
    override fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CompleteOrderV2Mutation.CompleteOrderV2Data
    ) {
        writer.name("completeOrderV2")
        Adapters.boolean.write(writer, customScalarAdapters, value.completeOrderV2)
    }

    /**
     * Index 0 in read refers to completeOrderV2.
     */
    private val RESPONSE_NAMES:List<String> = listOf("completeOrderV2")
}

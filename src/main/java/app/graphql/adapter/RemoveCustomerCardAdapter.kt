/*
 * Decodes and encodes the data returned by the remove-customer-card mutation, which is a single
 * optional boolean. fromJson reads removeCustomerCard if it is present and builds Data. toJson
 * writes the value back, as JSON null when it is unset.
 */
package app.graphql.adapter

import app.graphql.RemoveCustomerCardMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableBooleanAdapter

class RemoveCustomerCardAdapter private constructor() : Adapter<RemoveCustomerCardMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveCustomerCardMutation.Data {
        var removeCustomerCard: Boolean?= null
        // Begin json deserialization
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Nothing is required here, so a response of {} and one of {"removeCustomerCard":
                // null} both give Data with a null value. Callers cannot tell these two apart, and
                // only an explicit true or false is kept as such.
                0 -> removeCustomerCard = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // Return Data object
        return RemoveCustomerCardMutation.Data(
                removeCustomerCard = removeCustomerCard
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveCustomerCardMutation.Data) {
        // Begin json serialisation
        writer.name("removeCustomerCard")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.removeCustomerCard)
    }

    companion object {
        val instance: RemoveCustomerCardAdapter = RemoveCustomerCardAdapter()
        private val RESPONSE_NAMES: List<String> = listOf("removeCustomerCard")
    }
}

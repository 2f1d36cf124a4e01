/*
 * Converts an object with a required rewards string to Order.Loyalty and back; UserAdapter uses it
 * for the customer's loyalty key.
 */
package app.order

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * Reads and writes [Order.Loyalty] response objects.
 */
object RewardsAdapter : Adapter<Order.Loyalty> {
    private val RESPONSE_NAMES = listOf("rewards")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order.Loyalty {
        var rewards: String? = null

        // Index 0 is the only one handled; any other result from selectName ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> rewards = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // An object that is present but lacks rewards fails here; a null loyalty value is handled
        // by nullable() in UserAdapter and never reaches this method.
        if (rewards == null) missingField(reader, "rewards")

        return Order.Loyalty(rewards = rewards)
    }

    /**
     * Writes rewards under the same key fromJson reads.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order.Loyalty) {
        writer.name("rewards")
        StringAdapter.toJson(writer, customScalarAdapters, value.rewards)
    }
}

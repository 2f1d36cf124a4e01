package app.graphql.adapter

import app.graphql.SaveDeviceIdMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Adapter class for [SaveDeviceIdMutation.Data].
 *
 * Controls how data is read from and written to JSON, using a specific order of fields.
 * Ensures consistent parsing and serialization of device ID data.
 */
object SaveDeviceIdAdapter : Adapter<SaveDeviceIdMutation.Data> {
    /**
     * List of field names to select when reading from a JSON source.
     */
    private val RESPONSE_NAMES = listOf("saveDeviceId")

    /**
     * Reads a [SaveDeviceIdMutation.Data] object from a JSON stream using a fixed field order.
     *
     * @param reader [JsonReader] to read from.
     * @param customScalarAdapters Custom scalar adapters for specific field types.
     * @return Parsed [SaveDeviceIdMutation.Data] object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveDeviceIdMutation.Data {
        // Stays null when saveDeviceId is absent or JSON null, and that null is returned as is.
        var localSaveDeviceId: Boolean? = null
        // Read until end of object
        while (true) {
            // With a single name, only index 0 is handled; anything else ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> localSaveDeviceId = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No missingField check, so an object without saveDeviceId still parses to Data with a
        // null result.
        return SaveDeviceIdMutation.Data(
            saveDeviceId = localSaveDeviceId
        )
    }

    /**
     * Writes a [SaveDeviceIdMutation.Data] object to a JSON stream using a fixed field order.
     *
     * @param writer [JsonWriter] to write to.
     * @param customScalarAdapters Custom scalar adapters for specific field types.
     * @param value [SaveDeviceIdMutation.Data] object to serialize.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveDeviceIdMutation.Data) {
        // Always writes the key, emitting JSON null when saveDeviceId is null.
        writer.name("saveDeviceId")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.saveDeviceId)
    }
}

package app.graphql.adapter

import app.graphql.SaveDeviceIdMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Writes the variables of [SaveDeviceIdMutation].
 */
object DeviceInfoAdapter {
    /**
     * Writes the device ID and app version variables.
     */
    fun toJson(writer: JsonWriter, value: SaveDeviceIdMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // The key is deviceID with capital ID, like the deviceID property; the key must keep
        // that spelling.
        writer.name("deviceID")
        StringAdapter.toJson(writer, customScalarAdapters, value.deviceID)
        // appVersion is written as a non-null string.
        writer.name("appVersion")
        StringAdapter.toJson(writer, customScalarAdapters, value.appVersion)
    }
}

/*
 * Converts a one-key object holding driverName to Order.DeliveryStatus and back; the key is
 * optional, so an empty object or a null value gives a null driverName.
 */
package app.order

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Reads and writes [Order.DeliveryStatus] response objects.
 */
object DriverAdapter : Adapter<Order.DeliveryStatus> {
    private val RESPONSE_NAMES = listOf("driverName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order.DeliveryStatus {
        var driverName: String? = null

        // With a single name, 0 is the only index handled; any other result ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> driverName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Order.DeliveryStatus(driverName = driverName)
    }

    /**
     * Writes driverName even when it is null, so the key is always present in the output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order.DeliveryStatus) {
        writer.name("driverName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.driverName)
    }
}

package app.graphql.adapter

import app.graphql.OrderConfirmationQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * Adapter class for [OrderConfirmationQuery.Store].
 *
 * Controls how data is read from and written to JSON, using a specific order of fields.
 * Ensures consistent parsing and serialization of store and location data.
 */
object LocationAdapter : Adapter<OrderConfirmationQuery.Store> {
    /**
     * List of field names to select when reading from a JSON source.
     */
    private val RESPONSE_NAMES = listOf(
        "address",
        "name",
        "phone",
        "lat",
        "lng"
    )

    /**
     * Reads a [OrderConfirmationQuery.Store] object from a JSON stream using a fixed field order.
     * Missing required fields are reported through [missingField].
     *
     * @param reader [JsonReader] to read from.
     * @param customScalarAdapters Custom scalar adapters for specific field types.
     * @return Parsed [OrderConfirmationQuery.Store] object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderConfirmationQuery.Store {
        // Track field values as they're read
        var localAddress: String? = null
        // All five store fields are required, so every local here must be set by the loop or the
        // build below fails.
        var localName: String? = null
        var localPhone: String? = null
        var localLat: Double? = null
        var localLng: Double? = null
        // Read until end of object
        while (true) {
            // Branch indices follow RESPONSE_NAMES order: 0 is address, 4 is lng; reordering the
            // list without these branches swaps fields.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> localAddress = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> localName = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> localPhone = StringAdapter.fromJson(reader, customScalarAdapters)
                // DoubleAdapter is non-null, so lat and lng must be present and numeric; a missing
                // coordinate ends in missingField below.
                3 -> localLat = DoubleAdapter.fromJson(reader, customScalarAdapters)
                4 -> localLng = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Fail on missing required fields
        return OrderConfirmationQuery.Store(
            address = localAddress ?: missingField(reader, "address"),
            name = localName ?: missingField(reader, "name"),
            phone = localPhone ?: missingField(reader, "phone"),
            lat = localLat ?: missingField(reader, "lat"),
            lng = localLng ?: missingField(reader, "lng")
        )
    }

    /**
     * Writes a [OrderConfirmationQuery.Store] object to a JSON stream using a fixed field order.
     *
     * @param writer [JsonWriter] to write to.
     * @param customScalarAdapters Custom scalar adapters for specific field types.
     * @param value [OrderConfirmationQuery.Store] object to serialize.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderConfirmationQuery.Store) {
        // Writes every field unconditionally; none of the store fields can be null here.
        writer.name("address")
        StringAdapter.toJson(writer, customScalarAdapters, value.address)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("phone")
        StringAdapter.toJson(writer, customScalarAdapters, value.phone)
        writer.name("lat")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
        writer.name("lng")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.lng)
    }
}

package app.graphql.adapter

import app.graphql.ActiveOrdersQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Adapter class for [ActiveOrdersQuery.ActiveOrders].
 *
 * Controls how data is read from and written to JSON, using a specific order of fields.
 * Ensures consistent parsing and serialization of paginated orders data for GraphQL operations.
 */
object OrdersPageAdapter2 : Adapter<ActiveOrdersQuery.ActiveOrders> {
    /**
     * List of field names to select when reading from a JSON source.
     */
    private val RESPONSE_NAMES = listOf(
        "totalCount",
        "totalPages",
        "orders"
    )

    /**
     * Reads a [ActiveOrdersQuery.ActiveOrders] object from a JSON stream using a fixed field order.
     *
     * @param reader [JsonReader] to read from.
     * @param customScalarAdapters Custom scalar adapters for specific field types.
     * @return Parsed [ActiveOrdersQuery.ActiveOrders] object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveOrdersQuery.ActiveOrders {
        // Track field values as they're read
        var localTotalCount: Int? = null
        var localTotalPages: Int? = null
        var localOrders: List<ActiveOrdersQuery.Order?>? = null
        // Read until end of object
        while (true) {
            // Indices follow RESPONSE_NAMES: 0 totalCount, 1 totalPages, 2 orders.
            when (reader.selectName(RESPONSE_NAMES)) {
                // Counts use the nullable int adapter, so null or missing counts pass through as
                // null.
                0 -> localTotalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> localTotalPages = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // orders may be null and may contain null entries; each present entry is read by
                // OrderDetailsAdapter.
                2 -> localOrders = OrderDetailsAdapter.obj().nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No field is required, so an empty JSON object gives a page with all fields null.
        return ActiveOrdersQuery.ActiveOrders(
            totalCount = localTotalCount,
            totalPages = localTotalPages,
            orders = localOrders
        )
    }

    /**
     * Writes a [ActiveOrdersQuery.ActiveOrders] object to a JSON stream using a fixed field order.
     *
     * @param writer [JsonWriter] to write to.
     * @param customScalarAdapters Custom scalar adapters for specific field types.
     * @param value [ActiveOrdersQuery.ActiveOrders] object to serialize.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveOrdersQuery.ActiveOrders) {
        // Keys are written in the same order as RESPONSE_NAMES.
        writer.name("totalCount")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
        writer.name("totalPages")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalPages)
        writer.name("orders")
        // Same wrapper chain as fromJson, so null lists and null entries round-trip.
        OrderDetailsAdapter.obj().nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.orders)
    }
}

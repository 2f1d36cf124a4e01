/*
 * Converts the shipping address of CompletedOrdersQuery between JSON and ShippingAddress, reading
 * three optional fields in any key order and writing them back in a fixed order. Neither method
 * opens or closes the JSON object, so the reader or writer must already be inside it.
 */
package app.graphql.adapter

import app.graphql.CompletedOrdersQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AddressLocationAdapter: Adapter<CompletedOrdersQuery.ShippingAddress> {
    /**
     * The position of each name here is the index selectName returns, so this list order must
     * match the when branches below.
     */
    private val RESPONSE_NAMES = listOf("address1", "lat", "lng")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompletedOrdersQuery.ShippingAddress {
        var address1: String? = null
        var lat: Double? = null
        var lng: Double? = null

        // Keys may arrive in any order: for {"lng": 2.0, "address1": "A"} the branches run as 2
        // then 0, and lat stays null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> address1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> lat = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                2 -> lng = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No field is required, so an absent key and an explicit null both leave null here.
        return CompletedOrdersQuery.ShippingAddress(address1, lat, lng)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompletedOrdersQuery.ShippingAddress) {
        writer.name("address1")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.address1)
        writer.name("lat")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
        writer.name("lng")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lng)
    }
}

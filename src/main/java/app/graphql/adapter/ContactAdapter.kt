/*
 * Converts the store of CompletedOrdersQuery between JSON and a Store holding a name, a phone and
 * coordinates, all four of them required. fromJson collects the fields in any key order and then
 * rejects any that stayed null. toJson writes them in list order into an object that its caller
 * has already opened.
 */
package app.graphql.adapter

import app.graphql.CompletedOrdersQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ContactAdapter: Adapter<CompletedOrdersQuery.Store> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompletedOrdersQuery.Store {
        var name: String? = null
        var phone: String? = null
        var lat: Double? = null
        var lng: Double? = null

        while (true) {
            // selectName gives each key's position in RESPONSE_NAMES, which is declared at the
            // bottom; reordering that list without changing these branches would store values in
            // the wrong variables.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> phone = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> lat = DoubleAdapter.fromJson(reader, customScalarAdapters)
                3 -> lng = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break }
        }
        // missingField throws, so reaching the constructor means all four fields were read; a
        // response without "phone" fails here even when the other three are present.
        if (name == null) missingField(reader, "name")
        if (phone == null) missingField(reader, "phone")
        if (lat == null) missingField(reader, "lat")
        if (lng == null) missingField(reader, "lng")
        return CompletedOrdersQuery.Store(name, phone, lat, lng)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompletedOrdersQuery.Store) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("phone")
        StringAdapter.toJson(writer, customScalarAdapters, value.phone)
        writer.name("lat")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
        writer.name("lng")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.lng)
    }

    private val RESPONSE_NAMES = listOf("name", "phone", "lat", "lng")
}

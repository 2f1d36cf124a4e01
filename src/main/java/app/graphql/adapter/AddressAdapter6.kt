/*
 * Converts one location-search result between JSON and LocationSearchQuery.LocationSearch, field
 * by field. fromJson takes names from the reader in whatever order they arrive and fills one local
 * per field. It builds the result once selectName returns something other than 0 to 7. toJson
 * writes the same eight names in a fixed order. The nested store and addressDetails objects go to
 * StoreRefAdapter and AddressAdapter5. Each is wrapped with obj(), which handles that object's
 * braces, and with nullable(), so a JSON null yields null.
 */
package app.graphql.adapter

import app.graphql.LocationSearchQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object AddressAdapter6 : Adapter<LocationSearchQuery.LocationSearch> {
    /**
     * Expects the caller, such as an obj() wrapper, to have already opened the enclosing JSON
     * object; this method only consumes its name/value pairs.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationSearchQuery.LocationSearch {
        var id: String? = null
        var address1: String? = null
        var externalId: String? = null
        var lat: Double? = null
        var lng: Double? = null
        var postalCodeValue: String? = null
        var store: LocationSearchQuery.Store? = null
        var addressDetails: LocationSearchQuery.AddressDetails? = null

        loop@ while (true) {
            // selectName returns the position of the matched name in RESPONSE_NAMES, so the branch
            // numbers are tied to the list order; reordering or inserting a name without
            // renumbering the branches would put values into the wrong locals.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // address1 is the only field read with the non-null StringAdapter; every other
                // scalar here accepts null.
                1 -> address1 = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> externalId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> lat = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                4 -> lng = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                5 -> postalCodeValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> store = StoreRefAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                7 -> addressDetails = AddressAdapter5.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> {
                    // Only address1 is checked. If no address1 key arrived, missingField throws
                    // instead of returning, which is also why address1 can be passed on as
                    // non-null below. Any other absent key simply stays null.
                    if (address1 == null) {
                        missingField(reader, "address1")
                    }
                    return LocationSearchQuery.LocationSearch(
                        id, address1, externalId, lat, lng, postalCodeValue, store, addressDetails)
                }
            }
        }
    }

    /**
     * Writes names and values only, with no enclosing braces, matching what fromJson consumes.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationSearchQuery.LocationSearch) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("address1")
        StringAdapter.toJson(writer, customScalarAdapters, value.address1)
        writer.name("externalId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.externalId)
        writer.name("lat")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
        writer.name("lng")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lng)
        writer.name("postalCodeValue")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.postalCodeValue)
        writer.name("store")
        StoreRefAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.store)
        writer.name("addressDetails")
        AddressAdapter5.obj().nullable().toJson(writer, customScalarAdapters, value.addressDetails)
    }

    /**
     * The order of this list defines the indices matched by the when branches in fromJson.
     */
    private val RESPONSE_NAMES = listOf("id", "address1", "externalId", "lat", "lng", "postalCodeValue", "store", "addressDetails")
}

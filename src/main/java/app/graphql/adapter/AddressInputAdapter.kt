/*
 * Writes the variables of a LocationSearchQuery as JSON name/value pairs into a writer that the
 * caller has already placed inside an object. The required address is written on every call. lat,
 * lng, filter, fullyQualified and showDorms are each written only when they hold Optional.Present.
 * An Absent value leaves its key out entirely, while Present(null) writes an explicit JSON null.
 */
package app.graphql.adapter

import app.graphql.LocationSearchQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.present

object AddressInputAdapter {
    // Optional fields are written only when present
    fun write(
        writer: JsonWriter,
        value: LocationSearchQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // present() unwraps the Optional before the nullable Double adapter writes it. For
        // example, Present(48.1) writes "lat": 48.1, Present(null) writes "lat": null, and Absent
        // writes nothing for lat.
        if (value.lat is Optional.Present) {
            writer.name("lat")
            NullableDoubleAdapter.present()
                .toJson(writer, customScalarAdapters, value.lat)
        }
        if (value.lng is Optional.Present) {
            writer.name("lng")
            NullableDoubleAdapter.present()
                .toJson(writer, customScalarAdapters, value.lng)
        }
        // address is a non-null String with no Optional check, so its key appears in every output,
        // between lng and filter.
        writer.name("address")
        StringAdapter.toJson(writer, customScalarAdapters, value.address)
        if (value.filter is Optional.Present) {
            writer.name("filter")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.filter)
        }
        if (value.fullyQualified is Optional.Present) {
            writer.name("fullyQualified")
            NullableBooleanAdapter.present()
                .toJson(writer, customScalarAdapters, value.fullyQualified)
        }
        if (value.showDorms is Optional.Present) {
            writer.name("showDorms")
            NullableBooleanAdapter.present()
                .toJson(writer, customScalarAdapters, value.showDorms)
        }
    }
}

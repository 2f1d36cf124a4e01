package app.graphql.adapter

import app.graphql.LocationSearchQuery

object AddressInputAdapter {
    // Optional fields are written only when present
    fun write(
        writer: Q2.g_2,
        value: LocationSearchQuery,
        customScalarAdapters: M2.k_2,
        withDefaultValues: Boolean
    ) {
        // Only a present value is written. Leaving the key out differs from sending an explicit
        // null, which keeps server-side defaults in effect.
        if (value.lat is M2.B_2.c_2) {
            writer.t1("lat")
            M2.b_2.e(M2.b_2.j)
                .d(writer, customScalarAdapters, value.lat)
        }
        if (value.lng is M2.B_2.c_2) {
            writer.t1("lng")
            M2.b_2.e(M2.b_2.j)
                .d(writer, customScalarAdapters, value.lng)
        }
        // "address" is the one required field here and is always written, unlike the optional
        // fields around it.
        writer.t1("address")
        M2.b_2.a.b(writer, customScalarAdapters, value.address)
        if (value.filter is M2.B_2.c_2) {
            writer.t1("filter")
            M2.b_2.e(M2.b_2.i)
                .d(writer, customScalarAdapters, value.filter)
        }
        if (value.fullyQualified is M2.B_2.c_2) {
            writer.t1("fullyQualified")
            M2.b_2.e(M2.b_2.l)
                .d(writer, customScalarAdapters, value.fullyQualified)
        }
        if (value.showDorms is M2.B_2.c_2) {
            writer.t1("showDorms")
            M2.b_2.e(M2.b_2.l)
                .d(writer, customScalarAdapters, value.showDorms)
        }
    }
}

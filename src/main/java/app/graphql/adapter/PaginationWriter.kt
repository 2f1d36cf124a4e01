/*
 * Writes the variables of CompletedOrdersQuery, whose only variable here is an optional pagination
 * object serialized through PaginationInputAdapter.
 */
package app.graphql.adapter

import app.checkout.input.PaginationInputAdapter
import app.graphql.CompletedOrdersQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object PaginationWriter {
    fun writePagination(
        writer: JsonWriter, value: CompletedOrdersQuery, customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // When pagination is Absent, this method writes no key at all. Present(null) writes
        // "pagination": null.
        if (value.pagination is Optional.Present) {
            writer.name("pagination")
            PaginationInputAdapter.obj().nullable().present()
                .toJson(writer, customScalarAdapters, value.pagination)
        }
    }
}

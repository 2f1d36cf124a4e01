/*
 * Writes the ProductPresetsQuery variables into an object the caller has already opened. productId
 * is written on every call; storeId is written only when its Optional is Present.
 */
package app.graphql.adapter

import app.graphql.ProductPresetsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.present

object ProductInputAdapter {
    fun write(
        writer: JsonWriter,
        value: ProductPresetsQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        writer.name("productId")
        IntAdapter.toJson(writer, customScalarAdapters, value.productId)
        if (value.storeId is Optional.Present) {
            writer.name("storeId")
            // present() unwraps the Optional, so Present(5) writes "storeId": 5 and Present(null)
            // writes "storeId": null.
            NullableIntAdapter.present()
                .toJson(writer, customScalarAdapters, value.storeId)
        }
    }
}

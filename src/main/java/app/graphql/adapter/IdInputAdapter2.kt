/*
 * Writes the id variable of StoreMenuCategoryQuery into a JSON object that is already open.
 */
package app.graphql.adapter

import app.graphql.StoreMenuCategoryQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object IdInputAdapter2 {
    /**
     * Writes the query variable "id" from the id property.
     */
    fun write(writer: JsonWriter, value: StoreMenuCategoryQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // Only the name and the value are emitted, so the enclosing braces remain the caller's
        // job.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}

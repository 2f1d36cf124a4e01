/*
 * Writes the single id variable of the store menu query as a name and a string value; the
 * enclosing JSON object must already be open.
 */
package app.graphql.adapter

import app.graphql.StoreMenuQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Writes the variables of [StoreMenuQuery].
 */
object IdAdapter2 {
    /**
     * Writes the ID variable.
     */
    fun toJson(writer: JsonWriter, value: StoreMenuQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}

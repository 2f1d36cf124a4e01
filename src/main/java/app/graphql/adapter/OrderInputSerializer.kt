/*
 * Writes the two variables of the cookie dough order update to the JSON writer: orderCode as a
 * string and useCookieDough as a boolean.
 */
package app.graphql.adapter

import app.graphql.UpdateOrderUseCookieDoughMutation
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Writes the variables of the cookie dough order update.
 */
object OrderInputSerializer {
    /**
     * Both keys are always written, with non-null adapters, and withDefaults is not read, so the
     * output is the same either way.
     */
    fun write(writer: JsonWriter, value: UpdateOrderUseCookieDoughMutation, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        writer.name("orderCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderCode)
        writer.name("useCookieDough")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.useCookieDough)
    }
}

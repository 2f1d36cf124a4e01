package app.graphql.adapter

import app.graphql.UpdateOrderUseCookieDoughMutation
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonWriter

/**
 * Writes the variables of the cookie dough order update.
 */
object OrderInputSerializer {
    /**
     * Both variables are always written; withDefaults plays no part, and neither value may be
     * null.
     */
    fun write(writer: JsonWriter, value: UpdateOrderUseCookieDoughMutation, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        writer.name("orderCode")
        Adapters.string.write(writer, customScalarAdapters, value.orderCode)
        writer.name("useCookieDough")
        Adapters.boolean.write(writer, customScalarAdapters, value.useCookieDough)
    }
}

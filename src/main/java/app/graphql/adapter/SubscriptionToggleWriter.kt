/*
 * Writes the toggle-subscription mutation's two required variables, subscriptionId and enabled,
 * using non-null adapters.
 */
package app.graphql.adapter

import app.graphql.ToggleSubscriptionMutation
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonWriter

object SubscriptionToggleWriter {
    fun writeInput(
        writer: JsonWriter,
        value: ToggleSubscriptionMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) {
        // Both names are written unconditionally, because neither variable is an Optional and so
        // there is no presence check.
        writer.name("subscriptionId")
        IntAdapter.toJson(writer, customScalarAdapters, value.subscriptionId)
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}

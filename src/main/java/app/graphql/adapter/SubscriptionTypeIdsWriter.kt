/*
 * Writes the customer-subscriptions query's only variable, subscriptionTypeIds, and only when it
 * is Optional.Present.
 */
package app.graphql.adapter

import app.graphql.CustomerSubscriptionsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present

object SubscriptionTypeIdsWriter {
    fun writeInput(
        writer: JsonWriter,
        value: CustomerSubscriptionsQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) {
        // With Absent, nothing is written. Present(null) writes null, and Present(listOf(1, null))
        // writes [1,null] because the entries are nullable ints.
        if (value.subscriptionTypeIds is Optional.Present) {
            writer.name("subscriptionTypeIds")
            NullableIntAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
                value.subscriptionTypeIds
            )
        }
    }
}

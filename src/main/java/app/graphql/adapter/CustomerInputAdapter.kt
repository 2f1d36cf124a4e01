/*
 * Writes the variables of a SignUpMutation as name/value pairs into an object the caller has
 * already opened. email, firstName, lastName, code, phone and newsletter are non-optional and are
 * written on every call in that fixed order. gRepcaptchaResponse, subscriptionIds and inviteCode
 * appear only when their Optional is Present.
 */
package app.graphql.adapter

import app.graphql.SignUpMutation
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present

object CustomerInputAdapter {
    // Optional fields are written only when present
    fun write(
        writer: JsonWriter,
        value: SignUpMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // Each StringAdapter call takes a non-null String, so these five keys never carry JSON
        // null.
        writer.name("email")
        StringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("firstName")
        StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        writer.name("lastName")
        StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("phone")
        StringAdapter.toJson(writer, customScalarAdapters, value.phone)
        if (value.gRepcaptchaResponse is Optional.Present) {
            writer.name("gRepcaptchaResponse")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.gRepcaptchaResponse)
        }
        writer.name("newsletter")
        // newsletter goes through BooleanAdapter, so it is always written as true or false, never
        // null.
        BooleanAdapter.toJson(writer, customScalarAdapters, value.newsletter)
        // For example, Present(listOf(1, 2)) writes "subscriptionIds": [1,2], Present(null) writes
        // "subscriptionIds": null, and Absent leaves the key out.
        if (value.subscriptionIds is Optional.Present) {
            writer.name("subscriptionIds")
            // Wraps an optional list that may be null; its entries may not.
            IntAdapter.list().nullable().present()
                .toJson(writer, customScalarAdapters, value.subscriptionIds)
        }
        // inviteCode follows the same Present/Absent rule as gRepcaptchaResponse and is the last
        // key written.
        if (value.inviteCode is Optional.Present) {
            writer.name("inviteCode")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.inviteCode)
        }
    }
}

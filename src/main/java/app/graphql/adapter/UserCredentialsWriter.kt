/*
 * Writes the sign-in query's variables. Each of the five is an Optional and is emitted only when
 * Present. For example, a password sign-in can send username and password while leaving
 * facebookId, gRepcaptchaResponse and phoneNumber out of the JSON.
 */
package app.graphql.adapter

import app.graphql.SignInQuery
import app.checkout.input.PhoneInputAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object UserCredentialsWriter {
    fun writeInput(
        writer: JsonWriter,
        value: SignInQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) {
        if (value.username is Optional.Present) {
            writer.name("username")
            // present() unwraps the Optional before NullableStringAdapter writes it. Present(null)
            // becomes an explicit null, whereas Absent writes no key at all.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.username)
        }
        if (value.password is Optional.Present) {
            writer.name("password")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.password)
        }
        if (value.facebookId is Optional.Present) {
            writer.name("facebookId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.facebookId)
        }
        if (value.gRepcaptchaResponse is Optional.Present) {
            writer.name("gRepcaptchaResponse")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.gRepcaptchaResponse)
        }
        if (value.phoneNumber is Optional.Present) {
            writer.name("phoneNumber")
            // phoneNumber is an object, so PhoneInputAdapter goes inside obj() for the braces and
            // inside nullable() to handle a Present(null).
            PhoneInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
                value.phoneNumber)
        }
    }
}

/*
 * Converts the login object of LoginQuery, which carries one required token string.
 * LoginDataAdapter uses this adapter for its login field.
 */
package app.graphql.adapter

import app.graphql.LoginQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

object TokenAdapter : Adapter<LoginQuery.Login> {
    private val RESPONSE_NAMES = listOf("token")

    // Reads the fields from the response
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginQuery.Login {
        var token: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // StringAdapter reads a non-null String, so a response without a token key is the
                // only case left for missingField below.
                0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return LoginQuery.Login(
            // fails with a missing-field error when absent
            token = token ?: missingField(reader, "token")
        )
    }

    // Writes the fields back out
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginQuery.Login) {
        // Writes the token back under the same key it was read from, so a parsed Login
        // round-trips.
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
    }
}

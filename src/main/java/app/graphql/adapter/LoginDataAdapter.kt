/*
 * Maps the top-level data of LoginQuery, whose one required field, login, is parsed by
 * TokenAdapter.
 */
package app.graphql.adapter

import app.graphql.LoginQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object LoginDataAdapter : Adapter<LoginQuery.Data> {
    private val RESPONSE_NAMES = listOf("login")

    // Reads the fields from the response
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginQuery.Data {
        var login: LoginQuery.Login? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // TokenAdapter is wrapped in obj() but not nullable(), so the value under "login"
                // must be a JSON object.
                0 -> login = TokenAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // login is null here only when selectName never matched the "login" key.
        return LoginQuery.Data(
            // fails with a missing-field error when absent
            login = login ?: missingField(reader, "login")
        )
    }

    // Writes the fields back out
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginQuery.Data) {
        // Writes the token object under "login". value.login is non-null, so no null case arises.
        writer.name("login")
        TokenAdapter.obj().toJson(writer, customScalarAdapters, value.login)
    }
}

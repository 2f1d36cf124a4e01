/*
 * Handles the sign-in query's data, whose required login object is read and written by
 * TokenCustomerAdapter inside an obj() wrapper.
 */
package app.graphql.adapter

import app.graphql.SignInQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object LoginAdapter : Adapter<SignInQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignInQuery.Data {
        var login: SignInQuery.Login? = null
        loop@while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> login = TokenCustomerAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A response without login makes missingField throw instead of returning partial data, and
        // this is also what lets login be passed on as non-null.
        if (login == null) {
            missingField(reader, "login")
        }
        return SignInQuery.Data(login)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignInQuery.Data) {
        writer.name("login")
        TokenCustomerAdapter.obj().toJson(writer, customScalarAdapters, value.login)
    }

    private val RESPONSE_NAMES = listOf("login")
}

/*
 * Describes the VerifyPhone GraphQL query, which sends an email, a password and a PhoneNumber and
 * reads back an optional id. AuthInputAdapter writes the three variables and
 * VerifyPhoneDataAdapter parses the reply.
 */
package app.graphql

import app.graphql.adapter.AuthInputAdapter
import app.graphql.adapter.VerifyPhoneDataAdapter
import app.input.PhoneNumber
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.CompiledField

data class VerifyPhoneQuery(
    val email: String,
    val password: String,
    val phoneNumber: PhoneNumber
) : Query<VerifyPhoneQuery.Data> {

    override fun id(): String = "a7746ebd08e8bf5b28c0be82e5d5067ed10028dec25116ece37f2b26337c228f"

    override fun document(): String = Companion.document()

    override fun name(): String = "VerifyPhone"
    override fun rootField(): CompiledField = compiledRootField("Query")

    data class Data(
        val verifyPhone: VerifyPhone
    ) : Query.Data {
    }

    data class VerifyPhone(
        val id: String?
    ) {
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, boolean: Boolean) = AuthInputAdapter.writeInput(writer,this,customScalarAdapters,boolean)

    override fun adapter(): Adapter<Data> = VerifyPhoneDataAdapter.obj()

    companion object {
        // The three variables are packed into an inline object literal for the single data
        // argument instead of being passed as one input variable. phoneNumber uses the server's
        // phoneNumber type.
        fun document(): String = "query VerifyPhone(\$email: String!, \$password: String!, \$phoneNumber: phoneNumber!) { verifyPhone(data: { email: \$email password: \$password phoneNumber: \$phoneNumber } ) { id } }"
    }
}

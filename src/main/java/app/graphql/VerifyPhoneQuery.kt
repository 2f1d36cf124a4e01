package app.graphql

import app.graphql.adapter.AuthInputAdapter
import app.graphql.adapter.VerifyPhoneDataAdapter
import app.input.PhoneNumber
import M2.Adapter
import M2.CustomScalarAdapters
import M2.Operation
import M2.Query
import M2.obj
import Q2.JsonWriter

/**
 * Email and password are sent as variables alongside the phone number, so instances of this class
 * hold credentials in memory.
 */
data class VerifyPhoneQuery(
    val email: String,
    val password: String,
    val phoneNumber: PhoneNumber
) : Query<VerifyPhoneQuery.Data> {

    /**
     * The id must stay paired with the document text below, or the two will describe different
     * operations.
     */
    override fun id(): String = "a7746ebd08e8bf5b28c0be82e5d5067ed10028dec25116ece37f2b26337c228f"

    override fun document(): String = Companion.document()

    override fun name(): String = "VerifyPhone"

    data class Data(
        val verifyPhone: VerifyPhone
    ) : Operation.Data {
    }

    data class VerifyPhone(
        val id: String?
    ) {
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, boolean: Boolean) = AuthInputAdapter.writeInput(writer,this,customScalarAdapters,boolean)

    override fun adapter(): Adapter<Data> = VerifyPhoneDataAdapter.obj()

    companion object {
        // The document declares `$phoneNumber` with the lowercase type phoneNumber, and the server
        // schema must define a type with that exact name.
        fun document(): String = "query VerifyPhone(\$email: String!, \$password: String!, \$phoneNumber: phoneNumber!) { verifyPhone(data: { email: \$email password: \$password phoneNumber: \$phoneNumber } ) { id } }"
    }
}

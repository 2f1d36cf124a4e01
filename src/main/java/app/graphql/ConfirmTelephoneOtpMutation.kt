/*
 * Describes the ConfirmTelephoneOtp GraphQL mutation for Apollo. The constructor fields are its
 * variables, which TelephoneOtpVariablesAdapter writes in serializeVariables.
 * ConfirmOtpMutationAdapter parses the reply into Data. Only telephoneOtp is required; the other
 * four are Optional and match nullable String arguments in document().
 */
package app.graphql

import app.graphql.adapter.ConfirmOtpMutationAdapter
import app.graphql.adapter.TelephoneOtpVariablesAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.CompiledField

data class ConfirmTelephoneOtpMutation(
    val telephoneOtp: String,
    val code: Optional<String?>,
    val phone: Optional<String?>,
    val email: Optional<String?>,
    val password: Optional<String?>
) : Mutation<ConfirmTelephoneOtpMutation.Data> {

    override fun id(): String = "f1c0851a691c5fce6f577c75e2100586a80b6ac6eaf5c4f792397f21ed80c660"

    override fun document(): String = Companion.document()

    override fun name(): String = "ConfirmTelephoneOtp"
    override fun rootField(): CompiledField = compiledRootField("Mutation")

    data class Data(
        val confirmCustomerTelephoneOtp: ConfirmCustomerTelephoneOtp?
    ) : Mutation.Data

    data class ConfirmCustomerTelephoneOtp(
        val telephoneVerified: Boolean,
        val token: String?
    )

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        boolean: Boolean,
    ) = TelephoneOtpVariablesAdapter.writeVariables(writer, this, customScalarAdapters, boolean)

    override fun adapter(): Adapter<Data> = ConfirmOtpMutationAdapter.obj()

    companion object {
        /**
         * Each of the five declared variables is passed to the field argument of the same name.
         * The nullable declarations are the ones that line up with the Optional properties.
         */
        fun document(): String = "mutation ConfirmTelephoneOtp(\$telephoneOtp: String!, \$code: String, \$phone: String, \$email: String, \$password: String) { confirmCustomerTelephoneOtp(telephoneOtp: \$telephoneOtp, code: \$code, phone: \$phone, email: \$email, password: \$password) { telephoneVerified token } }"
    }
}

/*
 * Describes the ConfirmSignup GraphQL mutation for Apollo. The constructor holds its variables,
 * and serializeVariables passes this instance to TelephoneOtpInputAdapter to write them. adapter()
 * supplies the parser that turns the reply into Data. The nested classes mirror the selection set
 * in document(), so a field added to the query also needs a matching property.
 */
package app.graphql

import app.graphql.adapter.ConfirmCustomerSignupMutationAdapter
import app.graphql.adapter.TelephoneOtpInputAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.CompiledField

data class ConfirmSignupMutation(
    val telephoneOtp: String,
    val id: Optional<String?>
) : Mutation<ConfirmSignupMutation.Data> {

    override fun id(): String = "b3d9a6ff3a463614b1c55c480ddb03ca31a4ec9cc0d310cae917614959a5534c"

    override fun document(): String = Companion.document()

    override fun name(): String = "ConfirmSignup"
    override fun rootField(): CompiledField = compiledRootField("Mutation")

    data class Data(
        val confirmCustomerSignup: ConfirmCustomerSignup?
    ) : Mutation.Data

    data class ConfirmCustomerSignup(
        val token: String,
        val customer: Customer?
    )

    data class Customer(
        val id: String?,
        val firstname: String,
        val lastname: String,
        val telephone: String?,
        val prefixTelephone: String?,
        val phoneTelephone: String?,
        val email: String,
        val birthday: Any?,
        val telephoneVerified: Boolean,
        val telephoneVerificationRequired: Boolean
    )

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, boolean: Boolean) = TelephoneOtpInputAdapter.writeVariables(writer,this,customScalarAdapters,boolean)

    override fun adapter(): Adapter<Data> = ConfirmCustomerSignupMutationAdapter.obj()

    companion object {
        /**
         * The backslashes keep each dollar sign literal, so GraphQL variable names are sent
         * instead of being read as Kotlin string templates.
         */
        fun document(): String = "mutation ConfirmSignup(\$telephoneOtp: String!, \$id: String) { confirmCustomerSignup(telephoneOtp: \$telephoneOtp, id: \$id) { token customer { id firstname lastname telephone prefixTelephone phoneTelephone email birthday telephoneVerified telephoneVerificationRequired } } }"
    }
}

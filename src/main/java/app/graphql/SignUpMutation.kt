/*
 * Builds a sign-up mutation against signupCustomerV2, taking names, a code, a phone number, a
 * newsletter flag, an optional subscription list and an optional invite code. CustomerInputAdapter
 * writes these variables from this object. SignupMutationAdapter reads the reply into the nested
 * Data, SignupCustomerV2 and Customer classes.
 */
package app.graphql

import app.graphql.adapter.CustomerInputAdapter
import app.graphql.adapter.SignupMutationAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

/**
 * Kotlin nullability mirrors the document. The five String! variables and the Boolean! newsletter
 * flag are plain values, while the nullable ones are Optional. subscriptionIds is List<Int> with
 * non-null entries. No parameter has a default, so all nine must be passed.
 */
data class SignUpMutation(
  val email: String,
  val firstName: String,
  val lastName: String,
  val code: String,
  val phone: String,
  val gRepcaptchaResponse: Optional<String?>,
  val newsletter: Boolean,
  val subscriptionIds: Optional<List<Int>?>,
  val inviteCode: Optional<String?>
) : Mutation<SignUpMutation.Data> {
  /**
   * Matches the operation name in the document string.
   */
  override fun name(): String = "SignUp"
  /**
   * The root field is built from "Mutation", the same root type as the other sign-up operation.
   */
  override fun rootField(): CompiledField = compiledRootField("Mutation")

  // Operation id
  override fun id(): String = "d568d219694334c13cba82d1a04af0249b95f591052ffa405ba1cc3ec4719746"

  // Operation document
  override fun document(): String = SignUpDocument.document()

  // Response adapter
  override fun adapter(): Adapter<Data> = SignupMutationAdapter.obj()

  // Writes the operation variables
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ): Unit = CustomerInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)

  /**
   * phone and code are sent as required inputs but typed nullable here, so a parsed customer may
   * lack them.
   */
  data class Customer(
    val id: String?,
    val firstname: String,
    val lastname: String,
    val phone: String?,
    val code: String?,
    val email: String
  )

  /**
   * customer may be null even when the mutation returns a result.
   */
  data class SignupCustomerV2(
    val customer: Customer?
  )

  /**
   * signupCustomerV2 is nullable, so callers check it before reaching the customer.
   */
  data class Data(
    val signupCustomerV2: SignupCustomerV2?
  ) : Mutation.Data

  /**
   * Named SignUpDocument, so document() above resolves to this object's function.
   */
  companion object SignUpDocument {
    /**
     * subscriptionIds is declared [Int!], so the list may be null but its entries may not. Unlike
     * SignIn, no token is returned, only customer fields.
     */
    fun document(): String =
        "mutation SignUp(${'$'}email: String!, ${'$'}firstName: String!, ${'$'}lastName: String!, ${'$'}code: String!, ${'$'}phone: String!, ${'$'}gRepcaptchaResponse: String, ${'$'}newsletter: Boolean!, ${'$'}subscriptionIds: [Int!], ${'$'}inviteCode: String) { signupCustomerV2(email: ${'$'}email, firstName: ${'$'}firstName, lastName: ${'$'}lastName, code: ${'$'}code, phone: ${'$'}phone, gRepcaptchaResponse: ${'$'}gRepcaptchaResponse, newsletter: ${'$'}newsletter, subscriptionIds: ${'$'}subscriptionIds, inviteCode: ${'$'}inviteCode) { customer { id firstname lastname phone code email } } }"
  }
}

package app.graphql

import app.graphql.adapter.CustomerInputAdapter
import app.graphql.adapter.SignupMutationAdapter

/**
 * Non-null properties line up with the required variables in the document: email, firstName,
 * lastName, code, phone and newsletter.
 */
data class SignUpMutation(
  val email: String,
  val firstName: String,
  val lastName: String,
  val code: String,
  val phone: String,
  val gRepcaptchaResponse: M2.B_2<String>,
  val newsletter: Boolean,
  val subscriptionIds: M2.B_2<List<Int?>?>,
  val inviteCode: M2.B_2<String?>
) : M2.w_2<SignUpMutation.Data> {
  override fun name(): String = "SignUp"

  // Operation id
  override fun b(): String = "d568d219694334c13cba82d1a04af0249b95f591052ffa405ba1cc3ec4719746"

  // Operation document
  override fun c(): String = SignUpDocument.document()

  // Response adapter
  override fun a(): M2.a_2<Data> = M2.b_2.d(SignupMutationAdapter, false, 1, null)

  // Writes the operation variables
  override fun d(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    withDefaultValues: Boolean
  ): Unit = CustomerInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)

  data class Customer(
    val id: String?,
    val firstname: String,
    val lastname: String,
    val phone: String?,
    val code: String?,
    val email: String
  )

  /**
   * Both this wrapper and its customer are nullable.
   */
  data class SignupCustomerV2(
    val customer: Customer?
  )

  data class Data(
    val signupCustomerV2: SignupCustomerV2?
  ) : M2.z_2.a_2

  companion object SignUpDocument {
    /**
     * subscriptionIds is declared [Int!], but the Kotlin type List<Int?> allows null elements,
     * which the server would reject. Unlike SignIn, no token is returned, only customer fields.
     */
    fun document(): String =
        "mutation SignUp(${'$'}email: String!, ${'$'}firstName: String!, ${'$'}lastName: String!, ${'$'}code: String!, ${'$'}phone: String!, ${'$'}gRepcaptchaResponse: String, ${'$'}newsletter: Boolean!, ${'$'}subscriptionIds: [Int!], ${'$'}inviteCode: String) { signupCustomerV2(email: ${'$'}email, firstName: ${'$'}firstName, lastName: ${'$'}lastName, code: ${'$'}code, phone: ${'$'}phone, gRepcaptchaResponse: ${'$'}gRepcaptchaResponse, newsletter: ${'$'}newsletter, subscriptionIds: ${'$'}subscriptionIds, inviteCode: ${'$'}inviteCode) { customer { id firstname lastname phone code email } } }"
  }
}

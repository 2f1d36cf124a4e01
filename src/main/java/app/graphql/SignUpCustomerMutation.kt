package app.graphql

import app.graphql.adapter.SignupCustomerResponseAdapter
import app.graphql.adapter.SignupInputAdapter

/**
 * Email and password are plain values, but the captcha and newsletter are M2.B_2 wrappers,
 * matching the nullable variables in the document.
 */
data class SignUpCustomerMutation(
  val email: String,
  val password: String,
  val gRepcaptchaResponse: M2.B_2<String>,
  val newsletter: M2.B_2<Boolean?>
) : M2.w_2<SignUpCustomerMutation.Data> {
  override fun name(): String = "SignUpCustomer"

  // Operation id
  override fun b(): String = "3d1394a341240f4666ce07471e0254f3302f8a5a8d7490285140f006d1a41b3a"

  // Operation document
  override fun c(): String = SignUpCustomerDocument.document()

  // Response adapter
  override fun a(): M2.a_2<Data> = M2.b_2.d(SignupCustomerResponseAdapter, false, 1, null)

  // Writes the operation variables
  override fun d(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    withDefaultValues: Boolean
  ): Unit = SignupInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)

  data class SignupCustomer(
    val token: String
  )

  /**
   * signupCustomer is nullable, so a response without a customer still parses.
   */
  data class Data(
    val signupCustomer: SignupCustomer?
  ) : M2.z_2.a_2

  companion object SignUpCustomerDocument {
    /**
     * Email and password are declared String!, so the server rejects the mutation without them.
     * The response selects only token.
     */
    fun document(): String =
        "mutation SignUpCustomer(${'$'}email: String!, ${'$'}password: String!, ${'$'}gRepcaptchaResponse: String, ${'$'}newsletter: Boolean) { signupCustomer(email: ${'$'}email, password: ${'$'}password, gRepcaptchaResponse: ${'$'}gRepcaptchaResponse, newsletter: ${'$'}newsletter) { token } }"
  }
}

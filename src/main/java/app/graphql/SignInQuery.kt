package app.graphql

import app.graphql.adapter.LoginAdapter
import app.graphql.adapter.UserCredentialsWriter

/**
 * Every input defaults to M2.B_2.a_2.b, so a caller sets only the fields for its sign-in route,
 * such as username and password or phoneNumber alone.
 */
data class SignInQuery(
  val username: M2.B_2<String> = M2.B_2.a_2.b,
  val password: M2.B_2<String> = M2.B_2.a_2.b,
  val facebookId: M2.B_2<String> = M2.B_2.a_2.b,
  val gRepcaptchaResponse: M2.B_2<String> = M2.B_2.a_2.b,
  val phoneNumber: M2.B_2<String> = M2.B_2.a_2.b
) : M2.E_2<SignInQuery.Data> {
  override fun name(): String = "SignIn"

  // Operation id
  override fun b(): String = "ec1b42b9fb64d47aca98f2a420d119eaa66bc5ba8c84825a9ebacc9a91df9fd2"

  // Operation document
  override fun c(): String = SignInDocument.document()

  // Response adapter
  override fun a(): M2.a_2<Data> = M2.b_2.d(LoginAdapter, false, 1, null)

  // Writes the operation variables
  override fun d(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    withDefaultValues: Boolean
  ): Unit = UserCredentialsWriter.writeInput(writer, this, customScalarAdapters, withDefaultValues)

  /**
   * Only firstname, lastname, email and the two telephone flags are non-null here; birthday is
   * typed Any? because the document does not fix its shape.
   */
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

  data class Login(
    val token: String,
    val customer: Customer?
  )

  data class Data(
    val login: Login
  ) : M2.z_2.a_2

  companion object SignInDocument {
    /**
     * The phoneNumber variable is declared with type phoneNumber, not String, so the server schema
     * must define a type with that name or the query fails validation. All five variables are
     * nullable and go into one data object on login.
     */
    fun document(): String =
        "query SignIn(${'$'}username: String, ${'$'}password: String, ${'$'}facebookId: String, ${'$'}gRepcaptchaResponse: String, ${'$'}phoneNumber: phoneNumber) { login(data: { username: ${'$'}username password: ${'$'}password facebookId: ${'$'}facebookId gRepcaptchaResponse: ${'$'}gRepcaptchaResponse phoneNumber: ${'$'}phoneNumber } ) { token customer { id firstname lastname telephone prefixTelephone phoneTelephone email birthday telephoneVerified telephoneVerificationRequired } } }"
  }
}

/*
 * Builds a GraphQL sign-in request for the Apollo runtime and reads its reply. The constructor
 * arguments become the operation variables, and serializeVariables passes the whole object to
 * UserCredentialsWriter, which writes them as JSON. document() supplies the text that uses those
 * same variables. The reply is read through LoginAdapter into Data, then Login, then Customer, in
 * the same shape as the document's selection set. To add or rename a variable or field, change the
 * document string, the matching data class and the adapter together.
 */
package app.graphql

import app.graphql.adapter.LoginAdapter
import app.graphql.adapter.UserCredentialsWriter
import app.input.PhoneNumber
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

/**
 * Every input defaults to Optional.Absent, so a caller sets only the fields for its sign-in route,
 * such as username and password or phoneNumber alone.
 */
data class SignInQuery(
  val username: Optional<String?> = Optional.Absent,
  val password: Optional<String?> = Optional.Absent,
  val facebookId: Optional<String?> = Optional.Absent,
  val gRepcaptchaResponse: Optional<String?> = Optional.Absent,
  val phoneNumber: Optional<PhoneNumber?> = Optional.Absent
) : Query<SignInQuery.Data> {
  /**
   * Returns the same name that the document declares after the query keyword.
   */
  override fun name(): String = "SignIn"
  /**
   * The root field is built from the "Query" type, which matches the query keyword in document().
   */
  override fun rootField(): CompiledField = compiledRootField("Query")

  // Operation id
  override fun id(): String = "ec1b42b9fb64d47aca98f2a420d119eaa66bc5ba8c84825a9ebacc9a91df9fd2"

  // Operation document
  override fun document(): String = SignInDocument.document()

  // Response adapter
  override fun adapter(): Adapter<Data> = LoginAdapter.obj()

  // Writes the operation variables
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ): Unit = UserCredentialsWriter.writeInput(writer, this, customScalarAdapters, withDefaultValues)

  /**
   * The non-null properties (firstname, lastname, email and both verification flags) must be
   * present in every parsed customer. birthday is typed Any?, so callers must cast it themselves.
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

  /**
   * The token is always present, but customer may be null, so a successful login can still carry
   * no customer details.
   */
  data class Login(
    val token: String,
    val customer: Customer?
  )

  /**
   * login is non-null, so any parsed Data always holds a Login.
   */
  data class Data(
    val login: Login
  ) : Query.Data

  /**
   * The companion is named SignInDocument, which is why document() above calls
   * SignInDocument.document().
   */
  companion object SignInDocument {
    /**
     * ${'$'} yields a literal $ so the GraphQL variable names are not read as Kotlin templates.
     * None of the five variables ends in "!", so each may be null, matching the Optional
     * constructor parameters. They are grouped inline into the login data argument.
     */
    fun document(): String =
        "query SignIn(${'$'}username: String, ${'$'}password: String, ${'$'}facebookId: String, ${'$'}gRepcaptchaResponse: String, ${'$'}phoneNumber: phoneNumber) { login(data: { username: ${'$'}username password: ${'$'}password facebookId: ${'$'}facebookId gRepcaptchaResponse: ${'$'}gRepcaptchaResponse phoneNumber: ${'$'}phoneNumber } ) { token customer { id firstname lastname telephone prefixTelephone phoneTelephone email birthday telephoneVerified telephoneVerificationRequired } } }"
  }
}

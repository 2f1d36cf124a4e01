/*
 * Builds a mutation that registers a customer from an email and password and returns only a token.
 * SignupInputAdapter writes the variables from this object, and SignupCustomerResponseAdapter
 * reads the reply into Data and SignupCustomer. None of the constructor parameters has a default,
 * so callers must pass the captcha and newsletter wrappers even when they are Absent.
 */
package app.graphql

import app.graphql.adapter.SignupCustomerResponseAdapter
import app.graphql.adapter.SignupInputAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

/**
 * Email and password are plain values, but the captcha and newsletter are Optional wrappers,
 * matching the nullable variables in the document.
 */
data class SignUpCustomerMutation(
  val email: String,
  val password: String,
  val gRepcaptchaResponse: Optional<String?>,
  val newsletter: Optional<Boolean?>
) : Mutation<SignUpCustomerMutation.Data> {
  /**
   * Matches the operation name in the document string.
   */
  override fun name(): String = "SignUpCustomer"
  /**
   * The root field is built from "Mutation", which matches the mutation keyword in the document.
   */
  override fun rootField(): CompiledField = compiledRootField("Mutation")

  // Operation id
  override fun id(): String = "3d1394a341240f4666ce07471e0254f3302f8a5a8d7490285140f006d1a41b3a"

  // Operation document
  override fun document(): String = SignUpCustomerDocument.document()

  // Response adapter
  override fun adapter(): Adapter<Data> = SignupCustomerResponseAdapter.obj()

  // Writes the operation variables
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ): Unit = SignupInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)

  /**
   * When present, this object always holds a non-null token.
   */
  data class SignupCustomer(
    val token: String
  )

  /**
   * signupCustomer is nullable, so callers must check it before reading the token.
   */
  data class Data(
    val signupCustomer: SignupCustomer?
  ) : Mutation.Data

  /**
   * Named SignUpCustomerDocument, so document() above resolves to this object's function.
   */
  companion object SignUpCustomerDocument {
    /**
     * email and password are declared String!, matching their plain Kotlin types. Unlike sign-in,
     * each variable is passed as a separate top-level argument rather than inside one input
     * object.
     */
    fun document(): String =
        "mutation SignUpCustomer(${'$'}email: String!, ${'$'}password: String!, ${'$'}gRepcaptchaResponse: String, ${'$'}newsletter: Boolean) { signupCustomer(email: ${'$'}email, password: ${'$'}password, gRepcaptchaResponse: ${'$'}gRepcaptchaResponse, newsletter: ${'$'}newsletter) { token } }"
  }
}

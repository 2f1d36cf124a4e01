/*
 * Describes a GraphQL mutation that asks the server to resend a telephone one-time code. It
 * carries five optional string arguments and expects a single Boolean back. Apollo reads the
 * operation text from document(), writes the arguments through serializeVariables, and parses the
 * reply into Data through adapter().
 */
package app.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.adapter.ResendTelephoneOtpAdapter
import app.graphql.adapter.UserInputVariablesAdapter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

/**
 * Each argument is Optional<String?>, so it can be left absent, sent as null, or sent with a
 * value. The document declares all five as nullable String, so the server requires none of them.
 */
data class ResendTelephoneOtpMutation(
  val code: Optional<String?>,
  val phone: Optional<String?>,
  val email: Optional<String?>,
  val password: Optional<String?>,
  val id: Optional<String?>,
) : Mutation<ResendTelephoneOtpMutation.Data> {
  override fun adapter(): Adapter<Data> = ResendTelephoneOtpAdapter.obj()

  /**
   * Apollo reports this fixed string as the operation id, which persisted-query setups can send in
   * place of the full document.
   */
  override fun id(): String =
      "2097b3020b9750ecfdead2d0d96ced1cd3c85f2c51391daa1bd6da869be79f1b"

  override fun document(): String = ResendTelephoneOtpDocument.document()

  override fun name(): String = "ResendTelephoneOtp"
  override fun rootField(): CompiledField = compiledRootField("Mutation")

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    UserInputVariablesAdapter.writeVariables(writer = writer, value = this, customScalarAdapters =
        customScalarAdapters, withDefaultValues = withDefaults)
  }

  companion object ResendTelephoneOtpDocument {
    fun document() =
        "mutation ResendTelephoneOtp(${'$'}code: String, ${'$'}phone: String, ${'$'}email: String, ${'$'}password: String, ${'$'}id: String) { resendCustomerVerificationTelephoneOtp(code: ${'$'}code, phone: ${'$'}phone, email: ${'$'}email, password: ${'$'}password, id: ${'$'}id) }"
  }

  /**
   * The result is a non-null Boolean, matching the single scalar field selected in the document.
   */
  data class Data(
    val resendCustomerVerificationTelephoneOtp: Boolean,
  ) : Mutation.Data
}

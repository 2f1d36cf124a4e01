package app.graphql

import M2.Adapter
import M2.Adapters
import M2.CustomScalarAdapters
import M2.Mutation
import M2.z_2
import Q2.JsonWriter
import app.graphql.adapter.InputVariablesAdapter
import app.graphql.adapter.ResetPasswordAdapter
import app.input.ApiIdInput

/**
 * A single input object is sent as the variable, and the document requires it as non-null
 * resetPasswordInput.
 */
data class ResetPasswordMutation(
  val `input`: ApiIdInput,
) : Mutation<ResetPasswordMutation.Data> {
  override fun adapter(): Adapter<Data> = Adapters.d(ResetPasswordAdapter)

  /**
   * Tied to the document text below, so editing either means updating the other.
   */
  override fun id(): String =
      "38c089947517f3fab967aa161c48b8b05f8b5cdeae9b73702166b92547c06126"

  override fun document(): String = ResetPasswordDocument.document()

  override fun name(): String = "ResetPassword"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    InputVariablesAdapter.writeVariables(writer = writer, value = this, customScalarAdapters =
        customScalarAdapters, withDefaults = withDefaults)
  }

  companion object ResetPasswordDocument {
    fun document() =
        "mutation ResetPassword(${'$'}input: resetPasswordInput!) { resetPassword(where: ${'$'}input) }"
  }

  /**
   * The mutation returns only a Boolean, with no other result payload.
   */
  data class Data(
    val resetPassword: Boolean,
  ) : z_2.a_2}

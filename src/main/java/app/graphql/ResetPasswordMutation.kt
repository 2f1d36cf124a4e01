/*
 * Describes the ResetPassword GraphQL mutation, which sends one ApiIdInput as its variables and
 * receives a Boolean. Apollo takes the text from document(), the variables from
 * serializeVariables, and parses the reply with adapter().
 */
package app.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.adapter.InputVariablesAdapter
import app.graphql.adapter.ResetPasswordAdapter
import app.input.ApiIdInput
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

data class ResetPasswordMutation(
  val `input`: ApiIdInput,
) : Mutation<ResetPasswordMutation.Data> {
  override fun adapter(): Adapter<Data> = ResetPasswordAdapter.obj()

  override fun id(): String =
      "38c089947517f3fab967aa161c48b8b05f8b5cdeae9b73702166b92547c06126"

  override fun document(): String = ResetPasswordDocument.document()

  override fun name(): String = "ResetPassword"
  override fun rootField(): CompiledField = compiledRootField("Mutation")

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    InputVariablesAdapter.writeVariables(writer = writer, value = this, customScalarAdapters =
        customScalarAdapters, withDefaultValues = withDefaults)
  }

  companion object ResetPasswordDocument {
    /**
     * The variable is typed resetPasswordInput! and is passed as the where argument. The mutation
     * cannot be sent without it, which is why input is non-null in the constructor.
     */
    fun document() =
        "mutation ResetPassword(${'$'}input: resetPasswordInput!) { resetPassword(where: ${'$'}input) }"
  }

  data class Data(
    val resetPassword: Boolean,
  ) : Mutation.Data}

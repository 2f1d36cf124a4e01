/*
 * Defines a mutation that passes one ChangePasswordInput as $input and expects a non-null Boolean
 * named changePassword. ChangePasswordVariablesWriter writes the variables from this instance.
 * ChangePasswordDataAdapter, wrapped by obj(), reads the response into Data. Equality and hashing
 * come from the data class, so they depend only on input.
 */
package app.graphql

import app.graphql.adapter.ChangePasswordDataAdapter
import app.graphql.adapter.ChangePasswordVariablesWriter
import app.input.ChangePasswordInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

/**
 * Its GraphQL type is ChangePasswordInput!, so this parameter is non-null.
 */
data class ChangePasswordMutation(
  val input: ChangePasswordInput
) : Mutation<ChangePasswordMutation.Data> {
  override fun adapter(): Adapter<Data> = ChangePasswordDataAdapter.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    ChangePasswordVariablesWriter.write(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun name(): String = "ChangePassword"
  override fun rootField(): CompiledField = compiledRootField("Mutation")

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  /**
   * The Boolean is non-null, matching the document, so a null in the response cannot fit this
   * field.
   */
  data class Data(
    val changePassword: Boolean
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "b71997bdb2cee8b9b73900d61cd376d4d1ebc42c845f2e2ffc4970107955c2b1"

    /**
     * Escaped dollar signs keep $input literal instead of interpolating a Kotlin variable.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation ChangePassword(\$input: ChangePasswordInput!) { changePassword(input: \$input) }"
  }
}

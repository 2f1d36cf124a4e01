/*
 * Wraps a single GraphQL mutation that sends one ChangeCustomerPasswordInput as the variable $data
 * and reads back a nullable Boolean. Because it is a data class, two instances with equal inputs
 * compare equal. serializeVariables hands the whole mutation to DataInputWriter, which writes the
 * variables. adapter() parses changeCustomerPassword into Data.
 */
package app.graphql

import app.graphql.adapter.ChangePasswordAdapter
import app.graphql.adapter.DataInputWriter
import app.input.ChangeCustomerPasswordInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

/**
 * The property name must line up with the $data variable that the document declares and the writer
 * emits.
 */
data class ChangeCustomerPasswordMutation(
  val `data`: ChangeCustomerPasswordInput
) : Mutation<ChangeCustomerPasswordMutation.Data> {
  override fun adapter(): Adapter<Data> = ChangePasswordAdapter.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    DataInputWriter.write(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun name(): String = "ChangeCustomerPassword"
  override fun rootField(): CompiledField = compiledRootField("Mutation")

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  /**
   * The result is nullable here, unlike ChangePassword, so a null reply must be handled separately
   * from false.
   */
  data class Data(
    val changeCustomerPassword: Boolean?
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "8a1fdd01a9d16c1cc0a51cc4092572cdf3385bdeddc2f09d48a3215b8262ec60"

    /**
     * The backslashes keep Kotlin from treating $data as string interpolation, so the literal
     * dollar sign reaches the server.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation ChangeCustomerPassword(\$data: ChangeCustomerPasswordInput!) { changeCustomerPassword(data: \$data) }"
  }
}

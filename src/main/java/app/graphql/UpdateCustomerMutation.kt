/*
 * Updates a customer identified by id using an UpdateCustomerInput and selects only
 * allowPushNotifications from the result. Apollo sends the document or id() and serializes id and
 * updateCustomerInput through UpdateCustomerInputAdapter. UpdateCustomerAdapter reads the reply
 * into Data and its nested UpdateCustomer. Both the returned object and its field are nullable.
 */
package app.graphql

import app.graphql.adapter.UpdateCustomerAdapter
import app.graphql.adapter.UpdateCustomerInputAdapter
import app.input.UpdateCustomerInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

/**
 * id is declared as ID! in the document but held as a Kotlin String. The writer must send it under
 * the name id.
 */
data class UpdateCustomerMutation(
  val id: String,
  val updateCustomerInput: UpdateCustomerInput
) : Mutation<UpdateCustomerMutation.Data> {
  override fun adapter(): Adapter<Data> = UpdateCustomerAdapter.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    UpdateCustomerInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun name(): String = "UpdateCustomer"
  override fun rootField(): CompiledField = compiledRootField("Mutation")

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  /**
   * A null updateCustomer is a separate case from a returned object whose allowPushNotifications
   * is null.
   */
  data class Data(
    val updateCustomer: UpdateCustomer?
  ) : Mutation.Data

  data class UpdateCustomer(
    val allowPushNotifications: Boolean?
  )

  companion object {
    const val OPERATION_ID: String =
        "02e6ef0d3842626d225d024042d039448baed27f587a8771128ed27dca0d617b"

    /**
     * The Kotlin property updateCustomerInput maps to the argument named input. Only the variable
     * name has to match the writer.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation UpdateCustomer(\$id: ID!, \$updateCustomerInput: UpdateCustomerInput!) { updateCustomer(id: \$id, input: \$updateCustomerInput) { allowPushNotifications } }"
  }
}

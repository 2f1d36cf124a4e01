/*
 * Describes the DeleteCustomer GraphQL mutation, which takes no variables and selects only the
 * scalar deleteCustomer field; DeleteCustomerAdapter parses the response into Data with a nullable
 * Boolean result.
 */
package app.graphql

import app.graphql.adapter.DeleteCustomerAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

class DeleteCustomerMutation : Mutation<DeleteCustomerMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME
  override fun rootField(): CompiledField = compiledRootField("Mutation")

  /**
   * Empty because the mutation declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
  }

  override fun adapter(): Adapter<Data> = DeleteCustomerAdapter.obj()

  /**
   * Because the class has no state, every instance equals every other by type, and the hash comes
   * from the class object, so equal instances hash alike.
   */
  override fun hashCode(): Int = DeleteCustomerMutation::class.hashCode()

  override fun equals(other: Any?): Boolean = other is DeleteCustomerMutation

  data class Data(
    val deleteCustomer: Boolean?
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "5955fc4179ebc6425fbcc97ab380b3b4ce3bfb967f3f2058f26e3269a174d5c1"

    const val OPERATION_DOCUMENT: String = "mutation DeleteCustomer { deleteCustomer }"

    const val OPERATION_NAME: String = "DeleteCustomer"
  }
}

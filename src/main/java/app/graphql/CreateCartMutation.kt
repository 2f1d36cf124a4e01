/*
 * Describes the CreateCart GraphQL mutation: CreateOrderInputWriter writes the four constructor
 * properties as variables, and CreateCartDataAdapter reads the response into Data, whose
 * createCart holds the returned code and optional minimum amount. The document gathers the
 * variables into one data argument object, so the server receives a single input built from them.
 */
package app.graphql

import app.graphql.adapter.CreateCartDataAdapter
import app.graphql.adapter.CreateOrderInputWriter
import app.input.AddressDetailsInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

data class CreateCartMutation(
  val storeId: String,
  val orderTypeId: Int,
  val shippingMethod: String,
  val address: Optional<AddressDetailsInput?>
) : Mutation<CreateCartMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME
  override fun rootField(): CompiledField = compiledRootField("Mutation")

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    CreateOrderInputWriter.write(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = CreateCartDataAdapter.obj()

  data class Data(
    val createCart: CreateCart
  ) : Mutation.Data

  data class CreateCart(
    val code: String,
    val shippingMethodMinAmount: Double?
  )

  companion object {
    const val OPERATION_ID: String =
        "5d144af627b6d1ec87fb2ace65ac05568a34525ab2d0150d6f313cf49a9b96ea"

    /**
     * Each \$ escapes a Kotlin string template, so the sent text holds a literal dollar sign
     * before storeId and the other variable names.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation CreateCart(\$storeId: ID!, \$orderTypeId: Int!, \$shippingMethod: ID!, \$address: AddressDetailsInput) { createCart(data: { storeId: \$storeId orderTypeId: \$orderTypeId shippingMethod: \$shippingMethod address: \$address } ) { code shippingMethodMinAmount } }"

    const val OPERATION_NAME: String = "CreateCart"
  }
}

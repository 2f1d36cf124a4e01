/*
 * Sends the mutation that removes discounts from the order named by orderCode and returns the
 * order's recalculated totals and remaining discounts. OrderInputWriter2 writes the variables from
 * this instance, and RemoveDiscountAdapter parses the answer into Data.
 */
package app.graphql

import app.graphql.adapter.OrderInputWriter2
import app.graphql.adapter.RemoveDiscountAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import app.input.OrderParamsInput
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

/**
 * couponIds and orderParams are wrapped in Optional so that an omitted argument can be told apart
 * from an explicit null. The document declares both as nullable, while orderCode is String!.
 */
data class RemoveDiscountFromOrderMutation(
  val orderCode: String,
  val couponIds: Optional<List<String?>?>,
  val orderParams: Optional<OrderParamsInput?>,
) : Mutation<RemoveDiscountFromOrderMutation.Data> {
  override fun id(): String =
      "34342e5bf076333b32c4d38b19f14fe374bc146e1290babe38abc25e618c073e"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "RemoveDiscountFromOrder"
  override fun rootField(): CompiledField = compiledRootField("Mutation")

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit {
    OrderInputWriter2.writeOrderInput(writer,
        this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = RemoveDiscountAdapter.obj()

  /**
   * Total and Discount share the same title/value shape but stay separate types, one for each
   * selection in the document.
   */
  data class Total(
    val title: String,
    val value: Double,
  )

  data class Discount(
    val title: String,
    val value: Double,
  )

  data class RemoveDiscountFromOrder(
    val totals: List<Total>?,
    val discounts: List<Discount>?,
  )

  /**
   * removeDiscountFromOrder itself is non-null, but either of its lists may be null.
   */
  data class Data(
    val removeDiscountFromOrder: RemoveDiscountFromOrder,
  ) : Mutation.Data

  companion object {
    val OPERATION_DOCUMENT: String
      get() =
        "mutation RemoveDiscountFromOrder(${'$'}orderCode: String!, ${'$'}couponIds: [String], ${'$'}orderParams: OrderParamsInput) { removeDiscountFromOrder(orderCode: ${'$'}orderCode, couponIds: ${'$'}couponIds, orderParams: ${'$'}orderParams) { totals { title value } discounts { title value } } }"
  }
}

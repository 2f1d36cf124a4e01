/*
 * Describes the AddDiscountToOrder GraphQL mutation for an Apollo client: it holds a required
 * order code plus optional coupon ids and order parameters, and supplies the operation text, name
 * and an id string. Variables are written by OrderInputWriter4, and the JSON reply is read by
 * AddDiscountToOrderAdapter into the nested Data classes, whose fields follow the selection set in
 * query().
 */
package app.graphql

import app.graphql.adapter.AddDiscountToOrderAdapter
import app.graphql.adapter.OrderInputWriter4
import app.input.OrderParamsInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

/**
 * This mutation add and return a discount to an order.
 */
data class AddDiscountToOrderMutation(
  val orderCode: String,
  val couponIds: Optional<List<String?>?>,
  val orderParams: Optional<OrderParamsInput?>
) : Mutation<AddDiscountToOrderMutation.Data> {
  override fun adapter(): Adapter<Data> = AddDiscountToOrderAdapter.obj()

  override fun id(): String = "350c6d6b4721cc86579b27ed64e360b0422b66805383d6eda61023cb5d76b5b3"

  override fun document(): String = query()

  /**
   * Passes this whole instance to OrderInputWriter4, so that writer decides how each field,
   * including the Optional wrappers that can be absent or hold null, becomes JSON.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaults: Boolean) {
    OrderInputWriter4.writeInput(writer, this, customScalarAdapters, withDefaults)
  }

  override fun name(): String = "AddDiscountToOrder"
  override fun rootField(): CompiledField = compiledRootField("Mutation")

  companion object {
    // Only orderCode is non-null here; couponIds and orderParams are nullable, which matches their
    // Optional types in the constructor.
    fun query(): String = "mutation AddDiscountToOrder(\$orderCode: String!, \$couponIds: [String], \$orderParams: OrderParamsInput) { addDiscountToOrder(orderCode: \$orderCode, couponIds: \$couponIds, orderParams: \$orderParams) { totals { title value } discounts { title value } } }"
  }

  data class Data(
    val addDiscountToOrder: AddDiscountToOrder
  ) : Mutation.Data

  /**
   * Both lists may be null, and Total and Discount share the same title and value shape but stay
   * separate types.
   */
  data class AddDiscountToOrder(
    val totals: List<Total>?,
    val discounts: List<Discount>?
  )

  data class Discount(
    /**
     * Discount title
     */
    val title: String,
    /**
     * Discount value
     */
    val value: Double
  )

  data class Total(
    val title: String,
    val value: Double
  )
}

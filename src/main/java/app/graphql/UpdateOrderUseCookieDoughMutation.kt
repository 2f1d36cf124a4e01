/*
 * Defines a GraphQL mutation that sets the cookie-dough flag on one order, picked by its code, and
 * reads back the order's totals, the stored flag and the customer's loyalty rewards. The mutation
 * object holds the two variables. serializeVariables passes the whole object to
 * OrderInputSerializer to write them, and adapter() supplies the parser that turns the response
 * into Data. Data nests UpdateOrder, Total, Customer and Loyalty in the same shape as the
 * selection set in document(). Every class compares and hashes field by field, so two mutations
 * with the same code and flag are equal.
 */
package app.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

class UpdateOrderUseCookieDoughMutation(
  val orderCode: String,
  val useCookieDough: Boolean,
) : Mutation< app.graphql.UpdateOrderUseCookieDoughMutation.Data> {

  /**
   * Parsing is handed to UpdateOrderAdapter2, wrapped by obj(), so the nested classes below must
   * keep matching the fields that adapter reads.
   */
  override fun adapter(): Adapter<app.graphql.UpdateOrderUseCookieDoughMutation.Data> =
      app.graphql.adapter.UpdateOrderAdapter2.obj()

  override fun id(): String = "5cf57d9bfff269146af1b3c340774b423de7572a0283f9c2001244049cc40ddb"

  override fun document(): String = Companion.document()

  /**
   * Both variables are declared non-null in the document (String! and Boolean!), and both
   * constructor parameters are non-null, so a value always exists to write. withDefaultValues is
   * passed through unchanged.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ): Unit = app.graphql.adapter.OrderInputSerializer.write(writer, this,
      customScalarAdapters, withDefaultValues)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateOrderUseCookieDoughMutation) return false
    if (orderCode != other.orderCode) return false
    if (useCookieDough != other.useCookieDough) return false
    return true
  }

  /**
   * The hash starts from the code's hash, then multiplies by 31 and adds the flag's hash. It
   * covers the same two fields that equals compares.
   */
  override fun hashCode(): Int {
    var result = orderCode.hashCode()
    result = result * 31 + useCookieDough.hashCode()
    return result
  }

  override fun name(): String = "UpdateOrderUseCookieDough"
  override fun rootField(): CompiledField = compiledRootField("Mutation")

  override fun toString(): String =
      "UpdateOrderUseCookieDoughMutation(orderCode=$orderCode, useCookieDough=$useCookieDough)"

  companion object {
    /**
     * The flag goes inside an inline data object on updateOrder. This selection set fixes which
     * fields the response classes can hold.
     */
    fun document(): String =
        "mutation UpdateOrderUseCookieDough(\$orderCode: String!, \$useCookieDough: Boolean!) { updateOrder(orderCode: \$orderCode, data: { useCookieDough: \$useCookieDough } ) { totals { title value } useCookieDough customer { loyalty { rewards } } } }"
  }

  /**
   * updateOrder is non-null here, so a response without it cannot become a Data.
   */
  data class Data(
    val updateOrder: UpdateOrder
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (updateOrder != other.updateOrder) return false
      return true
    }

    override fun hashCode(): Int {
      var result = updateOrder.hashCode()
      return result
    }

    override fun toString(): String = "Data(updateOrder=$updateOrder)"
  }

  /**
   * Update the given order with the given data.
   */
  data class UpdateOrder(
    val totals: List<Total>?,
    val useCookieDough: Boolean?,
    val customer: Customer?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UpdateOrder) return false
      if (totals != other.totals) return false
      if (useCookieDough != other.useCookieDough) return false
      if (customer != other.customer) return false
      return true
    }

    override fun hashCode(): Int {
      var result = totals?.hashCode() ?: 0
      // useCookieDough is nullable, and Kotlin's hashCode on a nullable receiver gives 0 for null,
      // matching the null-safe hashing of the other fields.
      result = result * 31 + useCookieDough.hashCode()
      result = result * 31 + (customer?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "UpdateOrder(totals=$totals, useCookieDough=$useCookieDough, customer=$customer)"
  }

  /**
   * All of the totals for the given order.
   */
  data class Total(
    /**
     * The title of the total.
     */
    val title: String,
    /**
     * The value of the total.
     */
    val value: Double
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Total) return false
      if (title != other.title) return false
      // compareTo is used instead of == on Double, so NaN equals NaN and 0.0 differs from -0.0.
      // This stays consistent with Double.hashCode below.
      if (value.compareTo(other.value) != 0) return false
      return true
    }

    override fun hashCode(): Int {
      var result = title.hashCode()
      result = result * 31 + value.hashCode()
      return result
    }

    override fun toString(): String = "Total(title=$title, value=$value)"
  }

  /**
   * The customer for the given order.
   */
  data class Customer(
    /**
     * The loyalty account for the given customer.
     */
    val loyalty: Loyalty?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Customer) return false
      if (loyalty != other.loyalty) return false
      return true
    }

    /**
     * A null loyalty hashes to 0, so every customer without a loyalty account has the same hash.
     */
    override fun hashCode(): Int {
      var result = loyalty?.hashCode() ?: 0
      return result
    }

    override fun toString(): String = "Customer(loyalty=$loyalty)"
  }

  /**
   * The loyalty account for the given customer.
   */
  data class Loyalty(
    /**
     * The rewards the given customer has.
     */
    val rewards: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Loyalty) return false
      if (rewards != other.rewards) return false
      return true
    }

    override fun hashCode(): Int {
      var result = rewards.hashCode()
      return result
    }

    override fun toString(): String = "Loyalty(rewards=$rewards)"
  }
}

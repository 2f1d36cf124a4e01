/*
 * Describes the ShippingOptions GraphQL query, which asks for the shipping choices for an order
 * delivered to a given zipcode. serializeVariables writes the two required strings as variables,
 * and adapter() turns the reply into a list of ShippingOption values.
 */
package app.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.adapter.ShippingInputAdapter
import app.graphql.adapter.ShippingOptionsAdapter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

data class ShippingOptionsQuery(
  val zipcode: String,
  val orderCode: String,
) : Query<ShippingOptionsQuery.Data> {
  override fun adapter(): Adapter<Data> = ShippingOptionsAdapter.obj()

  override fun id(): String =
      "029aae36eebdaefa9ef244e0dfbe89fe79eede9bc6eb3ab7b98ac4ac4debf9f6"

  override fun document(): String = ShippingOptionsDocument.document()

  override fun name(): String = "ShippingOptions"
  override fun rootField(): CompiledField = compiledRootField("Query")

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    ShippingInputAdapter.write(writer = writer, value = this, customScalarAdapters =
        customScalarAdapters, deferred = withDefaults)
  }

  companion object ShippingOptionsDocument {
    fun document() =
        "query ShippingOptions(${'$'}zipcode: String!, ${'$'}orderCode: String!) { shippingOptions(zipcode: ${'$'}zipcode, orderCode: ${'$'}orderCode) { shippingMethodId class deliveryDate cost } }"
  }

  data class Data(
    val shippingOptions: List<ShippingOption>,
  ) : Query.Data

  /**
   * Every field is non-null, and the list in Data holds no null entries. Each option therefore
   * always carries an id, a class, a delivery date and a cost.
   */
  data class ShippingOption(
    /**
     * Id for given shipping method
     */
    val shippingMethodId: String,
    val `class`: String,
    val deliveryDate: String,
    val cost: Double,
  )
}

/*
 * Describes the CustomerSubscriptions GraphQL query, which filters subscriptions by a list of type
 * ids. SubscriptionTypeIdsWriter.writeInput serializes the variable from this instance, and
 * CustomerSubscriptionsAdapter turns the response into Data, a list of CustomerSubscription
 * records whose fields follow the order of the document's selection.
 */
package app.graphql

import app.graphql.adapter.CustomerSubscriptionsAdapter
import app.graphql.adapter.SubscriptionTypeIdsWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

data class CustomerSubscriptionsQuery(
  val subscriptionTypeIds: Optional<List<Int?>?>
) : Query<CustomerSubscriptionsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME
  override fun rootField(): CompiledField = compiledRootField("Query")

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    SubscriptionTypeIdsWriter.writeInput(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = CustomerSubscriptionsAdapter.obj()

  data class Data(
    val customerSubscriptions: List<CustomerSubscription>
  ) : Query.Data

  data class CustomerSubscription(
    val subscriptionId: String,
    val customerIdentifier: String?,
    val name: String,
    val description: String,
    val subscriptionTypeId: Int,
    val keyField: String,
    val defaultValue: Boolean?,
    val altDescription: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "3ade0beece2160c70bec1963eafcf6434561bc1720b02ccaf525f75ed78d5cf0"

    const val OPERATION_DOCUMENT: String =
        "query CustomerSubscriptions(\$subscriptionTypeIds: [Int]) { customerSubscriptions(subscriptionTypeIds: \$subscriptionTypeIds) { subscriptionId customerIdentifier name description subscriptionTypeId keyField defaultValue altDescription } }"

    const val OPERATION_NAME: String = "CustomerSubscriptions"
  }
}

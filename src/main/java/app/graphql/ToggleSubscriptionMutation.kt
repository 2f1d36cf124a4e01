/*
 * Calls toggleSubscription with an integer id and a Boolean flag and expects a non-null Boolean
 * back. The two constructor properties become the variables $subscriptionId and $enabled.
 * SubscriptionToggleWriter.writeInput serializes them from this instance, and
 * ToggleSubscriptionAdapter parses the reply into Data. As a data class, the mutation compares by
 * both properties.
 */
package app.graphql

import app.graphql.adapter.SubscriptionToggleWriter
import app.graphql.adapter.ToggleSubscriptionAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

/**
 * The Int and Boolean types match the Int! and Boolean! variables, so neither can be omitted.
 */
data class ToggleSubscriptionMutation(
  val subscriptionId: Int,
  val enabled: Boolean
) : Mutation<ToggleSubscriptionMutation.Data> {
  override fun adapter(): Adapter<Data> = ToggleSubscriptionAdapter.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The writer receives the whole mutation and the withDefaultValues flag, and it reads both
    // properties from it.
    SubscriptionToggleWriter.writeInput(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun name(): String = "ToggleSubscription"
  override fun rootField(): CompiledField = compiledRootField("Mutation")

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  data class Data(
    val toggleSubscription: Boolean
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "d47fabf9e41ebe4f3d4583503a0b70ed073b8eff06c2f337e74030a3b2070991"

    /**
     * Unlike SubmitOrderExperience, the variables pass straight as arguments with no input object.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation ToggleSubscription(\$subscriptionId: Int!, \$enabled: Boolean!) { toggleSubscription(subscriptionId: \$subscriptionId, enabled: \$enabled) }"
  }
}

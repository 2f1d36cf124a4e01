/*
 * Wraps the GraphQL mutation that removes one saved payment card, identified by cardId, and reads
 * back a nullable Boolean result. serializeVariables hands this instance to CardIdInputAdapter to
 * write the cardId variable, and adapter() parses the response into Data.
 */
package app.graphql

import app.graphql.adapter.CardIdInputAdapter
import app.graphql.adapter.RemoveCustomerCardAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

/**
 * cardId fills the $cardId variable, declared ID! in the document, so it cannot be null.
 */
data class RemoveCustomerCardMutation(
  val cardId: String,
) : Mutation<RemoveCustomerCardMutation.Data> {
  override fun id(): String =
      "bfec262b36359f6e0548d98519624c2721add13234eb9d7b88e274ce083a228d"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "RemoveCustomerCard"
  override fun rootField(): CompiledField = compiledRootField("Mutation")

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit {
    CardIdInputAdapter.write(writer,
        this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = RemoveCustomerCardAdapter.instance.obj()

  /**
   * removeCustomerCard is nullable, so callers must handle null as well as true or false.
   */
  data class Data(
    val removeCustomerCard: Boolean?,
  ) : Mutation.Data

  companion object {
    val OPERATION_DOCUMENT: String
      get() =
        "mutation RemoveCustomerCard(${'$'}cardId: ID!) { removeCustomerCard(cardId: ${'$'}cardId) }"
  }
}

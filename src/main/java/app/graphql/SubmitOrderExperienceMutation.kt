/*
 * Sends a rating, a comment and an order code as three separate non-null variables. The document
 * then assembles them into an inline data object for submitOrderExperience. serializeVariables
 * delegates to ExperienceInputAdapter with this instance, so that writer must emit the keys
 * rating, comment and orderCode. The Boolean result is parsed into Data.
 */
package app.graphql

import app.graphql.adapter.ExperienceInputAdapter
import app.graphql.adapter.SubmitOrderExperienceAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

/**
 * The non-null Kotlin types mirror the Int!, String! and String! declarations in the document.
 * Renaming a property requires matching changes in the document and the writer.
 */
data class SubmitOrderExperienceMutation(
  val rating: Int,
  val comment: String,
  val orderCode: String
) : Mutation<SubmitOrderExperienceMutation.Data> {
  override fun adapter(): Adapter<Data> = SubmitOrderExperienceAdapter.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    ExperienceInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun name(): String = "SubmitOrderExperience"
  override fun rootField(): CompiledField = compiledRootField("Mutation")

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  /**
   * The reply must contain a non-null submitOrderExperience Boolean.
   */
  data class Data(
    val submitOrderExperience: Boolean
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "617ff7d1cec74eeac0dde96af4d5462235037969f4d486195378abafbf33a728"

    /**
     * The object literal inside the document maps each variable to an input field. A missing
     * variable fails because all three are declared non-null.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation SubmitOrderExperience(\$rating: Int!, \$comment: String!, \$orderCode: String!) { submitOrderExperience(data: { rating: \$rating comment: \$comment orderCode: \$orderCode } ) }"
  }
}

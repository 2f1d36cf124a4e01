/*
 * Describes the schools GraphQL query, which takes no arguments and returns a list of schools with
 * their id and name. Because there are no variables, serializeVariables writes nothing and every
 * instance stands for the same request.
 */
package app.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.adapter.SchoolsAdapter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

class SchoolsQuery : Query<SchoolsQuery.Data> {
  override fun adapter(): Adapter<Data> = SchoolsAdapter.obj()

  override fun id(): String =
      "55a18db4506ccbcb376a79af3c12cd49415523a5ff7ea8245c9d44f8755d2de3"

  override fun document(): String = SchoolsDocument.document()

  override fun name(): String = "schools"
  override fun rootField(): CompiledField = compiledRootField("Query")

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
  }

  // No variables, so all instances are equal
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == SchoolsQuery::class.java

  /**
   * Uses the class hash so that it agrees with equals, which treats every SchoolsQuery as equal.
   */
  override fun hashCode(): Int = SchoolsQuery::class.hashCode()

  companion object SchoolsDocument {
    fun document() =
        "query schools { schools { id name } }"
  }

  /**
   * The list and each entry in it may be null, and so may each school's id and name.
   */
  data class Data(
    val schools: List<School?>?,
  ) : Query.Data

  data class School(
    val id: String?,
    val name: String?,
  )
}

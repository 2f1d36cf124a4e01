/*
 * Describes a GraphQL query with no variables that reads the me field's customerCards, each with
 * id, last4 and store name. Apollo sends either document() or id() and parses the reply with
 * adapter() into Data. Data, Me, CustomerCard and Store nest in the same order as the selection
 * set in OPERATION_DOCUMENT. Adding or removing a field means changing the document string, the
 * matching data class and the adapter together.
 */
package app.graphql

import app.graphql.adapter.MeDataAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

class CardsQuery : Query<CardsQuery.Data> {
  /**
   * The class has no properties, so every instance equals every other. hashCode returns the class
   * hash so that equal instances hash alike.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == CardsQuery::class

  override fun hashCode(): Int = CardsQuery::class.hashCode()

  /**
   * obj() wraps the shown adapter so that it reads the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = MeDataAdapter.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // This operation does not have any variables.
  }

  override fun name(): String = "Cards"
  override fun rootField(): CompiledField = compiledRootField("Query")

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  data class Data(
    val me: Me?
  ) : Query.Data

  /**
   * Both the list and its entries are nullable, so callers must handle a missing list and null
   * slots inside a present one.
   */
  data class Me(
    val customerCards: List<CustomerCard?>?
  )

  data class CustomerCard(
    val id: String,
    val last4: String,
    val store: Store
  )

  data class Store(
    val name: String
  )

  companion object {
    const val OPERATION_ID: String =
        "a8fda188278afb0093439a1e2c902274db862c4623008f0db54445c2ad5c3193"

    /**
     * As a getter, it yields the literal on each access. Its fields must match Data's shape field
     * for field.
     */
    val OPERATION_DOCUMENT: String
      get() = "query Cards { me { customerCards { id last4 store { name } } } }"
  }
}

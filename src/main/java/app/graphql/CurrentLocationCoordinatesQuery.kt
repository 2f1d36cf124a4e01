/*
 * Describes a GraphQL query with no variables that asks for the current location coordinates;
 * CurrentLocationAdapter parses the response into Data, which holds a lat and lng pair.
 */
package app.graphql

import app.graphql.adapter.CurrentLocationAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

class CurrentLocationCoordinatesQuery : Query<CurrentLocationCoordinatesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME
  override fun rootField(): CompiledField = compiledRootField("Query")

  /**
   * Left empty because the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
  }

  override fun adapter(): Adapter<Data> = CurrentLocationAdapter.obj()

  /**
   * With no properties the class cannot be a data class, so equality and hash are defined by type:
   * every instance equals every other, and all share one hash code, which keeps the two
   * consistent.
   */
  override fun hashCode(): Int = CurrentLocationCoordinatesQuery::class.hashCode()

  override fun equals(other: Any?): Boolean = other is CurrentLocationCoordinatesQuery

  data class Data(
    val currentLocationCoordinates: CurrentLocationCoordinates
  ) : Query.Data

  data class CurrentLocationCoordinates(
    val lat: Double,
    val lng: Double
  )

  companion object {
    const val OPERATION_ID: String =
        "966317f68e08d5cacb728d84327fb63c49ab6d24b4adb2302fcc5d2c77e2b20b"

    const val OPERATION_DOCUMENT: String =
        "query CurrentLocationCoordinates { currentLocationCoordinates { lat lng } }"

    const val OPERATION_NAME: String = "CurrentLocationCoordinates"
  }
}

/*
 * Defines a GraphQL query that fetches the driver location for one order. The companion holds the
 * query text, OrderIdInputAdapter writes orderId as its variable, and DriverLocationAdapter parses
 * the reply into Data.
 */
package app.graphql

import app.graphql.adapter.DriverLocationAdapter
import app.graphql.adapter.OrderIdInputAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

data class DriverLocationQuery(
  public val orderId: String,
) : Query<DriverLocationQuery.Data> {
  public override fun document(): String = document

  public override fun name(): String = "DriverLocation"
  override fun rootField(): CompiledField = compiledRootField("Query")

  public override fun id(): String =
    "e4f7a6bb5c290b3c6b4cae2e0324d8e60f55438c22b358afbbc7fedc75eec891"

  public override fun adapter(): Adapter<Data> = DriverLocationAdapter.obj()

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
    OrderIdInputAdapter.write(writer, this, customScalarAdapters, withDefaults)
  }

  public data class Data(
    public val driverLocation: DriverLocation?,
  ) : Query.Data

  /**
   * Every field is nullable, so a reply can carry lat without lng or status. Check each value
   * before use.
   */
  public data class DriverLocation(
    public val lat: Double?,
    public val lng: Double?,
    public val status: Int?,
  )

  public companion object {
    /**
     * The backslash escapes stop Kotlin interpolation, so the text holds the literal $orderId,
     * declared String! to match the non-null orderId property.
     */
    public val document: String
      get() = "query DriverLocation(\$orderId: String!) { driverLocation(orderId: \$orderId) { lat lng status } }"
  }
}

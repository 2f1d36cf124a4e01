/*
 * Defines a GraphQL query that searches locations by address, with optional coordinates and flags.
 * The constructor properties become query variables, written by AddressInputAdapter.
 * LocationSearchAdapter parses the reply into Data, whose list items nest a store id and an
 * address breakdown. The query text in the companion must list the same variables and fields that
 * these classes model.
 */
package app.graphql

import app.graphql.adapter.AddressInputAdapter
import app.graphql.adapter.LocationSearchAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

data class LocationSearchQuery(
  public val lat: Optional<Double?>,
  public val lng: Optional<Double?>,
  public val address: String,
  public val filter: Optional<String?>,
  public val fullyQualified: Optional<Boolean?>,
  public val showDorms: Optional<Boolean?>,
) : Query<LocationSearchQuery.Data> {
  public override fun document(): String = document

  public override fun name(): String = "LocationSearch"
  override fun rootField(): CompiledField = compiledRootField("Query")

  public override fun id(): String =
    "7befbcc4132f567b20752fca122789fb1e4bbe5104d590f5c8dced3fe41deba4"

  public override fun adapter(): Adapter<Data> = LocationSearchAdapter.obj()

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
    AddressInputAdapter.write(writer, this, customScalarAdapters, withDefaults)
  }

  /**
   * Both the list and its entries may be null, so readers must handle a null list and also skip
   * null items inside it.
   */
  public data class Data(
    public val locationSearch: List<LocationSearch?>?,
  ) : Query.Data

  /**
   * address1 is non-null here but nullable inside AddressDetails, so the top-level address1 is the
   * one callers can rely on being present.
   */
  public data class LocationSearch(
    public val id: String?,
    public val address1: String,
    public val externalId: String?,
    public val lat: Double?,
    public val lng: Double?,
    public val postalCodeValue: String?,
    public val store: Store?,
    public val addressDetails: AddressDetails?,
  )

  /**
   * The store sub-object is nullable on LocationSearch, but when present its id is non-null.
   */
  public data class Store(
    public val id: String,
  )

  public data class AddressDetails(
    public val address1: String?,
    public val city: String?,
    public val state: String?,
    public val country: String?,
    public val postcode: String?,
    public val lat: Double?,
    public val lng: Double?,
    public val dormId: Int?,
  )

  public companion object {
    /**
     * The six flat variables are packed into the single data object argument of locationSearch.
     * The fields requested afterwards are the ones mirrored by LocationSearch, Store and
     * AddressDetails.
     */
    public val document: String
      get() = "query LocationSearch(\$lat: Float, \$lng: Float, \$address: String!, \$filter: String, \$fullyQualified: Boolean, \$showDorms: Boolean) { locationSearch(data: { address: \$address filter: \$filter lat: \$lat lng: \$lng fullyQualified: \$fullyQualified showDorms: \$showDorms } ) { id address1 externalId lat lng postalCodeValue store { id } addressDetails { address1 city state country postcode lat lng dormId } } }"
  }
}

/*
 * Describes a GraphQL store search that can take a coordinate pair, an external id, an order type
 * or a free-text address, and returns the searched location with a list of stores. Every variable
 * is an Optional defaulting to Absent, and OptionalFieldsWriter turns this object into the
 * variables JSON. StoreSearchAdapter parses the response into Data, whose nested classes mirror
 * the selection in the query text field for field.
 */
package app.graphql

import app.graphql.adapter.OptionalFieldsWriter
import app.graphql.adapter.StoreSearchAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

/**
 * Absent is the library marker for a value not supplied, distinct from Optional.Present(null); for
 * example StoreSearchQuery(lat = Optional.Present(40.7), lng = Optional.Present(-74.0)) leaves the
 * other three Absent.
 */
data class StoreSearchQuery(
  val lat: Optional<Double?> =
      Optional.Absent,
  val lng: Optional<Double?> =
      Optional.Absent,
  val externalId: Optional<String?> =
      Optional.Absent,
  val orderTypeId: Optional<String?> =
      Optional.Absent,
  val customAddress: Optional<String?> =
      Optional.Absent,
) : Query<StoreSearchQuery.Data> {
  override fun document(): String = QueryDocument.queryText()

  override fun id(): String =
      "52b9c5c838ab4c06832d6ef907646b56a2dcde6592e66482f81366a66a127d98"

  override fun name(): String = "StoreSearch"
  override fun rootField(): CompiledField = compiledRootField("Query")

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    // Gives the writer the whole query, so it reads the five Optional properties from it;
    // withDefaults is forwarded unchanged.
    OptionalFieldsWriter.writeOptionalFields(writer, this, customScalarAdapters, withDefaults)
  }

  override fun adapter(): Adapter<Data> = StoreSearchAdapter.obj()

  data class Data(
    val storeSearch: StoreSearch,
  ) : Query.Data

  /**
   * address is nullable while lat and lng are not, so a result can carry coordinates with no
   * resolved address.
   */
  data class StoreSearch(
    val lat: Double,
    val lng: Double,
    val address: Address?,
    val stores: List<Store>,
  )

  data class Address(
    val address1: String,
    val address2: String?,
    val city: String,
    val state: String,
    val postcode: String,
    val lat: Double,
    val lng: Double,
    val countryId: Int?,
  )

  data class Store(
    val id: String,
    val name: String,
    val address: String,
    val distanceToStore: String?,
    val phone: String,
    val storefrontImage: String?,
    val lat: Double,
    val lng: Double,
    val inDeliveryRange: Boolean?,
    val boundary: String?,
    val status: String,
    val note: String?,
    val isPickupOpen: Boolean,
    val isDeliveryOpen: Boolean,
    val hours: List<Hour>?,
    val blurb: String?,
  )

  data class Hour(
    val type: String?,
    val days: List<Day>?,
  )

  data class Day(
    val day: String?,
    val hour: String?,
  )

  companion object QueryDocument {
    /**
     * All five variables are declared without !, matching the Optional properties; orderTypeId is
     * declared as ID but held as a String, and the Float values map to Double.
     */
    fun queryText(): String = """query StoreSearch(${'$'}lat: Float, ${'$'}lng: Float, ${'$'}externalId: String, ${'$'}orderTypeId: ID, ${'$'}customAddress: String) { storeSearch(data: { lat: ${'$'}lat lng: ${'$'}lng externalId: ${'$'}externalId orderTypeId: ${'$'}orderTypeId customAddress: ${'$'}customAddress } ) { lat lng address { address1 address2 city state postcode lat lng countryId } stores { id name address distanceToStore phone storefrontImage lat lng inDeliveryRange boundary status note isPickupOpen isDeliveryOpen hours { type days { day hour } } blurb } } }"""
  }
}

/*
 * Describes the Countries GraphQL query: the operation constants come from the companion object,
 * variable writing is handed to CountryIdWriter with this instance, and the response is read
 * through CountriesAdapter, wrapped by obj() into an Adapter of Data. The nested data classes
 * mirror the document's selection set: Data holds Countries, which holds the all list and the
 * selected entry.
 */
package app.graphql

import app.graphql.adapter.CountriesAdapter
import app.graphql.adapter.CountryIdWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

data class CountriesQuery(
  val countryId: Optional<String?> = Optional.absent()
) : Query<CountriesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME
  override fun rootField(): CompiledField = compiledRootField("Query")

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    CountryIdWriter.write(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = CountriesAdapter.obj()

  data class Data(
    val countries: Countries
  ) : Query.Data

  data class Countries(
    val all: List<All?>?,
    val selected: Selected
  )

  data class All(
    val id: String?,
    val name: String,
    val short_name: String,
    val url: String,
    val api_url: String?,
    val locale_id: Int?,
    val phone_prefix_id: Int?,
    val currency: Currency?
  )

  data class Currency(
    val symbol: String
  )

  data class Selected(
    val id: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "5d48e747d3ddff8e27dad1c6659f23c4b6b189f685c3bacb4984eba0218b59eb"

    const val OPERATION_DOCUMENT: String =
        "query Countries(\$countryId: ID) { countries(countryId: \$countryId) { all { id name short_name url api_url locale_id phone_prefix_id currency { symbol } } selected { id } } }"

    const val OPERATION_NAME: String = "Countries"
  }
}

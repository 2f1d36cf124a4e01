/*
 * Top-level data adapter of StoreSearchQuery, whose single storeSearch object is required and
 * decoded by LocationStoresAdapter.
 */
package app.graphql.adapter

import app.graphql.StoreSearchQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object StoreSearchAdapter : Adapter<StoreSearchQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreSearchQuery.Data {
    var storeSearch: StoreSearchQuery.StoreSearch? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // There is no nullable() here, so storeSearch is read as an object and a JSON null in its
        // place is not accepted as a value.
        0 -> storeSearch = LocationStoresAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the key never appears, missingField throws naming "storeSearch". Otherwise the non-null
    // value goes to the constructor.
    if (storeSearch == null) {
      missingField(reader, "storeSearch")
    }
    return StoreSearchQuery.Data(
      storeSearch = storeSearch
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoreSearchQuery.Data
  ) {
    // The field is written without a null wrapper, matching its required status when read.
    writer.name("storeSearch")
    LocationStoresAdapter.obj(false).toJson(writer, customScalarAdapters, value.storeSearch)
  }

  private val responseNames: List<String> = listOf(
    "storeSearch"
  )
}

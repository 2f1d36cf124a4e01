/*
 * Writes the single id variable of a StoreMenuCategoryProductsQuery as a string field into a JSON
 * object that the caller has already begun and will close.
 */
package app.graphql.adapter

import app.graphql.StoreMenuCategoryProductsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

/**
 * @see StoreMenuCategoryProductsQuery
 */
object IdInputAdapter {
  fun writeInput(
    writer: JsonWriter,
    value: StoreMenuCategoryProductsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}

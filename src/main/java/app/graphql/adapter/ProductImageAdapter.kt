/*
 * Reads and writes the single-field product object inside a StoreMenuQuery menu category, which
 * holds only productImageSmall. CategoryAdapter4 applies it to each element of the products array
 * through obj(), nullable() and list(), so this adapter sees one object's fields at a time.
 */
package app.graphql.adapter

import app.graphql.StoreMenuQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ProductImageAdapter : Adapter<StoreMenuQuery.Product> {
  private val RESPONSE_NAMES = listOf("productImageSmall")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StoreMenuQuery.Product {
    var productImageSmall: String? = null

    // The field is nullable and not required, so {} gives Product(productImageSmall = null).
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> productImageSmall = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return StoreMenuQuery.Product(
      productImageSmall = productImageSmall
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoreMenuQuery.Product
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoreMenuQuery.Product
  ) {
    // The key is written even when the value is null.
    writer.name("productImageSmall")
    NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.productImageSmall)
  }
}

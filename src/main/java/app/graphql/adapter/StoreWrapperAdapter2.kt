/*
 * Converts the top-level data object of StoreMenuQuery, whose only field, store, is decoded by
 * MenuAdapter2 wrapped with obj() and nullable(). fromJson reads that key if present and stops at
 * the first selectName result outside the list. writeValue writes it back.
 */
package app.graphql.adapter

import app.graphql.StoreMenuQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object StoreWrapperAdapter2 : Adapter<StoreMenuQuery.Data> {
  private val RESPONSE_NAMES = listOf("store")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StoreMenuQuery.Data {
    var store: StoreMenuQuery.Store? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> store = MenuAdapter2.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }
    // A response without a store key, or with store set to null, gives Data(store = null) rather
    // than failing.
    return StoreMenuQuery.Data(
      store = store
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoreMenuQuery.Data
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoreMenuQuery.Data
  ) {
    // A null store is written as JSON null under the store key.
    writer.name("store")
    MenuAdapter2.obj().nullable().toJson(writer, customScalarAdapters,
        value.store)
  }
}

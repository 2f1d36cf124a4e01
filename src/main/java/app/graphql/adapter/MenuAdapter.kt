/*
 * Converts the store object of the menu products query between JSON and
 * StoreMenuProductsQuery.Store, whose only field is the menuV2 list. Both directions run through
 * one composed adapter: MenuItemAdapter wrapped with obj(), nullable(), list() and nullable()
 * again. Because the chain is the same, fromJson and writeValue agree on the nested shape.
 */
package app.graphql.adapter

import app.graphql.StoreMenuProductsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

@Suppress("unused", "RedundantUnitReturnType", "UNUSED_PARAMETER", "NAME_SHADOWING")
object MenuAdapter : Adapter<StoreMenuProductsQuery.Store> {
  private val FIELD_NAMES: List<String> = listOf("menuV2")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: StoreMenuProductsQuery.Store,
  ) = writeValue(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StoreMenuProductsQuery.Store {
    // Null when menuV2 is absent or JSON null; an empty array yields an empty list, and null
    // entries stay as null items.
    var menuV2: List<StoreMenuProductsQuery.MenuV2?>? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // nullable list whose items are nullable objects
        0 -> menuV2 =
            MenuItemAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return StoreMenuProductsQuery.Store(
      menuV2 = menuV2
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: StoreMenuProductsQuery.Store,
  ) {
    // A null list is written as JSON null under the key, not omitted.
    writer.name("menuV2")
    MenuItemAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.menuV2)
  }
}

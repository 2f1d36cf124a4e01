/*
 * Converts StoreMenuCategoryProductsQuery.Store, which holds only the menuV2 list, between JSON
 * and objects. CategoryChildrenAdapter parses each list entry, and both the list and each entry
 * may be null.
 */
package app.graphql.adapter

import app.graphql.StoreMenuCategoryProductsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object MenuListAdapter : Adapter<StoreMenuCategoryProductsQuery.Store> {
  private val FIELD_NAMES = listOf("menuV2")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreMenuCategoryProductsQuery.Store) {
    writeFields(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreMenuCategoryProductsQuery.Store {
    // The adapter chain below reads from the inside out: obj() handles one category object,
    // nullable() allows a null entry, list() the array and the last nullable() a null array. An
    // array of one object and one null therefore becomes a two-element list whose second item is
    // null.
    var menuV2: List<StoreMenuCategoryProductsQuery.MenuV2?>? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> menuV2 = CategoryChildrenAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return StoreMenuCategoryProductsQuery.Store(menuV2)
  }

  fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreMenuCategoryProductsQuery.Store) {
    writer.name("menuV2")
    // Written with the same adapter chain as fromJson, so null entries stay null.
    CategoryChildrenAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.menuV2)
  }
}

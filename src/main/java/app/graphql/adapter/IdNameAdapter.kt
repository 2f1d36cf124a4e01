/*
 * Reads and writes RecentAddressesQuery.Store as a JSON object with two required strings, id and
 * name. fromJson gathers both through selectName before checking either, and toJson hands off to
 * writeFields, which emits only the fields and leaves the surrounding braces to the caller.
 */
package app.graphql.adapter

import app.graphql.RecentAddressesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object IdNameAdapter : Adapter<RecentAddressesQuery.Store> {
  private val FIELD_NAMES = listOf("id", "name")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecentAddressesQuery.Store) {
    writeFields(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecentAddressesQuery.Store {
    var id: String? = null
    var name: String? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Both checks run after the loop, and the when handles either index, so the order of id and
    // name in the input does not matter; id is checked first, so when both are absent the error
    // names id.
    if (id == null) {
      missingField(reader, "id")
    }
    if (name == null) {
      missingField(reader, "name")
    }
    return RecentAddressesQuery.Store(id, name)
  }

  fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecentAddressesQuery.Store) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}

/*
 * Converts the app-version object, which holds a single required integer, updateStatusId, between
 * JSON and AppVersionData. AppVersionDataAdapter reaches it through obj().
 */
package app.graphql.adapter

import app.graphql.AppVersionDataQuery.AppVersionData
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object UpdateStatusIdAdapter : Adapter<AppVersionData> {
  private val RESPONSE_NAMES: List<String> = listOf("updateStatusId")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppVersionData {
    var updateStatusId: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // IntAdapter is the non-null integer adapter, unlike the NullableIntAdapter used for
        // dormId in AddressAdapter5.
        0 -> updateStatusId = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response object without updateStatusId stops here with missingField rather than producing
    // a default such as 0.
    if (updateStatusId == null) {
      throw missingField(reader, "updateStatusId")
    }

    return AppVersionData(updateStatusId)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppVersionData) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppVersionData) {
    writer.name("updateStatusId")
    IntAdapter.toJson(writer, customScalarAdapters, value.updateStatusId)
  }
}

/*
 * Reads and writes the top-level data of the app-version query. Its single required field,
 * appVersionData, is delegated to UpdateStatusIdAdapter, and obj() opens and closes the nested
 * JSON object around that adapter.
 */
package app.graphql.adapter

import app.graphql.AppVersionDataQuery.AppVersionData
import app.graphql.AppVersionDataQuery.Data
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object AppVersionDataAdapter : Adapter<Data> {
  private val RESPONSE_NAMES: List<String> = listOf("appVersionData")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var appVersionData: AppVersionData? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> appVersionData = UpdateStatusIdAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // appVersionData is required: if the key never appeared, missingField raises an error tied to
    // the reader's position instead of building Data with a null field.
    if (appVersionData == null) {
      throw missingField(reader, "appVersionData")
    }

    return Data(appVersionData)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("appVersionData")
    UpdateStatusIdAdapter.obj().toJson(writer, customScalarAdapters, value.appVersionData)
  }
}

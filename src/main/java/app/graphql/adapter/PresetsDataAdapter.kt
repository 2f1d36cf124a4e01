/*
 * Reads and writes the top-level data of the product presets query. Its only field, presets, is an
 * optional list of optional entries handled by ProductOptionsAdapter2 inside obj(). No field is
 * required, so an empty object {} yields Data with presets null rather than an error.
 */
package app.graphql.adapter

import app.graphql.ProductPresetsQuery.Preset
import app.graphql.ProductPresetsQuery.Data
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object PresetsDataAdapter : Adapter<Data> {
  private val RESPONSE_NAMES: List<String> = listOf("presets")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Data {
    var presets: List<Preset?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
            presets = ProductOptionsAdapter2.obj().nullable().list().nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }

    return Data(presets)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: Data) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: Data) {
    writer.name("presets")
    // This adapter chain must match the one in fromJson so that written output reads back to the
    // same shape, including null entries and a null list.
    ProductOptionsAdapter2.obj().nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.presets)
  }
}

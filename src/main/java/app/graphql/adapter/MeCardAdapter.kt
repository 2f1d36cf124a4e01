/*
 * Top-level data adapter for LoyaltyQuery. Its single field, me, is optional and is parsed and
 * written through LoyaltyDataAdapter, wrapped so that a JSON null or an absent me becomes a null
 * Me.
 */
package app.graphql.adapter

import app.graphql.LoyaltyQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object MeCardAdapter : Adapter<LoyaltyQuery.Data> {
  private val FIELD_NAMES = listOf("me")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyQuery.Data) {
    writeFields(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyQuery.Data {
    var me: LoyaltyQuery.Me? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> me = LoyaltyDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // There is no missingField check here: an absent "me" key and an explicit null both give
    // Data(null).
    return LoyaltyQuery.Data(me)
  }

  fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyQuery.Data) {
    // Uses the same obj().nullable() chain as fromJson, so a null me is written as JSON null under
    // the name.
    writer.name("me")
    LoyaltyDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.me)
  }
}

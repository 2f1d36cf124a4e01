/*
 * Reads and writes LoyaltyProfileQuery.LoyaltyProfile as JSON with two fields: points, a nullable
 * integer, and qrCode, a required string. fromJson collects both and then checks qrCode, and
 * toJson writes both names through writeFields without adding object braces.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import app.graphql.LoyaltyProfileQuery

object PointsQrCodeAdapter : Adapter<LoyaltyProfileQuery.LoyaltyProfile> {
  /**
   * Positions 0 and 1 in this list are the branch numbers in fromJson.
   */
  private val FIELD_NAMES = listOf("points", "qrCode")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProfileQuery.LoyaltyProfile) {
    writeFields(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyProfileQuery.LoyaltyProfile {
    var points: Int? = null
    var qrCode: String? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> points = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> qrCode = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Only qrCode is enforced. A profile with no points still parses with points left null, while
    // one without qrCode fails through missingField.
    if (qrCode == null) {
      missingField(reader, "qrCode")
    }
    return LoyaltyProfileQuery.LoyaltyProfile(points, qrCode)
  }

  fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProfileQuery.LoyaltyProfile) {
    writer.name("points")
    // A null points is written as JSON null, not skipped.
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.points)
    writer.name("qrCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.qrCode)
  }
}

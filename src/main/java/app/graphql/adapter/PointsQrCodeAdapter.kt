package app.graphql.adapter

import app.graphql.LoyaltyProfileQuery

/**
 * Maps the loyalty profile, where "points" may be null but "qrCode" is required.
 */
object PointsQrCodeAdapter : Adapter<LoyaltyProfileQuery.LoyaltyProfile> {
  private val FIELD_NAMES = listOf("points", "qrCode")

  override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProfileQuery.LoyaltyProfile) {
    writeFields(writer, customScalarAdapters, value)
  }

  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyProfileQuery.LoyaltyProfile {
    var points: Int? = null
    var qrCode: String? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // A missing or null "points" is accepted and stays null.
        0 -> points = NullableIntAdapter.read(reader, customScalarAdapters)
        1 -> qrCode = StringAdapter.read(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Only qrCode is checked because points is a nullable field.
    if (qrCode == null) {
      missingField(reader, "qrCode")
    }
    return LoyaltyProfileQuery.LoyaltyProfile(points, qrCode)
  }

  fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProfileQuery.LoyaltyProfile) {
    writer.name("points")
    NullableIntAdapter.write(writer, customScalarAdapters, value.points)
    writer.name("qrCode")
    StringAdapter.write(writer, customScalarAdapters, value.qrCode)
  }
}

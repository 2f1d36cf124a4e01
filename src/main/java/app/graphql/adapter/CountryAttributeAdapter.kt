package app.graphql.adapter

import app.graphql.SiteSettingsQuery
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.FieldErrors
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

object CountryAttributeAdapter : Adapter<SiteSettingsQuery.SiteSetting> {
  /**
   * Index order here must match the when branches; the key "country_id" maps to the model's
   * countryId.
   */
  private val RESPONSE_NAMES = listOf("name", "value", "country_id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SiteSettingsQuery.SiteSetting {
    var name: String? = null
    var value: String? = null
    var country_id: Int? = null
    loop@ while (true) {
      // Only name uses a non-nullable adapter; value and country_id may be absent or null without
      // error.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> value = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> country_id = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // name is the only required field; a missing name is reported through FieldErrors instead of
    // building a SiteSetting with null.
    if (name == null) FieldErrors.missingField(reader, "name")

    return SiteSettingsQuery.SiteSetting(
        name = name,
        value = value,
        countryId = country_id)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SiteSettingsQuery.SiteSetting) {
    writer.name("name")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("value")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    writer.name("country_id")
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.countryId)
  }
}

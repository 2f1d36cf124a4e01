/*
 * Maps one site-setting entry between JSON and SiteSettingsQuery.SiteSetting. fromJson gathers the
 * three fields into locals while selectName walks the keys, then requires name before building the
 * model. toJson writes the same three keys in list order, with null written for the two optional
 * fields.
 */
package app.graphql.adapter

import app.graphql.SiteSettingsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object CountryAttributeAdapter : Adapter<SiteSettingsQuery.SiteSetting> {
  /**
   * Index order here must match the when branches; the key "country_id" maps to the model's
   * country_id.
   */
  private val RESPONSE_NAMES = listOf("name", "value", "country_id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SiteSettingsQuery.SiteSetting {
    var name: String? = null
    var value: String? = null
    var country_id: Int? = null
    // The labelled loop ends on any index outside 0..2. For example, {"name":"a","country_id":7}
    // gives name "a", value null and country_id 7, because keys that never appear keep their null
    // start values.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> country_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // name is the only required field; a missing name is reported through missingField instead of
    // building a SiteSetting with null.
    if (name == null) missingField(reader, "name")

    // Reached only when name was found, because missingField does not return.
    return SiteSettingsQuery.SiteSetting(
        name = name,
        value = value,
        country_id = country_id)
  }

  /**
   * The key names written here must stay in step with RESPONSE_NAMES so that an entry written here
   * can be read back by fromJson.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SiteSettingsQuery.SiteSetting) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("value")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    writer.name("country_id")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.country_id)
  }
}

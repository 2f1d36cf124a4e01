/*
 * Converts the phone-prefixes query's country object, with a required short_name and an optional
 * flag, to PhonePrefixesQuery.Country and back.
 */
package app.graphql.adapter

import app.graphql.PhonePrefixesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ShortNameFlagAdapter : Adapter<PhonePrefixesQuery.Country> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhonePrefixesQuery.Country {
      var shortName: String? = null
      var flag: String? = null
      loop@while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is used for the required short_name, while the next branch uses
          // NullableStringAdapter so that flag may be null.
          0 -> shortName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> flag = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A response that omits short_name never reaches branch 0, so this check is what catches it.
      // missingField throws, which also lets shortName be passed on as non-null.
      if (shortName == null) {
        missingField(reader, "short_name")
      }
      return PhonePrefixesQuery.Country(shortName, flag)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhonePrefixesQuery.Country) {
      writer.name("short_name")
      StringAdapter.toJson(writer, customScalarAdapters, value.short_name)
      writer.name("flag")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.flag)
    }

    /**
     * The JSON name is short_name with an underscore, the same as the name used on Country.
     */
    private val RESPONSE_NAMES = listOf("short_name", "flag")
}

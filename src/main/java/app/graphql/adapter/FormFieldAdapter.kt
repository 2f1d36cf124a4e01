/*
 * Converts one phone-prefix entry between JSON and PhonePrefix. id and validators are required,
 * while code, mask and country are optional. Nested values go to other adapters: validators
 * through ValidationErrorAdapter as a list whose items may be null, and country through
 * ShortNameFlagAdapter as an object that may be null. fromJson collects whatever keys arrive and
 * only then checks the two required ones before building the result.
 */
package app.graphql.adapter

import app.graphql.PhonePrefixesQuery.Country
import app.graphql.PhonePrefixesQuery.PhonePrefix
import app.graphql.PhonePrefixesQuery.Validator
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object FormFieldAdapter : Adapter<PhonePrefix> {
  private val RESPONSE_NAMES: List<String> = listOf("id", "code", "mask", "validators", "country")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhonePrefix {
    var id: String? = null
    var code: String? = null
    var mask: String? = null
    var validators: List<Validator?>? = null
    var country: Country? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> mask = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The chain reads a JSON array that must itself be present and whose items are objects or
        // null. For example, [{...}, null] gives a two-element list whose second entry is null.
        3 -> validators = ValidationErrorAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
        4 -> country = ShortNameFlagAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Required fields are checked only after the loop because keys may come in any order. The id
    // check runs first, so when both keys are missing the error names id.
    if (id == null) {
      throw missingField(reader, "id")
    }

    if (validators == null) {
      throw missingField(reader, "validators")
    }

    return PhonePrefix(id, code, mask, validators, country)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhonePrefix) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhonePrefix) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("code")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("mask")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.mask)
    writer.name("validators")
    ValidationErrorAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.validators)
    writer.name("country")
    ShortNameFlagAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.country)
  }
}

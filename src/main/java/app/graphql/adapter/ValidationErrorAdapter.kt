/*
 * Converts one validator entry of the phone-prefix query between JSON and Validator, using three
 * optional strings: type, rule and error. FormFieldAdapter reads these entries as list items
 * through obj().nullable(), so a null entry is handled before fromJson runs. Inside an object,
 * nothing is required and a missing key simply stays null.
 */
package app.graphql.adapter

import app.graphql.PhonePrefixesQuery.Validator
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ValidationErrorAdapter : Adapter<Validator> {
  /**
   * Positions here are the branch numbers in fromJson: 0 is type, 1 is rule and 2 is error.
   */
  private val RESPONSE_NAMES: List<String> = listOf("type", "rule", "error")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Validator {
    var type: String? = null
    var rule: String? = null
    var error: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> rule = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Validator(type, rule, error)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Validator) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * Writes all three keys on every call, nulls included, in the same order as RESPONSE_NAMES.
   */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Validator) {
    writer.name("type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("rule")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.rule)
    writer.name("error")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
  }
}

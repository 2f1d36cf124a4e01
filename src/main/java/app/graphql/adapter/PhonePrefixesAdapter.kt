/*
 * Reads and writes the phone-prefixes query's data, which is a single nullable list. Each entry in
 * it may also be null and is handled by FormFieldAdapter inside an obj() wrapper.
 */
package app.graphql.adapter

import app.graphql.PhonePrefixesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object PhonePrefixesAdapter : Adapter<PhonePrefixesQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhonePrefixesQuery.Data {
      var phonePrefixes: List<PhonePrefixesQuery.PhonePrefix?>? = null
      loop@while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // Read inside out: each prefix may be null, the list holds them, and the whole list may
          // be null.
          0 -> phonePrefixes = FormFieldAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // There is no missingField check, so a response without phonePrefixes yields null data
      // instead of an error.
      return PhonePrefixesQuery.Data(phonePrefixes)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        PhonePrefixesQuery.Data) {
      writer.name("phonePrefixes")
      // This uses the same wrapper chain as fromJson, so the written JSON reads back to an equal
      // value. For example, [null, {...}] keeps its null entry.
      FormFieldAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.phonePrefixes)
    }

    private val RESPONSE_NAMES = listOf("phonePrefixes")
}

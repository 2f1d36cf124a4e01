/*
 * Maps the verifyPhone result object to VerifyPhoneQuery.VerifyPhone and back; the object carries
 * only an optional id string.
 */
package app.graphql.adapter

import app.graphql.VerifyPhoneQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * @see VerifyPhoneQuery.VerifyPhone
 */
object IdDataAdapter : Adapter<VerifyPhoneQuery.VerifyPhone> {
  private val RESPONSE_KEYS = listOf("id")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): VerifyPhoneQuery.VerifyPhone {
    var id: String? = null

    // An id given as JSON null and an id left out both end as a null id, because no missingField
    // check follows this loop.
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return VerifyPhoneQuery.VerifyPhone(
      id = id
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: VerifyPhoneQuery.VerifyPhone
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  private fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: VerifyPhoneQuery.VerifyPhone
  ) {
    // Always writes the id key, and emits JSON null when the value has none.
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}

/*
 * Reads and writes the data root of VerifyPhoneQuery, whose one field, verifyPhone, is required
 * and parsed by IdDataAdapter. fromJson throws through missingField if the key never appears, so
 * callers that get a result always get a non-null verifyPhone.
 */
package app.graphql.adapter

import app.graphql.VerifyPhoneQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

/**
 * @see VerifyPhoneQuery.Data
 */
object VerifyPhoneDataAdapter : Adapter<VerifyPhoneQuery.Data> {
  private val RESPONSE_KEYS = listOf("verifyPhone")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): VerifyPhoneQuery.Data {
    var verifyPhone: VerifyPhoneQuery.VerifyPhone? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // There is no nullable wrapper here, so verifyPhone is read as a JSON object, not as null.
        0 -> verifyPhone = IdDataAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    
    if(verifyPhone == null)
      missingField(reader, "verifyPhone")
    
    return VerifyPhoneQuery.Data(verifyPhone)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: VerifyPhoneQuery.Data
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  private fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: VerifyPhoneQuery.Data
  ) {
    writer.name("verifyPhone")
    // Written without a nullable wrapper, which matches the required field that fromJson reads.
    IdDataAdapter.obj(false).toJson(writer, customScalarAdapters,value.verifyPhone)
  }
}

/*
 * Converts the data object of ResetPasswordMutation between JSON and ResetPasswordMutation.Data,
 * whose only field is the boolean resetPassword. fromJson loops over keys until selectName stops
 * matching, then requires that the flag was seen. writeValue writes it back under the same name.
 */
package app.graphql.adapter

import app.graphql.ResetPasswordMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ResetPasswordAdapter : Adapter<ResetPasswordMutation.Data> {
  private val RESPONSE_NAMES = listOf("resetPassword")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ResetPasswordMutation.Data {
    var resetPassword: Boolean? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> resetPassword = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // With data such as {}, the local stays null and missingField throws, so a built Data carries
    // a real true or false.
    return ResetPasswordMutation.Data(
      resetPassword = resetPassword ?: missingField(reader, "resetPassword")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ResetPasswordMutation.Data
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ResetPasswordMutation.Data
  ) {
    writer.name("resetPassword")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.resetPassword)
  }
}

/*
 * Converts the top-level data of the signup confirmation mutation between JSON and
 * ConfirmSignupMutation.Data. fromJson scans the response object's keys and hands the
 * confirmCustomerSignup value to ConfirmCustomerSignupDataAdapter. toJson delegates to writeValue,
 * which writes that key back through the same nested adapter chain.
 */
package app.graphql.adapter

import app.graphql.ConfirmSignupMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

@Suppress("unused", "RedundantUnitReturnType", "UNUSED_PARAMETER", "NAME_SHADOWING")
object ConfirmCustomerSignupMutationAdapter : Adapter<ConfirmSignupMutation.Data> {
  /**
   * Keys that selectName matches against; a name's position is the index tested by the when branch
   * in fromJson.
   */
  private val FIELD_NAMES: List<String> = listOf("confirmCustomerSignup")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ConfirmSignupMutation.Data,
  ) = writeValue(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ConfirmSignupMutation.Data {
    // Stays null when the key is absent or its value is JSON null, so Data is built without any
    // required-field check.
    var confirmCustomerSignup: ConfirmSignupMutation.ConfirmCustomerSignup? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> confirmCustomerSignup =
            ConfirmCustomerSignupDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ConfirmSignupMutation.Data(
      confirmCustomerSignup = confirmCustomerSignup
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ConfirmSignupMutation.Data,
  ) {
    writer.name("confirmCustomerSignup")
    ConfirmCustomerSignupDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.confirmCustomerSignup)
  }
}

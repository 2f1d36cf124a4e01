/*
 * Converts the change-password mutation result to and from JSON: fromJson pulls the single Boolean
 * "changePassword" into a Data object, and toJson writes it back under the same key.
 */
package app.graphql.adapter

import app.graphql.ChangePasswordMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ChangePasswordDataAdapter : Adapter<ChangePasswordMutation.Data> {
  private val fieldNames = listOf("changePassword")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangePasswordMutation.Data {
    var _changePassword: Boolean? = null

    // The reader must already be inside the object, since neither method opens or closes one;
    // selectName gives 0 for "changePassword", any other result ends the loop, and a repeated key
    // keeps its last value.
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> _changePassword = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the key never appeared, missingField throws, so a Data is only built once the flag was
    // read.
    return ChangePasswordMutation.Data(
        changePassword = _changePassword ?: missingField(reader, "changePassword")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangePasswordMutation.Data) {
    writer.name("changePassword")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.changePassword)
  }
}

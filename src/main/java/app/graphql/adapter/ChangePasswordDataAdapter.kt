package app.graphql.adapter

import app.graphql.ChangePasswordMutation
import M2.Adapter
import M2.BooleanAdapter
import M2.CustomScalarAdapters
import M2.missingField
import Q2.JsonReader
import Q2.JsonWriter

object ChangePasswordDataAdapter : Adapter<ChangePasswordMutation.ChangePasswordData> {
  private val fieldNames = listOf("changePassword")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangePasswordMutation.ChangePasswordData {
    var _changePassword: Boolean? = null

    // Any index other than 0 ends the loop, so only changePassword is ever stored.
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> _changePassword = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An absent changePassword goes to missingField instead of taking a default value.
    return ChangePasswordMutation.ChangePasswordData(
        changePassword = _changePassword ?: missingField(reader, "changePassword")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangePasswordMutation.ChangePasswordData) {
    writer.name("changePassword")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.changePassword)
  }
}

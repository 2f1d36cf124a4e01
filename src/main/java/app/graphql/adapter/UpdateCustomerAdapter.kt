/*
 * Handles the update-customer mutation's data: one nullable updateCustomer object whose fields are
 * read and written by PushSettingsAdapter, with obj() opening and closing the JSON object around
 * it.
 */
package app.graphql.adapter

import app.graphql.UpdateCustomerMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object UpdateCustomerAdapter : Adapter<UpdateCustomerMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateCustomerMutation.Data {
      var updateCustomer: UpdateCustomerMutation.UpdateCustomer? = null
      loop@while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> updateCustomer = PushSettingsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Nothing is required here, so an absent key and a JSON null both give Data with
      // updateCustomer set to null.
      return UpdateCustomerMutation.Data(updateCustomer)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateCustomerMutation.Data
    ) {
      writer.name("updateCustomer")
      // nullable() writes a null updateCustomer as JSON null instead of calling
      // PushSettingsAdapter.
      PushSettingsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateCustomer)
    }

    private val RESPONSE_NAMES = listOf("updateCustomer")
}

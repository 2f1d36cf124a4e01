/*
 * Converts the delete-customer mutation's result between JSON and DeleteCustomerMutation.Data,
 * whose single deleteCustomer flag may be null.
 */
package app.graphql.adapter

import app.graphql.DeleteCustomerMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object DeleteCustomerAdapter : Adapter<DeleteCustomerMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteCustomerMutation.Data {
      var deleteCustomer: Boolean? = null
      loop@while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> deleteCustomer = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // There is no missingField check here, so an absent deleteCustomer and a JSON null both give
      // a null flag instead of an error.
      return DeleteCustomerMutation.Data(deleteCustomer)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteCustomerMutation.Data) {
      // The name is always written, so a null flag goes out as an explicit JSON null.
      writer.name("deleteCustomer")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.deleteCustomer)
    }

    private val RESPONSE_NAMES = listOf("deleteCustomer")
}

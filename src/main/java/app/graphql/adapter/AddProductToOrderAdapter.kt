/*
 * Converts the add-product mutation's response data to and from JSON. That data has one required
 * field, addProductToOrderV2. Its object is handled by TypenameAdapter inside obj(true), and the
 * true makes the object buffered so that TypenameAdapter can rewind and read the same fields a
 * second time.
 */
package app.graphql.adapter

import app.graphql.AddProductToOrderMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object AddProductToOrderAdapter : Adapter<AddProductToOrderMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddProductToOrderMutation.Data {
      var addProductToOrderV2: AddProductToOrderMutation.AddProductToOrderV2? = null
      // selectName gives 0 for the one listed name and -1 when no listed name is left, which ends
      // the loop.
      loop@while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> addProductToOrderV2 = TypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // missingField throws, so the Data below is never built with a null addProductToOrderV2.
      if (addProductToOrderV2 == null) {
        missingField(reader, "addProductToOrderV2")
      }
      return AddProductToOrderMutation.Data(addProductToOrderV2)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AddProductToOrderMutation.Data
    ) {
      writer.name("addProductToOrderV2")
      TypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.addProductToOrderV2)
    }

    private val RESPONSE_NAMES = listOf("addProductToOrderV2")
}

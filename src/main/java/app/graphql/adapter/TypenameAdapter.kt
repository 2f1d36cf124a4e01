/*
 * Reads and writes the addProductToOrderV2 object by pairing its __typename with the order fields
 * handled by OrderAdapter. fromJson makes two passes over one object: the first keeps only
 * __typename, and the second, after a rewind, is made by OrderAdapter. The rewind relies on the
 * buffered obj(true) wrapper that AddProductToOrderAdapter puts around this adapter.
 */
package app.graphql.adapter

import app.graphql.AddProductToOrderMutation
import app.order.OrderAdapter
import app.order.Order
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TypenameAdapter : Adapter<AddProductToOrderMutation.AddProductToOrderV2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddProductToOrderMutation.AddProductToOrderV2 {
      var typename: String? = null
      var orderFields: Order? = null
      loop@while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // The first pass skips every field except __typename, leaving them for the second pass.
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Read the same object again for the fragment's fields.
      reader.rewind()
      // OrderAdapter sees the object from its start, so it can pick up the fields the first loop
      // passed over.
      orderFields = OrderAdapter.fromJson(reader, customScalarAdapters)
      // This check comes after the second pass, so a missing __typename still throws, but only
      // after OrderAdapter has run.
      if (typename == null) {
        missingField(reader, "__typename")
      }
      return AddProductToOrderMutation.AddProductToOrderV2(typename, orderFields)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AddProductToOrderMutation.AddProductToOrderV2
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before this call, so whatever OrderAdapter writes goes into the same
      // object right after __typename.
      OrderAdapter.toJson(writer, customScalarAdapters, value.orderFields)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}

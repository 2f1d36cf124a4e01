/*
 * Reads and writes UpdateProductOrderMutation.UpdateProductOrder, which pairs __typename with
 * fields that OrderAdapter parses from the same JSON object. fromJson makes two passes over that
 * object, and writeFields writes __typename and then calls OrderAdapter on the same writer with no
 * obj() wrapper.
 */
package app.graphql.adapter

import app.graphql.UpdateProductOrderMutation
import app.order.OrderAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TypenameWrapperAdapter : Adapter<UpdateProductOrderMutation.UpdateProductOrder> {
  private val FIELD_NAMES = listOf("__typename")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateProductOrderMutation.UpdateProductOrder) {
    writeFields(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateProductOrderMutation.UpdateProductOrder {
    var typename: String? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The fragment fields are read from the same object again
    reader.rewind()
    // The rewind above has to come first: without it, OrderAdapter would start where the
    // __typename loop stopped rather than at the start of the object.
    val orderFields = OrderAdapter.fromJson(reader, customScalarAdapters)
    // This check runs only after OrderAdapter has read, so a failure inside OrderAdapter is raised
    // before a missing __typename.
    if (typename == null) {
      missingField(reader, "__typename")
    }
    return UpdateProductOrderMutation.UpdateProductOrder(typename, orderFields)
  }

  fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateProductOrderMutation.UpdateProductOrder) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    OrderAdapter.toJson(writer, customScalarAdapters, value.orderFields)
  }
}

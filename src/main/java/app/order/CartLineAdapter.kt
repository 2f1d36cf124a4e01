/*
 * Reads and writes one product option as Order.ProductOption, keyed by the JSON names in
 * RESPONSE_KEYS. fromJson fills local variables as matching keys appear and builds the result only
 * at the end. It hands the nested options and productOption objects to PriceAdapter and
 * PriceAdapter2 through obj().nullable(), so either may be JSON null. Only the id is required.
 * toJson writes all six keys in list order, nulls included, into an object the caller opens.
 */
package app.order

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object CartLineAdapter : Adapter<Order.ProductOption> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order.ProductOption {
    var productOptionId: Int? = null
    var title: String? = null
    var quantity: Int? = null
    var groupOptionId: Int? = null
    var options: Order.Options? = null
    var productOption: Order.ProductOption1? = null

    // For input {"title":"Extra","id":3}, selectName yields 1 and then 0, so title and
    // productOptionId are both set whatever the key order.
    while (true) {
      // index of the next field listed in RESPONSE_KEYS; any other value ends the object
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> productOptionId = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> quantity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> groupOptionId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        4 -> options = PriceAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        5 -> productOption = PriceAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> {
          // The JSON key "id" backs productOptionId, so the error names the key rather than the
          // variable. missingField throws, so a ProductOption is never built without an id.
          if (productOptionId == null) missingField(reader, "id")
          return Order.ProductOption(productOptionId, title, quantity, groupOptionId, options, productOption)
        }
      }
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order.ProductOption) {
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.productOptionId)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("quantity")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.quantity)
    writer.name("groupOptionId")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.groupOptionId)
    writer.name("options")
    PriceAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.options)
    writer.name("productOption")
    PriceAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.productOption)
  }

  /**
   * Positions here must match the numbered when branches in fromJson.
   */
  private val RESPONSE_KEYS = listOf("id", "title", "quantity", "groupOptionId", "options", "productOption")
}

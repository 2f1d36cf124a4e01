/*
 * Reads and writes a promoted product in the order-again products query, with the same six keys
 * and the same required and optional split as the menu product adapter. fromJson fills nullable
 * locals, sends options through ProductSummaryOptionAdapter, and builds
 * OrderAgainProductsQuery.OrderAgainPromoProduct, throwing via missingField if id, title or
 * hasAssortments is missing. writeValue writes the six keys back in FIELD_NAMES order.
 */
package app.graphql.adapter

import app.graphql.OrderAgainProductsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

@Suppress("unused", "RedundantUnitReturnType", "UNUSED_PARAMETER", "NAME_SHADOWING")
object ProductDetailsAdapter : Adapter<OrderAgainProductsQuery.OrderAgainPromoProduct> {
  /**
   * The index of each name here is the branch number in fromJson, so the list and the when
   * branches must change together.
   */
  private val FIELD_NAMES: List<String> = listOf("id", "title", "price", "productImageSmall",
      "hasAssortments", "options")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OrderAgainProductsQuery.OrderAgainPromoProduct,
  ) = writeValue(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrderAgainProductsQuery.OrderAgainPromoProduct {
    // All locals start null; after the loop, null for id, title or hasAssortments means the key
    // never appeared, and a duplicated key keeps its last value.
    var id: String? = null
    var title: String? = null
    var price: Double? = null
    var productImageSmall: String? = null
    var hasAssortments: Boolean? = null
    var options: List<OrderAgainProductsQuery.Option?>? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        // Optional price: absent or JSON null leaves price null and does not fail the read.
        2 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        3 -> productImageSmall = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // hasAssortments is required, so a product such as {"id":"p1","title":"t","price":2.5}
        // fails with missingField for hasAssortments even though every other key it has is valid.
        4 -> hasAssortments = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // nullable list whose items are nullable objects
        5 -> options =
            ProductSummaryOptionAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // a missing required field fails the read
    return OrderAgainProductsQuery.OrderAgainPromoProduct(
      id = id ?: missingField(reader, "id"),
      title = title ?: missingField(reader, "title"),
      price = price,
      productImageSmall = productImageSmall,
      hasAssortments = hasAssortments ?: missingField(reader, "hasAssortments"),
      options = options
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OrderAgainProductsQuery.OrderAgainPromoProduct,
  ) {
    // Keys are written in FIELD_NAMES order into an object the caller has already opened; no
    // beginObject or endObject is issued here.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("price")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
    writer.name("productImageSmall")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.productImageSmall)
    writer.name("hasAssortments")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAssortments)
    writer.name("options")
    // Written through the same nullable list of nullable objects as on the read side, so a null
    // list becomes JSON null and null items stay null.
    ProductSummaryOptionAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.options)
  }
}

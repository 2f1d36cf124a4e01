package app.graphql.adapter

import app.graphql.ProductQuery
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.FieldErrors
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

object ProductSummaryAdapter2 : Adapter<ProductQuery.OptionDetail> {
  /**
   * Positions in this list are the indices selectName returns, so the when branches below must
   * keep the same order; reordering one without the other assigns values to the wrong fields.
   */
  private val RESPONSE_NAMES = listOf("id", "title", "image", "price", "shortDescription", "calories")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductQuery.OptionDetail {
    var id: String? = null
    var title: String? = null
    // The JSON key is "image" but the model field is productImage; toJson writes it back under
    // "image".
    var productImage: String? = null
    var price: Double? = null
    var shortDescription: String? = null
    var calories: Double? = null

    // Reading stops at the first key selectName does not match, not only at the end of the object.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> productImage = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> price = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        4 -> shortDescription = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> calories = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // id and title are read with non-nullable adapters, so an absent key is reported here rather
    // than returned as null.
    if (id == null) FieldErrors.missingField(reader, "id")
    if (title == null) FieldErrors.missingField(reader, "title")

    return ProductQuery.OptionDetail(
        id = id,
        title = title,
        productImage = productImage,
        price = price,
        shortDescription = shortDescription,
        calories = calories)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductQuery.OptionDetail) {
    writer.name("id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("image")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.productImage)
    writer.name("price")
    Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
    writer.name("shortDescription")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortDescription)
    writer.name("calories")
    Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.calories)
  }

}

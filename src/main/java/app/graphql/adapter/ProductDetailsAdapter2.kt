package app.graphql.adapter

import app.graphql.ProductQuery
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.FieldErrors
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

object ProductDetailsAdapter2 : Adapter<ProductQuery.Product> {
  /**
   * Index order here must match the when branches; productImageSmall and nutritionInfoLink are
   * indices 6 and 7.
   */
  private val RESPONSE_NAMES = listOf("id", "title", "description", "price", "productCount", "options",
      "productImageSmall", "nutritionInfoLink")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductQuery.Product {
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var price: Double? = null
    var productCount: Int? = null
    // Each option group is parsed by OptionGroupAdapter, which in turn parses its OptionDetail
    // entries.
    var options: List<ProductQuery.Option?>? = null
    var productImageSmall: String? = null
    var nutritionInfoLink: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // id, title and description use non-nullable adapters and are checked after the loop; the
        // rest may be null.
        0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> description = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> price = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        4 -> productCount = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
        5 -> options = Adapters.NullableAdapter(Adapters.ListAdapter(Adapters.NullableAdapter(
            Adapters.obj(OptionGroupAdapter)))).fromJson(reader, customScalarAdapters)
        6 -> productImageSmall = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> nutritionInfoLink = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // A missing required field is reported through FieldErrors rather than passed as null into
    // Product.
    if (id == null) FieldErrors.missingField(reader, "id")
    if (title == null) FieldErrors.missingField(reader, "title")
    if (description == null) FieldErrors.missingField(reader, "description")

    return ProductQuery.Product(
        id = id,
        title = title,
        description = description,
        price = price,
        productCount = productCount,
        options = options,
        productImageSmall = productImageSmall,
        nutritionInfoLink = nutritionInfoLink)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductQuery.Product) {
    writer.name("id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("description")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("price")
    Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
    writer.name("productCount")
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.productCount)
    writer.name("options")
    Adapters.NullableAdapter(Adapters.ListAdapter(Adapters.NullableAdapter(Adapters.obj(OptionGroupAdapter)))).toJson(writer, customScalarAdapters, value.options)
    writer.name("productImageSmall")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.productImageSmall)
    writer.name("nutritionInfoLink")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.nutritionInfoLink)
  }

}

package app.graphql.adapter

import app.graphql.ProductQuery
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.FieldErrors
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

object OptionGroupAdapter : Adapter<ProductQuery.Option> {
  /**
   * Index order in this list must match the when branches in fromJson, including "options" at
   * index 8.
   */
  private val RESPONSE_NAMES = listOf("id", "price", "header", "groupId", "maxOptions", "minOptions", "groupTitle",
      "optionGroupType", "options")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductQuery.Option {
    var id: String? = null
    var price: Double? = null
    var header: String? = null
    var groupId: String? = null
    var maxOptions: Int? = null
    var minOptions: Int? = null
    var groupTitle: String? = null
    var optionGroupType: String? = null
    // The outer list may be null and each element may be null, matching the nested NullableAdapter
    // wrapping below.
    var options: List<ProductQuery.OptionDetail?>? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // id, groupId and optionGroupType use non-nullable adapters; every other field may be
        // null.
        0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> price = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        2 -> header = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> groupId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> maxOptions = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
        5 -> minOptions = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
        6 -> groupTitle = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> optionGroupType = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        // Each option entry is decoded by ProductSummaryAdapter2 as an OptionDetail object; a null
        // entry stays null in the list.
        8 -> options = Adapters.NullableAdapter(Adapters.ListAdapter(Adapters.NullableAdapter(
            Adapters.obj(ProductSummaryAdapter2)))).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Required fields are checked only after the loop, so their order in the JSON does not matter.
    if (id == null) FieldErrors.missingField(reader, "id")
    if (groupId == null) FieldErrors.missingField(reader, "groupId")
    if (optionGroupType == null) FieldErrors.missingField(reader, "optionGroupType")

    return ProductQuery.Option(
        id = id,
        price = price,
        header = header,
        groupId = groupId,
        maxOptions = maxOptions,
        minOptions = minOptions,
        groupTitle = groupTitle,
        optionGroupType = optionGroupType,
        options = options)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductQuery.Option) {
    writer.name("id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("price")
    Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
    writer.name("header")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.header)
    writer.name("groupId")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.groupId)
    writer.name("maxOptions")
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxOptions)
    writer.name("minOptions")
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.minOptions)
    writer.name("groupTitle")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.groupTitle)
    writer.name("optionGroupType")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.optionGroupType)
    writer.name("options")
    // Must use the same nesting as fromJson so that a written value reads back unchanged, for
    // example [null, {...}].
    Adapters.NullableAdapter(Adapters.ListAdapter(Adapters.NullableAdapter(Adapters.obj(ProductSummaryAdapter2)))).toJson(writer, customScalarAdapters, value.options)
  }

}

/*
 * Converts an option group of a product query, ProductQuery.Option, to and from JSON. It carries
 * scalar settings such as price and minimum and maximum option counts, plus a nested list of
 * option entries. fromJson fills nine locals from whatever names the reader matches, then checks
 * the three required strings id, groupId and optionGroupType before building the result with named
 * arguments. The options list is read and written through the same composed adapter. Both
 * directions therefore accept a missing list, a null list and null items inside the list.
 */
package app.graphql.adapter

import app.graphql.ProductQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ListAdapter
import com.apollographql.apollo.api.NullableAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object OptionGroupAdapter : Adapter<ProductQuery.Option> {
  /**
   * Indices 0 to 8 here are the branch numbers in fromJson, so the order must not change without
   * renumbering them.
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
    // The outer ? lets the list itself be null; the inner ? lets individual elements be null.
    var options: List<ProductQuery.Option1?>? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        2 -> header = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> groupId = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> maxOptions = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        5 -> minOptions = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        6 -> groupTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> optionGroupType = StringAdapter.fromJson(reader, customScalarAdapters)
        // Composed from the inside out: ProductSummaryAdapter2.obj() reads one element object and
        // NullableAdapter allows a null element. ListAdapter reads the JSON array, and the outer
        // NullableAdapter allows the whole value to be null. For example, an array holding one
        // object and then null gives a two-item list whose second item is null.
        8 -> options = NullableAdapter(ListAdapter(NullableAdapter(
            ProductSummaryAdapter2.obj()))).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // These checks run after breaking out of the loop rather than inside the else branch, with the
    // same effect: missingField throws on the first required field still null, checked in the
    // order id, groupId, optionGroupType.
    if (id == null) missingField(reader, "id")
    if (groupId == null) missingField(reader, "groupId")
    if (optionGroupType == null) missingField(reader, "optionGroupType")

    // minOptions and maxOptions are passed through unchecked, so no relation between them is
    // enforced here.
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

  /**
   * Writes every field, nulls included, with the same adapters used for reading.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductQuery.Option) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("price")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
    writer.name("header")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.header)
    writer.name("groupId")
    StringAdapter.toJson(writer, customScalarAdapters, value.groupId)
    writer.name("maxOptions")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxOptions)
    writer.name("minOptions")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.minOptions)
    writer.name("groupTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.groupTitle)
    writer.name("optionGroupType")
    StringAdapter.toJson(writer, customScalarAdapters, value.optionGroupType)
    writer.name("options")
    NullableAdapter(ListAdapter(NullableAdapter(ProductSummaryAdapter2.obj()))).toJson(writer, customScalarAdapters, value.options)
  }

}

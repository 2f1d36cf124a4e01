/*
 * Converts one option entry of the product query, ProductQuery.Option1, to and from JSON. fromJson
 * reads six keys into locals, requires id and title, and builds the model, with the local
 * productImage filling the image field. toJson writes the six keys back in the same order as
 * RESPONSE_NAMES.
 */
package app.graphql.adapter

import app.graphql.ProductQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter

object ProductSummaryAdapter2 : Adapter<ProductQuery.Option1> {
  /**
   * Position in this list is the when branch index, so index 2 is "image", which lands in
   * productImage; reordering names means renumbering the branches.
   */
  private val RESPONSE_NAMES = listOf("id", "title", "image", "price", "shortDescription", "calories")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductQuery.Option1 {
    var id: String? = null
    var title: String? = null
    // Read from the JSON key "image" into the model field image; toJson writes it back under
    // "image".
    var productImage: String? = null
    var price: Double? = null
    var shortDescription: String? = null
    var calories: Double? = null

    // Any index outside 0..5 ends the loop. Optional keys that never appear keep their null start
    // values.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> productImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        4 -> shortDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> calories = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // missingField does not return, and id is checked before title, so a response missing both is
    // reported as missing "id".
    if (id == null) missingField(reader, "id")
    if (title == null) missingField(reader, "title")

    // For example, {"id":"7","title":"Box","calories":350} gives image, price and shortDescription
    // null and calories 350.0, since calories is read as a double.
    return ProductQuery.Option1(
        id = id,
        title = title,
        image = productImage,
        price = price,
        shortDescription = shortDescription,
        calories = calories)
  }

  /**
   * Optional fields are written even when null, so the output always carries all six keys.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductQuery.Option1) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("image")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.image)
    writer.name("price")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
    writer.name("shortDescription")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortDescription)
    writer.name("calories")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.calories)
  }

}

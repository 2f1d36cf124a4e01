/*
 * Maps a Total from the add-discount mutation, with a required title and a required numeric value,
 * to AddDiscountToOrderMutation.Total and back.
 */
package app.graphql.adapter

import app.graphql.AddDiscountToOrderMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TitleValueAdapter3 : Adapter<AddDiscountToOrderMutation.Total> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddDiscountToOrderMutation.Total {
      var title: String? = null
      // This local shares its name with the toJson parameter but holds the parsed number, not a
      // Total.
      var value: Double? = null
      loop@while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // DoubleAdapter reads a JSON number, so {"title":"Sum","value":12.5} gives Total("Sum",
          // 12.5).
          1 -> value = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Both fields are checked after the loop, title first, so when both are missing the error
      // names title. Either check throws, which lets the constructor receive non-null values.
      if (title == null) {
        missingField(reader, "title")
      }
      if (value == null) {
        missingField(reader, "value")
      }
      return AddDiscountToOrderMutation.Total(title, value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        AddDiscountToOrderMutation.Total) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("value")
      (DoubleAdapter).toJson(writer, customScalarAdapters, value.value)
    }

    private val RESPONSE_NAMES = listOf("title", "value")
}

package app.graphql.adapter

import app.graphql.ShippingOptionsQuery
import kotlin.collections.listOf
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object ShippingOptionsAdapter : Adapter<ShippingOptionsQuery.Data> {
  private val RESPONSE_NAMES = listOf("shippingOptions")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShippingOptionsQuery.Data {
    var shippingOptions: List<ShippingOptionsQuery.ShippingOption>? = null
    // The label lets break end the while from inside the when; it stops at the first index outside
    // the list.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The list is not wrapped by nullable(), unlike other adapters here, so neither the list nor its
        // entries are read as nullable.
        0 -> shippingOptions =
            ShippingMethodAdapter2.obj().list().fromJson(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }
    // A missing shippingOptions is reported by name through missingField.
    if (shippingOptions == null) {
      missingField(reader, "shippingOptions")
    }
    return ShippingOptionsQuery.Data(
        shippingOptions = shippingOptions
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ShippingOptionsQuery.Data
  ) {
    writer.name("shippingOptions")
    ShippingMethodAdapter2.obj().list().toJson(writer,
        customScalarAdapters, value.shippingOptions)
  }
}

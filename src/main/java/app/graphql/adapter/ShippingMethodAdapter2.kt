package app.graphql.adapter

import app.graphql.ShippingOptionsQuery
import kotlin.collections.listOf
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

object ShippingMethodAdapter2 : Adapter<ShippingOptionsQuery.ShippingOption> {
  /**
   * The response key is "class", stored in shippingClass since class is a Kotlin keyword; the
   * index of each name picks a branch below.
   */
  private val RESPONSE_NAMES = listOf("shippingMethodId", "class", "deliveryDate", "cost")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShippingOptionsQuery.ShippingOption {
    var shippingMethodId: String? = null
    var shippingClass: String? = null
    var deliveryDate: String? = null
    var cost: Double? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // All strings use StringAdapter and cost uses DoubleAdapter, the same pairing as other required fields in
        // these adapters.
        0 -> shippingMethodId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> shippingClass = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> deliveryDate = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> cost = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // All four fields are required; a missing one is reported through missingField, and shippingClass
    // is reported under its response key "class".
    if (shippingMethodId == null) {
      missingField(reader, "shippingMethodId")
    }
    if (shippingClass == null) {
      missingField(reader, "class")
    }
    if (deliveryDate == null) {
      missingField(reader, "deliveryDate")
    }
    if (cost == null) {
      missingField(reader, "cost")
    }
    return ShippingOptionsQuery.ShippingOption(
        shippingMethodId = shippingMethodId,
        `class` = shippingClass,
        deliveryDate = deliveryDate,
        cost = cost
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ShippingOptionsQuery.ShippingOption
  ) {
    writer.name("shippingMethodId")
    StringAdapter.toJson(writer, customScalarAdapters, value.shippingMethodId)
    // The writer must emit "class", not the property name, so output matches what fromJson reads back.
    writer.name("class")
    StringAdapter.toJson(writer, customScalarAdapters, value.`class`)
    writer.name("deliveryDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.deliveryDate)
    writer.name("cost")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.cost)
  }
}

/*
 * Decodes and encodes one order of ActiveOrdersQuery. Scalars go through the basic string and int
 * adapters. status, store and shippingAddress are nested objects delegated to StatusAdapter3,
 * StoreAdapter3 and AddressLocationAdapter2, each wrapped by obj(false) for the braces and
 * nullable() for JSON null. Only code is required; every other field may be absent or null.
 */
package app.graphql.adapter

import app.graphql.ActiveOrdersQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object OrderDetailsAdapter : Adapter<ActiveOrdersQuery.Order> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveOrdersQuery.Order {
    var id: String? = null
    var orderTypeId: Int? = null
    var code: String? = null
    var deliveryTime: String? = null
    var status: ActiveOrdersQuery.Status? = null
    var store: ActiveOrdersQuery.Store? = null
    var shippingAddress: ActiveOrdersQuery.ShippingAddress? = null
    while (true) {
      // Each branch index equals the key's position in responseNames, for example 4 is status, so
      // the two must be changed together.
      when (reader.selectName(responseNames)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> orderTypeId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> deliveryTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(false) reads the nested object straight from the stream without buffering, so the
        // inner adapter sees fields in the order they arrive.
        4 -> status = StatusAdapter3.obj(false).nullable().fromJson(reader, customScalarAdapters)
        5 -> store = StoreAdapter3.obj(false).nullable().fromJson(reader, customScalarAdapters)
        6 -> shippingAddress = AddressLocationAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField throws, so a payload without code, such as {"id":"1"}, fails here, and the
    // constructor below may treat code as non-null.
    if (code == null) {
      missingField(reader, "code")
    }
    return ActiveOrdersQuery.Order(
      id = id,
      orderTypeId = orderTypeId,
      code = code,
      deliveryTime = deliveryTime,
      status = status,
      store = store,
      shippingAddress = shippingAddress
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActiveOrdersQuery.Order
  ) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("orderTypeId")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.orderTypeId)
    // code is written with the non-null StringAdapter, matching its required status when read.
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("deliveryTime")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.deliveryTime)
    writer.name("status")
    // The nested writers use the same wrappers as reading, so the output can be read back by
    // fromJson.
    StatusAdapter3.obj(false).nullable().toJson(writer, customScalarAdapters, value.status)
    writer.name("store")
    StoreAdapter3.obj(false).nullable().toJson(writer, customScalarAdapters, value.store)
    writer.name("shippingAddress")
    AddressLocationAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.shippingAddress)
  }

  private val responseNames: List<String> = listOf(
    "id",
    "orderTypeId",
    "code",
    "deliveryTime",
    "status",
    "store",
    "shippingAddress"
  )
}

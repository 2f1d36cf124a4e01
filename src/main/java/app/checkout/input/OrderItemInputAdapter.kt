/*
 * Serializes an OrderProductInput into request JSON with up to eight fields in a fixed order,
 * skipping any that are not Optional.Present. Compared with CartItemInputAdapter, it writes no
 * storeId, deliveryType, price or cakeTopperImage, and it puts dealId before redeemableId.
 * fromJson always throws, and writeFields expects an already-open JSON object.
 */
package app.checkout.input

import app.input.OrderProductInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object OrderItemInputAdapter : Adapter<OrderProductInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderProductInput,
  ) {
    writeFields(writer, customScalarAdapters, `value`)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrderProductInput {
    error("Input type used in output position")
  }

  public fun writeFields(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderProductInput,
  ) {
    if (value.product is Optional.Present) {
      writer.name("product")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.product)
    }
    if (value.quantity is Optional.Present) {
      writer.name("quantity")
      // quantity is passed through as given, so zero or negative counts are written unchanged.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.quantity)
    }
    if (value.platform is Optional.Present) {
      writer.name("platform")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.platform)
    }
    // The chain writes a nullable JSON array of nullable objects. Present(listOf(g, null)) yields
    // [ {g's fields}, null ], Present(null) yields null, and Absent writes no key.
    if (value.productOptions is Optional.Present) {
      writer.name("productOptions")
      // Each productOptions element goes through ProductGroupInputAdapter2, not
      // ProductGroupInputAdapter.
      ProductGroupInputAdapter2.obj().nullable().list().nullable().present()
          .toJson(writer, customScalarAdapters, value.productOptions)
    }
    if (value.orderProductId is Optional.Present) {
      writer.name("orderProductId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.orderProductId)
    }
    if (value.isUpsale is Optional.Present) {
      writer.name("isUpsale")
      // isUpsale uses NullableBooleanAdapter, matching CartItemInputAdapter.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isUpsale)
    }
    // dealId comes before redeemableId here, the reverse of CartItemInputAdapter. Only the key
    // order in the JSON text differs.
    if (value.dealId is Optional.Present) {
      writer.name("dealId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.dealId)
    }
    if (value.redeemableId is Optional.Present) {
      writer.name("redeemableId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.redeemableId)
    }
  }
}

/*
 * Serializes an OrderItemInput into request JSON and does not support reading. toJson hands off to
 * writeFields, which writes name/value pairs in a fixed order into an object the caller has
 * already opened. The productOptions groups are nested through ProductGroupInputAdapter, so each
 * group becomes its own JSON object inside an array.
 */
package app.checkout.input

import app.input.OrderItemInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

/**
 * Writes OrderItemInput; each field is written only when wrapped as Optional.Present.
 */
object CartItemInputAdapter : Adapter<OrderItemInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderItemInput,
  ) {
    writeFields(writer, customScalarAdapters, `value`)
  }

  /**
   * error() throws IllegalStateException, so decoding this type always fails; only toJson is
   * usable.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderItemInput
      {
    error("Input type used in output position")
  }

  public fun writeFields(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderItemInput,
  ) {
    if (value.product is Optional.Present) {
      writer.name("product")
      // A Present(null) product still writes "product": null, which differs from Absent, where the
      // key is left out.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.product)
    }
    if (value.quantity is Optional.Present) {
      writer.name("quantity")
      // quantity is written as given, with no range check here, so zero or negative values reach
      // the JSON unchanged.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.quantity)
    }
    if (value.storeId is Optional.Present) {
      writer.name("storeId")
      // storeId uses NullableIntAdapter here, while CheckoutInputAdapter writes storeId with NullableStringAdapter.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.storeId)
    }
    if (value.platform is Optional.Present) {
      writer.name("platform")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.platform)
    }
    if (value.deliveryType is Optional.Present) {
      writer.name("deliveryType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.deliveryType)
    }
    if (value.productOptions is Optional.Present) {
      writer.name("productOptions")
      // Read the chain inside out. obj() wraps each ProductGroupInputAdapter write in its own JSON
      // object, the first nullable() allows null elements, list() writes a JSON array, the second
      // nullable() allows the whole list to be null, and present() unwraps the Optional. Example:
      // Present(listOf(g, null)) writes [ {g's present fields}, null ], and Present(null) writes
      // null.
      ProductGroupInputAdapter.obj().nullable().list().nullable().present().toJson(writer,
          customScalarAdapters, value.productOptions)
    }
    if (value.orderProductId is Optional.Present) {
      writer.name("orderProductId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.orderProductId)
    }
    if (value.price is Optional.Present) {
      writer.name("price")
      // price uses NullableDoubleAdapter, the same adapter as lat and lng.
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.price)
    }
    if (value.cakeTopperImage is Optional.Present) {
      writer.name("cakeTopperImage")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.cakeTopperImage)
    }
    if (value.isUpsale is Optional.Present) {
      writer.name("isUpsale")
      // isUpsale uses NullableBooleanAdapter, unlike the other fields.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isUpsale)
    }
    if (value.redeemableId is Optional.Present) {
      writer.name("redeemableId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.redeemableId)
    }
    if (value.dealId is Optional.Present) {
      writer.name("dealId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.dealId)
    }
  }
}

/*
 * Serializes an OrderParamsInput into request JSON, with a nested paymentCredential object
 * followed by a buttonType string. toJson forwards to writeFields, and fromJson throws because
 * only writing is supported.
 */
package app.checkout.input

import app.input.OrderParamsInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object PaymentInputAdapter : Adapter<OrderParamsInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderParamsInput,
  ) {
    writeFields(writer, customScalarAdapters, `value`)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrderParamsInput {
    error("Input type used in output position")
  }

  public fun writeFields(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderParamsInput,
  ) {
    if (value.paymentCredential is Optional.Present) {
      writer.name("paymentCredential")
      // obj() opens and closes a JSON object around PaymentCredentialInputAdapter's fields, and
      // nullable() lets Present(null) write a plain null instead. present() unwraps the Optional,
      // and an Absent credential sends no key.
      PaymentCredentialInputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.paymentCredential)
    }
    if (value.buttonType is Optional.Present) {
      writer.name("buttonType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.buttonType)
    }
  }
}

/*
 * Writes a PaymentCredential as the pairs inside the paymentCredential object that
 * OrderInputAdapter opens with obj(). The required integer paymentMethodId is written on every
 * call, and the other fields appear only when their Optional is Present. Card details are handed
 * to CardInputAdapter as a nested data object. Reading is refused with IllegalStateException.
 */
package app.checkout.input

import app.input.PaymentCredential
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

/**
 * Adapter for PaymentCredential. Only paymentMethodId is written unconditionally; every other
 * field is emitted only when it is a Optional.Present.
 */
object PaymentCredentialInputAdapter : Adapter<PaymentCredential> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentCredential {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PaymentCredential) {
    if (value.saveCredentials is Optional.Present) {
      writer.name("saveCredentials")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.saveCredentials)
    }
    // paymentMethodId has no Optional.Present guard, so this key is always present, between saveCredentials
    // and credential.
    writer.name("paymentMethodId")
    // IntAdapter takes a non-null Int, so paymentMethodId is always a JSON number and never null.
    IntAdapter.toJson(writer, customScalarAdapters, value.paymentMethodId)
    if (value.credential is Optional.Present) {
      writer.name("credential")
      // credential is a single nullable string, separate from the credentials list below. Each is
      // checked on its own, so both keys can appear together.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.credential)
    }
    if (value.securityCode is Optional.Present) {
      writer.name("securityCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.securityCode)
    }
    if (value.`data` is Optional.Present) {
      // CardInputAdapter writes the data object with all three of its keys for a non-null card,
      // while Present(null) writes "data": null without calling it.
      writer.name("data")
      CardInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.`data`)
    }
    if (value.paymentProcessorId is Optional.Present) {
      writer.name("paymentProcessorId")
      // paymentProcessorId is an optional Int written as a JSON number, unlike the required
      // paymentMethodId above.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.paymentProcessorId)
    }
    if (value.credentials is Optional.Present) {
      writer.name("credentials")
      // credentials is a list of non-null strings; the list itself may be null.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.credentials)
    }
    if (value.sessionKey is Optional.Present) {
      writer.name("sessionKey")
      // sessionKey, issuer and summary are plain nullable strings: Present(null) is written as
      // null, and Absent is left out.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.sessionKey)
    }
    if (value.issuer is Optional.Present) {
      writer.name("issuer")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.issuer)
    }
    if (value.summary is Optional.Present) {
      writer.name("summary")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.summary)
    }
  }
}

/*
 * Writes a PhoneNumber's code and phone as string pairs, each only when its Optional is Present,
 * and refuses to read one back.
 */
package app.checkout.input

import app.input.PhoneNumber
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.present

object PhoneInputAdapter : Adapter<PhoneNumber> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneNumber {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PhoneNumber) {
    if (value.code is Optional.Present) {
      writer.name("code")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.code)
    }
    if (value.phone is Optional.Present) {
      writer.name("phone")
      // phone uses the non-null StringAdapter under present(), so a set phone always carries a
      // string, while code may be sent as null.
      StringAdapter.present().toJson(writer, customScalarAdapters, value.phone)
    }
  }
}

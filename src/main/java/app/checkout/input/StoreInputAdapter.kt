/*
 * Neither direction converts data: fromJson throws IllegalStateException, and toJson throws
 * NullPointerException for every StoreInput. OrderInputAdapter reaches this when its store field
 * holds a non-null value.
 */
package app.checkout.input

import app.input.StoreInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object StoreInputAdapter : Adapter<StoreInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: StoreInput) {
    throw NullPointerException()
  }
}

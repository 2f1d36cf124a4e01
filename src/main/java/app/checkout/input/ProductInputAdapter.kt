/*
 * Neither direction converts data: fromJson throws IllegalStateException, and toJson throws
 * NullPointerException for every ProductInput before anything is written to the writer.
 */
package app.checkout.input

import app.input.ProductInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ProductInputAdapter : Adapter<ProductInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ProductInput) {
    throw NullPointerException()
  }
}

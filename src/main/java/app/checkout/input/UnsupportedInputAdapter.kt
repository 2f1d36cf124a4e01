/*
 * Adapter for UnsupportedInput that fails in both directions. Writing throws NullPointerException
 * from writeFields, and reading throws IllegalStateException from readValue.
 */
package app.checkout.input

import app.input.UnsupportedInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

public object UnsupportedInputAdapter : Adapter<UnsupportedInput?> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UnsupportedInput?,
  ) {
    writeFields(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UnsupportedInput? {
    readValue(reader, customScalarAdapters)
    return null
  }

  /**
   * readValue throws on every call and never builds an UnsupportedInput, whatever the reader
   * holds. Because fromJson calls it first, decoding fails before anything is consumed.
   */
  public fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnsupportedInput {
    throw IllegalStateException("Input type used in output position")
  }

  public fun writeFields(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UnsupportedInput?,
  ) {
    // Writing this input type always fails.
    throw NullPointerException()
  }
}

package app.checkout.input

import M2.a_2
import M2.k_2
import Q2.f_2
import Q2.g_2
import app.input.UnsupportedInput

/**
 * Adapter for UnsupportedInput; both directions fail instead of producing data.
 */
public object UnsupportedInputAdapter : a_2<UnsupportedInput?> {
  override fun b(
    writer: g_2,
    customScalarAdapters: k_2,
    `value`: UnsupportedInput?,
  ) {
    writeFields(writer, customScalarAdapters, value)
  }

  override fun a(reader: f_2, customScalarAdapters: k_2):
      UnsupportedInput? {
    // readValue always throws, so the return below is never reached.
    readValue(reader, customScalarAdapters)
    return null
  }

  public fun readValue(reader: f_2, customScalarAdapters: k_2): UnsupportedInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Throws whatever value is passed, null included.
   */
  public fun writeFields(
    writer: g_2,
    customScalarAdapters: k_2,
    `value`: UnsupportedInput?,
  ) {
    // Writing this input type always fails.
    throw NullPointerException()
  }
}

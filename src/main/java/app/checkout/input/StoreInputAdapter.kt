package app.checkout.input

import M2.a_2
import M2.k_2
import Q2.f_2
import Q2.g_2
import app.input.StoreInput

/**
 * Adapter for StoreInput.
 */
object StoreInputAdapter : a_2<StoreInput> {
  /**
   * An input type cannot be read from a response, so this always throws.
   */
  override fun a(reader: f_2, customScalarAdapters: k_2): StoreInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(writer: g_2, customScalarAdapters: k_2, `value`: StoreInput) {
    throw NullPointerException()
  }
}

/*
 * Flips a shared MutableState<Boolean> each time toggle is called.
 */
package design.components

import androidx.compose.runtime.MutableState

class ToggleStateHandler(private val state: MutableState<Boolean>) {
  fun toggle() {
    state.value = !state.value
  }
}

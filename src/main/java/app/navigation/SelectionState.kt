/*
 * Setter for a MutableState's value; Compose readers of that state recompose after the write.
 */
package app.navigation

import androidx.compose.runtime.MutableState

/** Replaces the held selection. */
internal fun <T> MutableState<T>.updateSelection(value: T) {
    this.value = value
}

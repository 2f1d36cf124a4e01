/*
 * Helpers for a whitespace-only text check, for building map-backed state, and for a lazy value
 * whose lambda yields null.
 */
package app.saveable

import runtime.Lazies
import runtime.LazyValue

/**
 * Is [CharSequence] effectively blank (empty or containing only whitespace characters).
 */
fun CharSequence.isBlank(): Boolean {
    return isAllWhitespace()
}

private fun CharSequence.isAllWhitespace(): Boolean {
    // An empty sequence returns true, since the loop has nothing to reject.
    for (index in 0 until length) {
        if (!this[index].isWhitespace()) {
            return false
        }
    }
    return true
}

fun createMapState(
    initValue: Map<*, *>?,
    onSet: (any: Any) -> Unit
): MapStateHolder {
    return MapBackedState(map = initValue, onSet = onSet)
}

val blankStateHolder: LazyValue = Lazies.create { null }

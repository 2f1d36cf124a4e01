/*
 * Removes and returns the last element, giving null instead of throwing on an empty list.
 */
package app.util2

fun <T> MutableList<T>.removeLast(): T? = if (isEmpty()) null else removeAt(lastIndex)

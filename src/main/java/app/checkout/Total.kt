/*
 * Immutable record pairing a title string with a Double amount.
 */
package app.checkout

data class Total(
    val title: String,
    val value: Double
)

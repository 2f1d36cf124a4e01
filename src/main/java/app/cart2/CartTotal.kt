/*
 * Pairs a cart total's display title with its numeric amount.
 */
package app.cart2

data class CartTotal(
    val title: String,
    val value: Double,
)

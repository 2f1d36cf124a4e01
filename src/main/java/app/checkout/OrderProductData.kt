/*
 * Pairs an option group id with the product ids chosen within it.
 */
package app.checkout

data class OrderProductData(
    val productIds: List<String>,
    val groupOptionId: String
)

/*
 * Immutable snapshot that DiscountCard renders; null strings hide their rows.
 */
package ui.checkout.components

data class DiscountCardUiState(
    val discountCode: String,
    val discountCodeError: String?,
    val appliedDiscountId: String?,
    val shouldShowGiftCard: Boolean,
)

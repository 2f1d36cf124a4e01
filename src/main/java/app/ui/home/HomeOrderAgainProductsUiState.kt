package app.ui.home

/**
 * Holds the order-again products and a user that may be null.
 */
data class HomeOrderAgainProductsUiState(
    val orderAgainProducts: List<CheckoutItem>,
    val user: UserModel?
)

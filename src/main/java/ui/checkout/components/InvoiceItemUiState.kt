/*
 * Describes one priced invoice row, with optional nested rows that expand beneath it.
 */
package ui.checkout.components

data class InvoiceItemUiState(
    val title: String,
    val price: Double,
    val subItems: List<InvoiceItemUiState> = emptyList()
)

/*
 * Groups everything InvoiceCard draws: product and totals rows, grand total, title map and
 * optional points.
 */
package ui.checkout.components

data class InvoiceCardUiState(
    val cartItemsCount: Int,
    val invoiceProducts: List<InvoiceItemUiState>,
    val invoiceTotals: List<InvoiceItemUiState>,
    val total: Double,
    val shouldShowTaxesUnderTotal: Boolean,
    val totalTitles: HashMap<String, String>,
    val points: Int?
)

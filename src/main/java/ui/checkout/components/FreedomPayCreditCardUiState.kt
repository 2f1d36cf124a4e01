/*
 * Holds the card form's inputs: page URL, visibility flags and error-event details.
 */
package ui.checkout.components

internal data class FreedomPayCreditCardUiState(
    val url: String,
    val shouldShowSaveCredentials: Boolean,
    val shouldShowWebView: Boolean,
    val shouldExecuteCustomEvent: Boolean,
    val errorMessage: String?,
    val reason: String?
)

/*
 * Asks the user to confirm switching to a new store, which clears the cart. It builds a two-button
 * alert from a private wrapper around the design system's AlertDialog.
 */
package app.order.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ClearCartDialog(onConfirm: () -> Unit, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    // Arguments follow ConfirmDialog's parameter order, which lets positional and named ones mix.
    // onDismiss is passed both as the dismiss request and as the Cancel action, so both paths
    // behave the same.
    ConfirmDialog(

        onDismiss,
        modifier,

        confirmLabel = "Okay",
        onConfirm,

        dismissLabel = "Cancel",
        onDismiss,

        title = "Confirm Changing Store",
        subTitle = "You are selecting a new store with items in your cart. Clicking okay will clear your cart and select this new store.",
    )
}

/** A two-button confirmation: [title] over [subTitle]; dismissing calls [onDismissRequest]. */
@Composable
private fun ConfirmDialog(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    confirmLabel: String,
    onConfirm: () -> Unit,
    dismissLabel: String,
    onDismiss: () -> Unit,
    title: String,
    subTitle: String,
) = design.components.AlertDialog(
    onDismissRequest = onDismissRequest,
    title = title,
    text = subTitle,
    confirmText = confirmLabel,
    onConfirm = onConfirm,
    dismissText = dismissLabel,
    onDismiss = onDismiss,
)

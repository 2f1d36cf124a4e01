/*
 * Two app-styled dialogs. AlertDialog puts an optional text body into AlertDialogWithContent,
 * which wraps material3's AlertDialog with the theme's colours, typography and the app's text
 * buttons.
 */
package design.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import app.theme.AppTheme

/**
 * Material alert dialog with plain text; a button is shown only when its text is given.
 */
@Composable
fun AlertDialog(
    onDismissRequest: () -> Unit,
    title: String,
    text: String? = null,
    confirmText: String? = null,
    onConfirm: () -> Unit = {},
    dismissText: String? = null,
    onDismiss: () -> Unit = {},
    properties: DialogProperties = DialogProperties(),
) {
    // A null text leaves the body empty, while the title and buttons still show.
    AlertDialogWithContent(
        onDismissRequest = onDismissRequest,
        title = title,
        confirmText = confirmText,
        onConfirm = onConfirm,
        dismissText = dismissText,
        onDismiss = onDismiss,
        properties = properties,
        content = {
            if (text != null) {
                Text(text = text, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
            }
        },
    )
}

/**
 * Alert dialog whose body is the given content instead of a text.
 */
@Composable
fun AlertDialogWithContent(
    onDismissRequest: () -> Unit,
    title: String,
    confirmText: String? = null,
    onConfirm: () -> Unit = {},
    dismissText: String? = null,
    onDismiss: () -> Unit = {},
    properties: DialogProperties = DialogProperties(),
    content: @Composable () -> Unit,
) {
    // Fully qualified to reach material3's dialog rather than this file's AlertDialog of the same
    // name.
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            if (confirmText != null) {
                // The confirm slot is always passed; with no confirmText it draws nothing.
                TextButton(text = confirmText, onClick = onConfirm, size = ButtonSize.Medium)
            }
        },
        dismissButton = {
            if (dismissText != null) {
                // onDismiss runs only from this button; a tap outside or the back action calls
                // onDismissRequest instead.
                TextButton(text = dismissText, onClick = onDismiss, size = ButtonSize.Medium)
            }
        },
        title = { Text(text = title, style = AppTheme.typography.title, color = AppTheme.colors.textPrimary) },
        text = content,
        containerColor = AppTheme.colors.surface,
        properties = properties,
    )
}

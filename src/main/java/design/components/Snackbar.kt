/*
 * Material snackbar drawn in the AppTheme accent and selected colors, with its text in the theme's
 * snackbar typography.
 */
package design.components

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import app.theme.AppTheme

@Composable
fun Snackbar(
    snackbarData: SnackbarData,
    modifier: Modifier = Modifier,
) {
    // The Material Snackbar takes no text style argument, so the style is supplied through
    // LocalTextStyle for the message text inside it.
    CompositionLocalProvider(
        LocalTextStyle provides AppTheme.typography.snackbar,
    ) {
        androidx.compose.material3.Snackbar(
            snackbarData = snackbarData,
            modifier = modifier,
            containerColor = AppTheme.colors.accent,
            contentColor = AppTheme.colors.selected,
        )
    }
}

/*
 * Draws a full-width, centered "No stores found" line as a lazy-list item, styled from the given
 * theme.
 */
package app.ui.locationpicker

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import design.components.Text
import app.theme.AppTheme

private class NoStoresItem(
    private val theme: AppTheme
) {
    /**
     * It takes no index or data, so each call renders the same row.
     */
    @Composable
    fun LazyItemScope.renderNoStores() {
        Text(
            "No stores found",
            color = theme.colors.textPrimary,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = theme.typography.bodyLarge
        )
    }
}

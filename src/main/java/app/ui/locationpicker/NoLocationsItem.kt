/*
 * Draws one centered, full-width message as a lazy-list item, using the theme's primary text color
 * and bodyLarge style; the theme is its only state.
 */
package app.ui.locationpicker

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import design.components.Text
import app.theme.AppTheme

/** Simple placeholder for an empty list. */
private class NoLocationsItem(
    private val theme: AppTheme
) {
    @Composable
    fun LazyItemScope.renderNoLocations() {
        // The message is a fixed English literal, not read from string resources.
        Text(
            "No locations found.",
            color = theme.colors.textPrimary,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = theme.typography.bodyLarge
        )
    }
}

/*
 * Draws a full-width section title, with the heading text placed above a thick divider line.
 */
package ui.checkout.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import design.components.HorizontalDivider
import design.components.Text
import app.theme.AppTheme

@Composable
fun SectionHeader(
    modifier: Modifier = Modifier,
    heading: String
) {
    // The column fills the width, so the divider runs edge to edge whatever width the text takes.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The colours and text style come from AppTheme, so they change with the theme instead of
        // being fixed here.
        Text(
            text = heading,
            color = AppTheme.colors.text,
            style = AppTheme.typography.body
        )
        HorizontalDivider(
            color = AppTheme.colors.divider,
            thickness = 3.dp
        )
    }
}

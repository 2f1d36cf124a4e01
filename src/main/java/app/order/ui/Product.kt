/*
 * Renders one product tile: an image filling the leftover height with a small icon button pinned
 * to its bottom-end corner, above a centered one-line title and, only when showLocation is true,
 * the price formatted as currency. Tapping the image always reports the product through onClick,
 * with no visual feedback because indication is null. The corner button takes its icon and its
 * action from the same test on product.options: with options it shows the forward icon and acts
 * like an image tap, and without options it shows the add icon and calls onAddClick or
 * goToLocationPicker, depending on isAddAvailable.
 */
package app.order.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.interaction.MutableInteractionSource
import app.checkout2.Localizer
import app.theme.AppTheme
import design.components.SecondaryIconButton
import design.components.SubcomposeAsyncImage
import design.components.Text
import design.components.ButtonSize
import app.product.Product

@Composable
fun ProductView(
    product: Product,
    showLocation: Boolean,
    isAddAvailable: Boolean,
    onClick: (product: Product) -> Unit,
    onAddClick: (product: Product) -> Unit,
    goToLocationPicker: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives the image box the height left in the tile after the text column and the
        // 16 dp gap are measured.
        Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.TopStart) {
            SubcomposeAsyncImage(
                model = product.productImageSmall,
                modifier = Modifier.matchParentSize().clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onClick(product) },
                ),
            )
            SecondaryIconButton(
                icon = if (product.options.isEmpty()) {
                    AppTheme.icons.add
                } else {
                    AppTheme.icons.forward
                },
                onClick = {
                    // Products with options open their details; others are added or need a location first
                    if (product.options.isNotEmpty()) {
                        onClick(product)
                    } else if (isAddAvailable) {
                        onAddClick(product)
                    } else {
                        // Reached only for a product with no options when adding is unavailable,
                        // so the add icon leads to the location picker instead.
                        goToLocationPicker()
                    }
                },
                modifier = Modifier.align(Alignment.BottomEnd),
                size = ButtonSize.Small,
            )
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = product.title,
                style = AppTheme.typography.titleSmall,
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
            if (showLocation) {
                Text(
                    text = Localizer.formatCurrency(LocalContext.current, product.price),
                    style = AppTheme.typography.bodySmall,
                    color = AppTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/*
 * Lays out a titled horizontal carousel of product tiles: a header row with the title at the start
 * and an optional text button at the end, then a LazyRow that composes a ProductView for each
 * product as it scrolls into view. The isAddAvailable and showLocation flags go unchanged to every
 * tile, and each tile's callbacks forward straight to this section's callbacks, so all click
 * handling is left to the caller.
 */
package app.order.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import design.components.TextButton
import design.components.Text
import app.product.Product

@Composable
fun ProductsSectionView(
    title: String,
    products: List<Product>,
    isAddAvailable: Boolean,
    showLocation: Boolean,
    modifier: Modifier = Modifier,
    buttonLabel: String? = null,
    onButtonClick: (() -> Unit)? = null,
    onProductClick: (product: Product) -> Unit,
    onAddProductClick: (product: Product) -> Unit,
    goToLocationPicker: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                style = AppTheme.typography.titleLarge,
                color = AppTheme.colors.textPrimary,
            )
            // The button appears only when buttonLabel is set; if onButtonClick is null, the safe
            // call makes a tap do nothing.
            if (buttonLabel != null) {
                TextButton(buttonLabel, onClick = { onButtonClick?.invoke() })
            }
        }
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Items are addressed by count and index with no key, so any per-item state follows
            // list position rather than the product.
            items(products.size) { index ->
                ProductView(
                    product = products[index],
                    isAddAvailable = isAddAvailable,
                    showLocation = showLocation,
                    onClick = { onProductClick(it) },
                    onAddClick = { onAddProductClick(it) },
                    goToLocationPicker = { goToLocationPicker() },
                    modifier = Modifier.width(144.dp),
                )
            }
        }
    }
}

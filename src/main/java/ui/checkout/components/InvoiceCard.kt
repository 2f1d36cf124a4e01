/*
 * Renders a checkout invoice summary as one Compose column: a header with the cart item count and
 * an edit-order button, product rows, total rows, an optional points row, then the grand total.
 * Every priced row is drawn by the private InvoiceItem. InvoiceItem maps the title through
 * totalTitles, formats the price with Localizer, and can expand to show nested sub-items when
 * tapped. Each row keeps its own expanded flag. The card keeps a taxDetail slot that carries the
 * Tax entry from the totals loop to a spot after Total.
 */
package ui.checkout.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.syvanix.insomnia.R
import app.theme.AppTheme
import app.checkout2.Localizer
import app.extensions.orZero

@Composable
fun InvoiceCard(
    state: InvoiceCardUiState,
    onEditOrderClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Holds the totals entry titled "Tax" when shouldShowTaxesUnderTotal is true, so it can be
    // drawn after the Total row instead of among the other totals; it stays null otherwise.
    var taxDetail by remember { mutableStateOf<InvoiceItemUiState?>(null) }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface)
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.cart_items_count, state.cartItemsCount),
                style = AppTheme.typography.bodyLarge,
            )
            TextButton(onClick = onEditOrderClick) {
                Text(
                    text = stringResource(R.string.edit_order),
                )
            }
        }
        // Product rows use the smaller bodyMedium style, while totals and the grand total use
        // bodyLarge.
        state.invoiceProducts.forEach {
            InvoiceItem(it, AppTheme.typography.bodyMedium, state.totalTitles)
        }
        HorizontalDivider(color = AppTheme.colors.divider)
        state.invoiceTotals.forEach {
            // Tax is held back and shown below the total when requested
            if (it.title == "Tax" && state.shouldShowTaxesUnderTotal) {
                // The match is exact and uses the raw title before totalTitles mapping. If several
                // entries are titled "Tax", the last one is the one shown under Total.
                taxDetail = it
            } else {
                InvoiceItem(it, AppTheme.typography.bodyLarge, state.totalTitles)
            }
        }
        // This section appears only when points, passed through orZero, is above zero; for
        // example, points = 150 shows "Points Redeemed" and "150 pts".
        if (state.points.orZero() > 0) {
            HorizontalDivider(color = AppTheme.colors.divider)
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Points Redeemed",
                    modifier = Modifier.weight(1f),
                    style = AppTheme.typography.bodyLarge,
                    color = AppTheme.colors.textPrimary
                )
                Text(
                    text = "${state.points} pts",
                    style = AppTheme.typography.bodyLarge,
                    color = AppTheme.colors.textSecondary
                )
            }
        }
        HorizontalDivider(color = AppTheme.colors.divider)
        // The grand total is a row built here with the title "Total" and no sub-items, so it is
        // never expandable; its title still goes through the totalTitles lookup.
        InvoiceItem(
            item = InvoiceItemUiState("Total", state.total),
            AppTheme.typography.bodyLarge,
            state.totalTitles,
        )
        // Drawn last, with its own divider, and only when the totals loop captured a Tax entry.
        taxDetail?.let {
            HorizontalDivider(color = AppTheme.colors.divider)
            InvoiceItem(
                item = it,
                AppTheme.typography.bodyLarge,
                state.totalTitles,
            )
        }
    }
}

@Composable
private fun InvoiceItem(
    item: InvoiceItemUiState,
    labelTextAppearance: TextStyle,
    totalTitles: HashMap<String, String>,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Each row starts collapsed, and only a click on this row changes the flag.
    var expanded by remember { mutableStateOf(false) }
    // The lookup is remembered per row; unmapped titles fall back to the raw title.
    val title = remember(item) { totalTitles[item.title] ?: item.title }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Despite the name, this is true when the item has sub-items, meaning the row can be
        // expanded; rows without sub-items are not clickable.
        val isExpanded = item.subItems.isNotEmpty()
        val interactionSource = remember { MutableInteractionSource() }
        // The click shows no ripple indication and flips expanded.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = isExpanded,
                    onClick = { expanded = !expanded },
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textPrimary,
                style = labelTextAppearance
            )
            // The comparison with "Delivery" uses the title after totalTitles mapping. A delivery
            // price of 0.0 shows "Free", and every other price is formatted by
            // Localizer.formatPrice with the current context.
            Text(
                text = if (title == "Delivery" && (item.price == 0.0 || item.price.toString() == "Free"))
                    "Free"
                else Localizer.formatPrice(context = context, price = item.price),
                color = AppTheme.colors.textPrimary,
                style = labelTextAppearance
            )
        }
        // Sub-items are drawn recursively with the parent's text style. Each child's row gets a
        // new 8dp horizontal padding, so deeper levels do not indent any further.
        if (item.subItems.isNotEmpty() && expanded) {
            item.subItems.forEach {
                InvoiceItem(
                    it,
                    labelTextAppearance,
                    totalTitles,
                    Modifier.padding(horizontal = 8.dp)
                )
            }
        }
    }
}

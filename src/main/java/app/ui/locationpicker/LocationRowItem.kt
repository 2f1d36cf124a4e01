/*
 * Renders one lazy-list row for a LocationSearch, picked by index from a fixed list, showing its
 * address1 line; tapping the row passes that entry to onClick.
 */
package app.ui.locationpicker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import design.components.Text
import app.checkout.LocationSearch
import app.theme.AppTheme

private class LocationRowItem(
    private val items: List<LocationSearch>,
    private val theme: AppTheme,
    private val onClick: (LocationSearch) -> Unit
) {
    @Composable
    fun LazyItemScope.renderLocationItem(index: Int) {
        // The index must lie within items, or the lookup throws.
        val location = items[index]
        // clickable comes before padding, so the 16dp padding is inside the tap area.
        Text(
            location.address1,
            color = theme.colors.textPrimary,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick(location) }
                .padding(16.dp),
            style = theme.typography.bodyLarge
        )
    }
}

/*
 * Renders one store as a lazy-list row chosen by index. The name and two address lines go on the
 * left, and the open status with hours and a View Menu button go on the right. Tapping the row
 * calls onSelect, while the button goes through ViewMenuAction. Both receive the store together
 * with the ContentState given at construction.
 */
package app.ui.locationpicker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import design.components.Button
import design.components.ButtonSize
import design.components.Text
import store.model.Store
import app.theme.AppTheme

private class StoreRowItem(
    private val stores: List<Store>,
    private val onSelect: (Store, ContentState) -> Unit,
    private val state: ContentState,
    private val theme: AppTheme,
    private val onMenu: (Store, ContentState) -> Unit
) {

    @Composable
    fun LazyItemScope.renderStoreItem(index: Int) {
        // The index must lie within stores, or the lookup throws.
        val store = stores[index]

        // clickable comes before padding, so the whole padded row is tappable.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onSelect(store, state) }
                .padding(horizontal = 12.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ){
            // weight(1f) lets the address column take the width left over after the unweighted
            // right column is measured.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    store.name,
                    color = theme.colors.textPrimary,
                    style = theme.typography.titleSmall
                )
                Text(
                    store.addressLine1,
                    color = theme.colors.textSecondary,
                    style = theme.typography.bodySmall
                )
                Text(
                    store.addressLine2,
                    color = theme.colors.textSecondary,
                    style = theme.typography.bodySmall
                )
            }

            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.End
            ) {
                // Example: an open store with hours "9am-5pm" shows "Open | 9am-5pm", and a closed
                // one shows "Closed | 9am-5pm".
                Text(
                    text = (if (store.isOpen) "Open" else "Closed") + " | " + store.hours,
                    color = theme.colors.textPrimary,
                    style = theme.typography.bodySmall
                )
                // A tap here is taken by the button itself, so the row's onSelect does not also
                // fire.
                Button(
                    text = "View Menu",
                    onClick = ViewMenuAction(onMenu, store, state),
                    size = ButtonSize.Small
                )
            }
        }
    }
}

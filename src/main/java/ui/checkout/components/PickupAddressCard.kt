/*
 * Shows the pickup location as a full-width tinted panel: a small secondary-coloured heading over
 * the address in larger primary text. The panel is padded 24dp at the sides and 16dp top and
 * bottom, with 2dp between the two lines.
 */
package ui.checkout.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syvanix.insomnia.R.string as StringKeys
import design.components.Text
import app.theme.AppTheme

@Composable
fun PickupAddressCard(
    address: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surfaceVariant)
            .padding(
                horizontal = 24.dp,
                vertical = 16.dp
            ),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        Text(
            text = stringResource(StringKeys.pickupAddressTitle),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.bodyMedium
        )
        // The address is displayed exactly as passed, with no formatting or fallback, so an empty
        // string leaves the panel with only its heading.
        Text(
            text = address,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.bodyLarge
        )
    }
}

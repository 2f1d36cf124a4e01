/*
 * Renders a titled list of toggles, one row per CustomerSubscription, in list order, and holds no
 * state of its own. Each switch shows the subscription's checked flag; flipping it sends a copy
 * with the new value to onCustomerSubscriptionChange, so the switch only moves once the caller
 * supplies an updated list. An empty list shows just the title.
 */
package ui.checkout.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.checkout.CustomerSubscription
import com.syvanix.insomnia.R.string as StringKeys
import design.components.Switch
import design.components.Text
import app.theme.AppTheme

/**
 * Wrapper to handle when the user selects the customer subscription option
 *
 * @param onCustomerSubscriptionChange The callback fired when a new subscription option is selected
 * @param customerSubscriptions The list of subscriptions for the user
 */
@Composable
fun CustomerSubscriptionsCard(
    customerSubscriptions: List<CustomerSubscription>,
    onCustomerSubscriptionChange: (CustomerSubscription) -> Unit
) {
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            stringResource(StringKeys.customer_subscriptions_title),
            color = AppTheme.colors.onSurface,
            style = AppTheme.typography.title
        )
        customerSubscriptions.forEach { subscription ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The callback receives a copy rather than a changed original, so the caller
                // decides whether to accept the toggle, for example by replacing the matching
                // entry.
                Switch(subscription.checked, { onCustomerSubscriptionChange(subscription.copy(checked = it)) })
                // weight(1f) gives the text column all the row width the switch leaves over.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        subscription.name,
                        color = AppTheme.colors.onSurface,
                        style = AppTheme.typography.body
                    )
                    // A null or empty altDescription becomes a single space, so every row still
                    // renders a caption; whitespace-only text is passed through unchanged.
                    Text(
                        subscription.altDescription?.takeUnless { it.isEmpty() } ?: " ",
                        color = AppTheme.colors.onSurfaceVariant,
                        style = AppTheme.typography.caption
                    )
                }
            }
        }
    }
}

/*
 * Builds a lazy-list item that stacks delivery choices in a column spaced 10dp apart. The pickup
 * option is drawn first and is wired to onSelect with the current state. The shipping option and a
 * loyalty info banner follow only when the loaded state allows them. The state is read as
 * ContentState.Loaded, so this item is meant only for that state.
 */
package app.ui.locationpicker

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.user.LoyaltyType
import design.components.Icon as ImageVectorIcon
import design.components.Text
import app.di.DrawableKeys
import store.model.Store
import app.theme.AppTheme

/**
 * Lazy item showing store pickup and shipping options.
 */
private class PickupOptionsItem(
    private val onSelect: (Store) -> Unit,
    private val state: ContentState,
    private val onConfirm: (Store) -> Unit,
    private val theme: AppTheme,
) {

    @Composable
    fun LazyItemScope.renderPickupOptions() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ){
            // This is drawn before any state check, so the pickup choice appears whatever
            // isShippingAvailable says.
            showOutOfRange(
                imageVector = painterResource(id = DrawableKeys.storePickup),
                label = "Store Pickup",
                descriptionStrId = "Fresh warm cookies, ready for pickup.",
                onSelect = ShippingSelectAction(onSelect, state)
            )

            // Precondition: state must be ContentState.Loaded; any other ContentState makes this
            // cast throw during composition.
            val currentState = state as ContentState.Loaded

            // When isShippingAvailable is false, only the pickup option shows, and the banner
            // below is skipped even for PUNCHH loyalty.
            if (currentState.isShippingAvailable) {
                // Shipping is wired to onConfirm rather than onSelect, so its action gets the
                // confirm callback together with the state.
                showOutOfRange(
                    imageVector = painterResource(id = DrawableKeys.shipping),
                    label = "Nationwide Shipping",
                    descriptionStrId = "Shipped in 2-3 days",
                    onSelect = ShippingConfirmAction(onConfirm, state)
                )

                // This check sits inside the shipping check, so the banner needs both conditions
                // to be true.
                if(currentState.loyaltyType == LoyaltyType.PUNCHH){


                    // Info banner for Punchh
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .border(1.dp, theme.colors.outline, RoundedCornerShape(12.dp))
                            .background(theme.colors.surface)
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ImageVectorIcon(
                            theme.icons.info,
                            tint = theme.iconTints.accent
                        )
                        // Muted bodySmall text sits beside the info icon, which is tinted with the
                        // accent color.
                        Text(
                            "Reward Points can only be redeemed through Delivery or Pickup.",
                            color = theme.colors.textMuted,
                            style = theme.typography.bodySmall
                        )
                    }
                }
            }
        }
    }
}

/*
 * Draws one selectable payment-method pill: an optional icon and the method's name in a rounded
 * row that reports the tapped PaymentMethod through onClick. Selection comes only from
 * state.isSelected, so the caller decides which method is chosen and must pass an updated
 * PaymentMethod to restyle the card.
 */
package ui.checkout.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import design.components.AsyncImage
import design.components.Image
import design.components.Text
import payments.PaymentMethod
import app.theme.AppTheme
import app.util2.orFalse

@Composable
fun PaymentMethodCard(
    state: PaymentMethod,
    onClick: (PaymentMethod) -> Unit,
    modifier: Modifier = Modifier
) {
    // A selected card pairs the primary fill with onPrimary text, and an unselected one pairs the
    // surface fill with secondary text.
    val backgroundColor by rememberUpdatedState(
        if (state.isSelected) AppTheme.colors.primary else AppTheme.colors.surface
    )
    val textColor by rememberUpdatedState(
        if (state.isSelected) AppTheme.colors.onPrimary else AppTheme.colors.textSecondary
    )
    // Only unselected cards get a 1dp circular outline. A selected card is marked by its filled
    // background instead.
    val borderModifier by rememberUpdatedState(
        if (state.isSelected) Modifier else Modifier.border(
            width = 1.dp,
            color = if (state.isSelected) AppTheme.colors.borderSelected else AppTheme.colors.border,
            shape = CircleShape
        )
    )
    val icon = state.iconRes
    // A null name shows as an empty label rather than failing.
    val text = state.name.orEmpty()

    // The modifier order matters. Clipping before background and clickable keeps both the fill and
    // the touch ripple inside the circle, and padding last puts the 12dp inside the tappable area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(borderModifier)
            .clip(CircleShape)
            .background(backgroundColor)
            .clickable { onClick(state) }
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A remote icon takes precedence over a local resource. With neither, no icon is drawn
            // and the name sits alone.
            when {
                // The image is fetched from a fixed host with iconPath appended, and the empty
                // placeholder leaves the slot blank while it loads.
                state.hasRemoteIcon.orFalse() ->
                    AsyncImage(
                        model = "https://geo.shop.example/${state.iconPath}",
                        modifier = Modifier.size(24.dp),
                        placeholder = {},
                        contentScale = ContentScale.Fit
                    )

                icon != null ->
                    Image(
                        painter = painterResource(icon),
                        modifier = Modifier.size(24.dp),
                        contentScale = ContentScale.Fit
                    )

            }

            Text(
                text = text,
                color = textColor,
                style = AppTheme.typography.bodyMedium
            )
        }
    }
}

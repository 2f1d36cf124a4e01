/*
 * Draws a checkout card for choosing a shipping option, in one of three forms picked from
 * ShippingMethodCardState: a static message when the option list is empty, an expanded list with
 * one switch per option, or a collapsed summary row. The card keeps no state of its own.
 * Expanding, collapsing, picking an option and saving are all reported through callbacks, so the
 * card changes only when the caller passes in a new state. The state class derives hasSelection
 * from its list, and that value enables the save button. Private extension properties map
 * ShippingMethod fields onto the names the card displays.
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import design.components.Button
import design.components.Icon
import design.components.Image
import design.components.Switch
import design.components.Text
import app.theme.AppTheme
import com.syvanix.insomnia.R.drawable as DrawableKeys
import com.syvanix.insomnia.R.string as StringKeys
import app.checkout.ShippingMethod
import app.checkout2.Localizer

/**
 * The empty check comes before the expanded check, so an empty list shows the empty message even
 * when expanded is true.
 */
@Composable
fun ShippingMethodCard(
    state: ShippingMethodCardState,
    onIsExpendedChange: (Boolean) -> Unit,
    onSaveClick: () -> Unit,
    onShippingMethodSelected: (ShippingMethod) -> Unit,
    modifier: Modifier = Modifier
) {
    // The context is read once during composition and handed to Localizer.format for each option's
    // price in the expanded list.
    val context = LocalContext.current
    // This form has no click handler, required marker or save button, so the card cannot be
    // expanded or collapsed until the list holds at least one option.
    if (state.shippingMethods.isEmpty()) {
        Column(modifier = modifier.fillMaxWidth()
            .background(AppTheme.colors.surface)
            .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(StringKeys.shippingMethodTitle),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title,
            )
            Text(
                text = stringResource(StringKeys.shippingMethodEmpty),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body,
            )
        }
    }else if (state.expanded) {
        Column(modifier = modifier.fillMaxWidth()
            .background(AppTheme.colors.surface)
            .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Header row collapses the card without a ripple
            Row(modifier = Modifier.fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { onIsExpendedChange(false) },
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(StringKeys.shippingMethodSelectTitle),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.title,
                    )
                    Text(
                        text = stringResource(StringKeys.shippingMethodSelectSubtitle),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.body,
                    )
                }
                // The required marker appears in both the expanded and collapsed forms, but never
                // in the empty form.
                if(state.required) {
                    Image(
                        painter = painterResource(DrawableKeys.ic_required),
                    )
                }
                Icon(
                    imageVector = AppTheme.icons.collapse,
                )
            }

            // Rows follow list order, and each one shows its option's own selected flag, so more
            // than one switch can be on if the list marks several options as selected.
            for (shippingMethod in state.shippingMethods) {
                Row(modifier = Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .padding(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painter = painterResource(DrawableKeys.ic_shipping_method),
                        modifier = Modifier.size(26.dp),
                    )
                    Column(modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = shippingMethod.name,
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.title,
                        )
                        // Builds the description followed by the formatted price in parentheses;
                        // when deliveryDate is null the description is empty, so the text starts
                        // with " (" and then the price.
                        Text(
                            text = shippingMethod.description + " (" + Localizer.format(context, shippingMethod.price) + ")",
                            color = AppTheme.colors.textSecondary,
                            style = AppTheme.typography.body,
                        )
                    }
                    // The new checked value is ignored: every toggle, including turning a selected
                    // switch off, reports this option to onShippingMethodSelected, and what that
                    // means is left to the caller.
                    Switch(
                        checked = shippingMethod.isSelected,
                        onCheckedChange = { onShippingMethodSelected(shippingMethod) },
                    )
                }
            }
            Text(
                text = stringResource(StringKeys.shippingMethodNote),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body,
            )
            // Enabled only when at least one option has selected set, so a list with no selection
            // cannot be saved.
            Button(
                text = stringResource(StringKeys.shippingMethodSave),
                onClick = onSaveClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = state.hasSelection,
            )
        }
    } else {
        // The whole collapsed card expands it without a ripple
        Row(modifier = modifier.fillMaxWidth()
            .background(AppTheme.colors.surface)
            .padding(horizontal = 24.dp, vertical = 16.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { onIsExpendedChange(true) },
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(StringKeys.shippingMethodTitle),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.title,
                )
                // Unlike the expanded header, which uses fixed string resources, the collapsed
                // subtitle is whatever text the state carries.
                Text(
                    text = state.subtitle,
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.body,
                )
            }
            if(state.required) {
                Image(
                    painter = painterResource(DrawableKeys.ic_required),
                )
            }
            // The label is uppercased with Kotlin's uppercase(), which uses locale-invariant rules
            // rather than the device language.
            Text(
                text = stringResource(StringKeys.shippingMethodChange).uppercase(),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body,
            )
            Icon(
                imageVector = AppTheme.icons.expand,
            )
        }
    }
}

/**
 * Being a data class, its equals, hashCode and copy cover only the four constructor fields; copy
 * still recomputes hasSelection because it runs the constructor again.
 */
data class ShippingMethodCardState(
    val required: Boolean,
    val expanded: Boolean,
    val subtitle: String,
    val shippingMethods: List<ShippingMethod>,
) {
    /**
     * Computed once when the state is built; it is false for an empty list and true as soon as any
     * option has selected set.
     */
    val hasSelection: Boolean = shippingMethods.any { it.isSelected }
}

// The card's names for the shipping option's fields.
private val ShippingMethod.name: String get() = title
/**
 * A null deliveryDate becomes an empty string, which the expanded option text then shows as
 * nothing before the price.
 */
private val ShippingMethod.description: String get() = deliveryDate.orEmpty()
private val ShippingMethod.isSelected: Boolean get() = selected

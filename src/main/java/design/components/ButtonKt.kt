package design.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Shape
import app.theme.AppTheme
import design.components.Icon as ImageVectorIcon

/**
 * Button components in primary, secondary and outline variants,
 * in large, medium and small sizes, with text and/or icons
 */

enum class ButtonSize { Large, Medium, Small }

/**
 * Product screen actions; the label is the button text.
 */
enum class ProductAction(val label: String) {
    ADD_TO_ORDER("Add to order"),
    UPDATE_ORDER("Update order"),
    CHECK_LOCAL_AVAILABILITY("Check local availability"),
}

/**
 * The default button is the primary one.
 */
@Composable
fun Button(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.Large
) = PrimaryButton(text = text, onClick = onClick, modifier = modifier, enabled = enabled, size = size)

/**
 * Renders a Material Primary Button
 * @param text Button text
 * @param onClick Click handler
 * @param modifier Additional modifier for customization
 * @param enabled Whether button is enabled
 * @param size Size variant
 * @param leadingIcon Optional leading icon
 * @param trailingIcon Optional trailing icon
 */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.Large,
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null
) {
    // All button variants share the same disabled container and content colors, so only the
    // enabled colors differ between primary, secondary and outline.
    var primaryColors= ButtonDefaults.buttonColors(
        containerColor = AppTheme.colors.primaryContainer,
        contentColor = AppTheme.colors.primaryContent,
        disabledContainerColor = AppTheme.colors.disabledContainer,
        disabledContentColor = AppTheme.colors.disabledContent
    )

    // Content padding per size: Large 20dp horizontal and 15dp vertical, Medium 16dp and 12dp,
    // Small 12dp and 8dp. The same table is repeated in every text button, so change them
    // together.
    val buttonPadding = when (size) {
        design.components.ButtonSize.Large -> PaddingValues(horizontal = 20.dp, vertical = 15.dp)
        design.components.ButtonSize.Medium -> PaddingValues(horizontal = 16.dp, vertical = 12.dp)
        design.components.ButtonSize.Small -> PaddingValues(horizontal = 12.dp, vertical = 8.dp)
    }

    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = primaryColors,
        contentPadding = buttonPadding
    ) {
        // spacedBy adds 8dp only between children that are present. Without icons the row holds
        // only the text and gets no extra gap.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Icons stay 20dp for every size variant. Only the padding and text style change with
            // size.
            leadingIcon?.let {
                ImageVectorIcon(
                    imageVector = it,
                    modifier = Modifier.size(20.dp)
                )
            }

            // The text style follows the size: Large uses extraLargeEmphasis, Medium largeEmphasis
            // and Small regularEmphasis. The same mapping appears in every text-bearing button.
            Text(
                text = text,
                style = when (size) {
                    ButtonSize.Large -> AppTheme.typography.extraLargeEmphasis
                    ButtonSize.Medium -> AppTheme.typography.largeEmphasis
                    ButtonSize.Small -> AppTheme.typography.regularEmphasis
                }
            )

            trailingIcon?.let {
                ImageVectorIcon(
                    imageVector = it,
                    modifier = Modifier.size(20.dp)
                )
            }
        }
    }
}

/**
 * Renders a Material Secondary Button
 * @param text Button text
 * @param onClick Click handler
 * @param modifier Additional modifier for customization
 * @param enabled Whether button is enabled
 * @param size Size variant
 * @param leadingIcon Optional leading icon
 * @param trailingIcon Optional trailing icon
 */
@Composable
fun SecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.Large,
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null,
    shape: Shape = ButtonDefaults.shape
) {
    val secondaryColors = ButtonDefaults.buttonColors(
        containerColor = AppTheme.colors.secondaryContainer,
        contentColor = AppTheme.colors.secondaryContent,
        disabledContainerColor = AppTheme.colors.disabledContainer,
        disabledContentColor = AppTheme.colors.disabledContent
    )

    val buttonPadding = when (size) {
        design.components.ButtonSize.Large -> PaddingValues(horizontal = 20.dp, vertical = 15.dp)
        design.components.ButtonSize.Medium -> PaddingValues(horizontal = 16.dp, vertical = 12.dp)
        design.components.ButtonSize.Small -> PaddingValues(horizontal = 12.dp, vertical = 8.dp)
    }

    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = secondaryColors,
        shape = shape,
        contentPadding = buttonPadding
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            leadingIcon?.let {
                ImageVectorIcon(
                    imageVector = it,
                    modifier = Modifier.size(20.dp)
                )
            }

            Text(
                text = text,
                style = when (size) {
                    design.components.ButtonSize.Large -> AppTheme.typography.extraLargeEmphasis
                    design.components.ButtonSize.Medium -> AppTheme.typography.largeEmphasis
                    design.components.ButtonSize.Small -> AppTheme.typography.regularEmphasis
                }
            )

            trailingIcon?.let {
                ImageVectorIcon(
                    imageVector = it,
                    modifier = Modifier.size(20.dp)
                )
            }
        }
    }
}

/**
 * Renders a Material outline Button
 * @param text Button text
 * @param onClick Click handler
 * @param modifier Additional modifier for customization
 * @param enabled Whether button is enabled
 * @param size Size variant
 * @param leadingIcon Optional leading icon
 * @param trailingIcon Optional trailing icon
 */

@Composable
fun OutlineButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.Large,
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null
) {
    val outlinedColors = ButtonDefaults.buttonColors(
        containerColor = AppTheme.colors.outlineContainer,
        contentColor = AppTheme.colors.outlineContent,
        disabledContainerColor = AppTheme.colors.disabledContainer,
        disabledContentColor = AppTheme.colors.disabledContent
    )

    // The border exists only while enabled. A disabled outline button shows just the
    // disabledContainer fill, with no outline.
    val buttonBorder = if (enabled) BorderStroke(
        1.dp, AppTheme.colors.outlineBorder
    ) else null

    val contentPadding = when (size) {
        design.components.ButtonSize.Large -> PaddingValues(horizontal = 20.dp, vertical = 15.dp)
        design.components.ButtonSize.Medium -> PaddingValues(horizontal = 16.dp, vertical = 12.dp)
        design.components.ButtonSize.Small -> PaddingValues(horizontal = 12.dp, vertical = 8.dp)
    }

    // Unlike the filled variants, this passes the enabled-only border to OutlinedButton.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = outlinedColors,
        border = buttonBorder,
        contentPadding = contentPadding
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            leadingIcon?.let {
                ImageVectorIcon(
                    imageVector = it,
                    modifier = Modifier.size(20.dp)
                )
            }

            Text(
                text = text,
                style = when (size) {
                    design.components.ButtonSize.Large -> AppTheme.typography.extraLargeEmphasis
                    design.components.ButtonSize.Medium -> AppTheme.typography.largeEmphasis
                    design.components.ButtonSize.Small -> AppTheme.typography.regularEmphasis
                }
            )

            trailingIcon?.let {
                ImageVectorIcon(
                    imageVector = it,
                    modifier = Modifier.size(20.dp)
                )
            }
        }
    }
}

/**
 * Renders a Primary action button for a product, with a dropdown for the quantity.
 * @param actionButtonState Current action of the button
 * @param quantity Selected quantity
 * @param totalPrice Total price text
 * @param itemsNeeded Number of items still to pick
 * @param onClick Click handler
 * @param onQuantityChange Called with the newly chosen quantity
 * @param modifier Additional modifier for customization
 * @param enabled Whether button is enabled
 * @param size Size variant
 */
@Composable
fun ProductActionButton(
    actionButtonState: ProductAction,
    quantity: Int,
    totalPrice: String,
    itemsNeeded: Int,
    onClick: () -> Unit,
    onQuantityChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.Large
) {
    val typography = AppTheme.typography
    // The menu open flag uses remember, so it survives recomposition but resets when this
    // composable leaves the composition.
    var expanded by remember { mutableStateOf(false) }

    // Each value is read through rememberUpdatedState, so the lambdas inside the button always see
    // the latest size, price and state arguments.
    val priceStyle by rememberUpdatedState(
        when (size) {
            design.components.ButtonSize.Large -> typography.extraLargeEmphasis
            design.components.ButtonSize.Medium -> typography.largeEmphasis
            design.components.ButtonSize.Small -> typography.regularEmphasis
        }
    )

    val price by rememberUpdatedState(totalPrice)

    // In the CHECK_LOCAL_AVAILABILITY state the button is always enabled, whatever the enabled
    // argument says. In every other state it follows enabled, and that also governs the quantity
    // tap target below.
    val actionState by rememberUpdatedState(if (actionButtonState == ProductAction.CHECK_LOCAL_AVAILABILITY) true else enabled)

    // While items are still missing, the button asks for them instead of showing the action label
    val buttonContent by rememberUpdatedState(if (itemsNeeded > 0) "Pick $itemsNeeded more" else actionButtonState.label)

    // BoxWithConstraints exposes maxWidth and maxHeight for the menu size.
    // wrapContentSize(Alignment.TopStart) keeps the box tight around the button, so the menu
    // anchors to the button's top start.
    BoxWithConstraints(
            modifier = modifier.wrapContentSize(Alignment.TopStart),
        ) {
        // fillMaxWidth makes the button span the box, so the box width, and with it the menu
        // width, follows the incoming modifier's width.
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            enabled = actionState,
            colors = ButtonDefaults.buttonColors(
                containerColor = AppTheme.colors.primaryContainer,
                contentColor = AppTheme.colors.primaryContent,
                disabledContainerColor = AppTheme.colors.disabledContainer,
                disabledContentColor = AppTheme.colors.disabledContent
            ),
            contentPadding = when (size) {
                design.components.ButtonSize.Large -> PaddingValues(horizontal = 20.dp, vertical = 15.dp)
                design.components.ButtonSize.Medium -> PaddingValues(horizontal = 16.dp, vertical = 12.dp)
                design.components.ButtonSize.Small -> PaddingValues(horizontal = 12.dp, vertical = 8.dp)
            }
        ) {
            // In the CHECK_LOCAL_AVAILABILITY state only the label is shown, with no quantity or
            // price, so the quantity menu cannot be opened from here.
            if (actionButtonState == ProductAction.CHECK_LOCAL_AVAILABILITY) {
                Text(text = buttonContent, style = priceStyle)
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The quantity number has its own clickable that toggles the menu. The inner
                    // clickable consumes the tap, so tapping the number opens or closes the menu
                    // without firing onClick. It only reacts while actionState is true.
                    Text(
                        text = quantity.toString(),
                        style = priceStyle,
                        color = AppTheme.colors.primaryContent,
                        modifier = Modifier.clickable(enabled = actionState) { expanded = !expanded }
                    )
                    // With SpaceBetween the quantity sits at the start, the label in the middle
                    // and the price at the end, across the full button width.
                    Text(text = buttonContent, style = priceStyle)
                    Text(text = price, style = priceStyle)
                }
            }
        }
        // The menu is sized from the BoxWithConstraints bounds: half the max width and one sixth
        // of the max height. For example, a 360dp by 600dp box gives a 180dp by 100dp menu.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .width(maxWidth / 2)
                .height(maxHeight / 6)
                .background(AppTheme.colors.primaryContainer)
        ) {
            // Picking an entry reports the quantity through onQuantityChange and closes the menu
            // in the same click.
            DropdownMenuItem(
                text = {
                    Text(text = "1", style = priceStyle, color = AppTheme.colors.primaryContent)
                },
                onClick = {
                    onQuantityChange(1)
                    expanded = false
                }
            )
        }
    }
}

/**
 * Renders a Primary button for icons with primary color scheme.
 * @param icon The icon to display in the button.
 * @param onClick Click handler
 * @param modifier Additional modifier for customization
 * @param enabled Whether button is enabled
 * @param size Size variant
 */
@Composable
fun PrimaryIconButton(
    icon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.Large
) {
    val primaryColors = IconButtonDefaults.iconButtonColors(
        containerColor = AppTheme.colors.primaryContainer,
        contentColor = AppTheme.colors.primaryContent,
        disabledContainerColor = AppTheme.colors.disabledContainer,
        disabledContentColor = AppTheme.colors.disabledContent
    )

    // Outer square size of the icon button per size: Large 52dp, Medium 44dp, Small 32dp.
    val iconSizeValue = when (size) {
        design.components.ButtonSize.Large -> 52.dp
        design.components.ButtonSize.Medium -> 44.dp
        design.components.ButtonSize.Small -> 32.dp
    }

    IconButton(
        onClick = onClick,
        modifier = modifier.size(iconSizeValue),
        enabled = enabled,
        colors = primaryColors
    ) {
        ImageVectorIcon(
            imageVector = icon,
            modifier = Modifier.size(if (size == design.components.ButtonSize.Small) 16.dp else 20.dp)
        )
    }
}
/**
 * Renders a Secondary button for icons with secondary color scheme.
 * @param icon The icon to display in the button.
 * @param onClick Click handler.
 * @param modifier Additional modifier for customization.
 * @param enabled Whether the button is enabled.
 * @param size Size variant.*/

@Composable
fun SecondaryIconButton(
    icon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.Large
) {
    val secondaryColors = IconButtonDefaults.iconButtonColors(
        containerColor = AppTheme.colors.secondaryContainer,
        contentColor = AppTheme.colors.secondaryContent,
        disabledContainerColor = AppTheme.colors.disabledContainer,
        disabledContentColor = AppTheme.colors.disabledContent
    )

    // The enabled border uses secondaryContent, the same color as the icon, so outline and glyph
    // match.
    val border = if (enabled) BorderStroke(
        1.dp, AppTheme.colors.secondaryContent
    ) else null

    val iconSizeValue = when (size) {
        design.components.ButtonSize.Large -> 52.dp
        design.components.ButtonSize.Medium -> 44.dp
        design.components.ButtonSize.Small -> 32.dp
    }

    // The secondary icon button uses the outlined frame so it can draw the enabled-only border.
    OutlinedIconButton(
        onClick = onClick,
        modifier = modifier.size(iconSizeValue),
        enabled = enabled,
        colors = secondaryColors,
        border = border
    ) {
        ImageVectorIcon(
            imageVector = icon,
            modifier = Modifier.size(if (size == design.components.ButtonSize.Small) 16.dp else 20.dp)
        )
    }
}


/**
 * Renders an Outline button for icons with outlined color scheme.
 * @param icon The icon to display in the button.
 * @param onClick Click handler.
 * @param modifier Additional modifier for customization.
 * @param enabled Whether the button is enabled.
 * @param size Size variant.
 */
@Composable
fun OutlineIconButton(
    icon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.Large
) {
    val outlineColors = IconButtonDefaults.iconButtonColors(
        containerColor = AppTheme.colors.outlineContainer,
        contentColor = AppTheme.colors.outlineContent,
        disabledContainerColor = AppTheme.colors.disabledContainer,
        disabledContentColor = AppTheme.colors.disabledContent
    )

    // Same rule as the other outlined variants: no border while disabled.
    val border = if (enabled) BorderStroke(
        1.dp, AppTheme.colors.outlineBorder
    ) else null

    val iconSizeValue = when (size) {
        design.components.ButtonSize.Large -> 52.dp
        design.components.ButtonSize.Medium -> 44.dp
        design.components.ButtonSize.Small -> 32.dp
    }

    OutlinedIconButton(
        onClick = onClick,
        modifier = modifier.size(iconSizeValue),
        enabled = enabled,
        colors = outlineColors,
        border = border
    ) {
        ImageVectorIcon(
            imageVector = icon,
            modifier = Modifier.size(if (size == design.components.ButtonSize.Small) 16.dp else 20.dp)
        )
    }
}

/**
 * Renders an Outline text button with text.
 * @param text Text to display in the button.
 * @param onClick Click handler.
 * @param modifier Additional modifier for customization.
 * @param enabled Whether the button is enabled.
 * @param size Size variant for button size and text style.
 */
@Composable
fun OutlineTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.Large
) {
    // This text button is built on the icon button frame. modifier.size sets both width and
    // height, so the text must fit a 52, 44 or 32dp square.
    val outlineColors = IconButtonDefaults.iconButtonColors(
        containerColor = AppTheme.colors.outlineContainer,
        contentColor = AppTheme.colors.outlineContent,
        disabledContainerColor = AppTheme.colors.disabledContainer,
        disabledContentColor = AppTheme.colors.disabledContent
    )

    val border = if (enabled) BorderStroke(
        1.dp, AppTheme.colors.outlineBorder
    ) else null

    val iconSizeValue = when (size) {
        ButtonSize.Large -> 52.dp
        ButtonSize.Medium -> 44.dp
        ButtonSize.Small -> 32.dp
    }

    OutlinedIconButton(
        onClick = onClick,
        modifier = modifier.size(iconSizeValue),
        enabled = enabled,
        colors = outlineColors,
        border = border
    ) {
        // The explicit outlineText color overrides the outlineContent content color for the text
        // only.
        Text(
            text,
            color = AppTheme.colors.outlineText,
            style = when (size) {
                ButtonSize.Large -> AppTheme.typography.extraLargeEmphasis
                ButtonSize.Medium -> AppTheme.typography.largeEmphasis
                ButtonSize.Small -> AppTheme.typography.regularEmphasis
            }
        )
    }
}

/**
 * Renders a Text button with text.
 * @param text Text to display in the button.
 * @param onClick Click handler.
 * @param modifier Additional modifier for customization.
 * @param enabled Whether the button is enabled.
 * @param size Size variant for text style.
 * @param leadingIcon Optional leading icon
 * @param trailingIcon Optional trailing icon
 */
@Composable
fun TextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.Large,
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null
) {
    // indication = null removes the press ripple, so a tap gives no visual feedback. The
    // remembered interaction source keeps the same instance across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // Disabled text reuses the shared disabledContent color so it matches the disabled container
    // buttons.
    val textColor by rememberUpdatedState(if (enabled) AppTheme.colors.textEnabled else AppTheme.colors.disabledContent)

    // The clickable covers the whole row, so icons and text share one tap target. With enabled
    // false, taps are ignored and the color switches to disabledContent.
    androidx.compose.foundation.layout.Row(
        modifier = modifier.clickable(
            interactionSource = interactionSource, indication = null,
            onClick = onClick, enabled = enabled
        ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp)
    ) {
        // Icons and text take their color from the provided content color
        CompositionLocalProvider(LocalContentColor provides textColor) {
            leadingIcon?.let {
                ImageVectorIcon(
                    imageVector = it,
                    modifier = Modifier.size(20.dp)
                )
            }

            Text(
                text = text,
                style = when (size) {
                    ButtonSize.Large -> AppTheme.typography.extraLargeEmphasis
                    ButtonSize.Medium -> AppTheme.typography.largeEmphasis
                    ButtonSize.Small -> AppTheme.typography.regularEmphasis
                }
            )

            trailingIcon?.let {
                ImageVectorIcon(
                    imageVector = it,
                    modifier = Modifier.size(20.dp)
                )
            }
        }
    }
}

/**
 * Renders an icon button with an icon.
 * @param onClick Click handler.
 * @param modifier Additional modifier for customization.
 * @param enabled Whether the button is enabled.
 * @param icon The icon to display in the button.
 * @param colors Colors of the button.
 */
@Composable
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: ImageVector,
    colors: IconButtonColors = IconButtonDefaults.iconButtonColors(contentColor = AppTheme.colors.outlineText)
) {
    // This call passes a content lambda and no icon argument, so it resolves to the Material
    // IconButton rather than back into this function, which takes no content lambda.
    IconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors
    ) {
        ImageVectorIcon(imageVector = icon)
    }
}

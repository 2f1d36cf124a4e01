/*
 * Wraps the Material 3 navigation bar and its items so that they take their colors and label
 * styles from AppTheme. NavigationBar sets the surface color on the container and passes the
 * RowScope content through unchanged. NavigationBarItem extends RowScope, so it can only be called
 * inside that content lambda. Each item picks its label style and colors from the selected flag,
 * and it can wrap the icon in a badge.
 */
package design.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.NavigationBarItem as Material3NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

@Composable
fun NavigationBar(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) =
    androidx.compose.material3.NavigationBar(
        modifier = modifier,
        containerColor = AppTheme.colors.surface,
        content = content,
    )

@Composable
fun RowScope.NavigationBarItem(
    icon: ImageVector,
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    hasBadge: Boolean = false,
    enabled: Boolean = true,
) {
    // The label lambda reads this delegate, so when selected changes it draws with the new style,
    // not the one it first captured.
    val textStyle by rememberUpdatedState(
        if (selected) AppTheme.typography.labelSelected else AppTheme.typography.labelUnselected
    )

    // The indicator color matches the surface container that NavigationBar sets, so the selection
    // pill blends into the bar and the primary color marks the selected item.
    val colors = NavigationBarItemDefaults.colors(
        selectedIconColor = AppTheme.colors.primary,
        selectedTextColor = AppTheme.colors.primary,
        indicatorColor = AppTheme.colors.surface,
        unselectedIconColor = AppTheme.colors.onSurfaceVariant,
        unselectedTextColor = AppTheme.colors.onSurfaceVariant,
    )

    Material3NavigationBarItem(
        selected = selected,
        onClick = onClick,
        icon = {
            if (hasBadge) {
                // The Badge is given no content, so it shows as a 12 dp dot with no count.
                BadgedBox(
                    badge = {
                        Badge(
                            modifier = Modifier.size(12.dp),
                            containerColor = AppTheme.colors.badge,
                        )
                    },
                ) {
                    Icon(icon)
                }
            } else {
                Icon(icon)
            }
        },
        label = { Text(text = label, style = textStyle) },
        modifier = modifier,
        enabled = enabled,
        colors = colors,
    )
}

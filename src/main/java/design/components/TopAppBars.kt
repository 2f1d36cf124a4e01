/*
 * Builds themed Material 3 top app bars. TopAppBar wraps the library bar and defaults its
 * container to the theme's primary color. BackTopAppBar and CloseTopAppBar each place one
 * IconButton, wired to the caller's goBack callback, on that wrapper.
 */
package design.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBar as Material3TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackTopAppBar(goBack: () -> Unit) {
    // The navigation slot sits at the bar's start, which is why this button has start padding.
    // Only this button sets its own colors: a background-colored container with an onPrimary icon.
    TopAppBar(navigationIcon = {
        val icon = AppTheme.icons.back
        val contentColor = AppTheme.colors.onPrimary
        IconButton(
            onClick = goBack,
            modifier = Modifier.padding(start = 8.dp),
            icon = icon,
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = AppTheme.colors.background,
                contentColor = contentColor
            )
        )
    })
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CloseTopAppBar(goBack: () -> Unit) {
    // The actions row sits at the bar's end, which is why this button has end padding. The title
    // and navigation slots keep their empty defaults.
    TopAppBar(actions = {
        IconButton(
            onClick = goBack,
            modifier = Modifier.padding(end = 8.dp),
            icon = AppTheme.icons.close
        )
    })
}

/**
 * The two bars under one name, for callers that qualify them.
 */
object TopAppBars {
    @Composable
    fun backTopAppBar(goBack: () -> Unit) = BackTopAppBar(goBack)

    @Composable
    fun closeTopAppBar(goBack: () -> Unit) = CloseTopAppBar(goBack)
}

/**
 * Shares Material 3's name, so the library bar is imported under an alias. Every argument passes
 * through unchanged, and only the default colors differ, using the theme primary as the container
 * color.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = { /* No-op */ },
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(containerColor = AppTheme.colors.primary)
) {
    Material3TopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        windowInsets = windowInsets,
        colors = colors
    )
}

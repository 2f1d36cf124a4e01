package app.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

val lightBackground = BackgroundTheme(
    color = lightColors.background,
    tonalElevation = 2.dp,
)

/**
 * Same elevation of 2 as lightBackground; only the color source differs.
 */
val darkBackground = BackgroundTheme(
    color = darkColors.background,
    tonalElevation = 2.dp,
)

// Local holder for the current background theme, defaulting to an unspecified one.
val backgroundLazy = staticCompositionLocalOf {
    BackgroundTheme()
}

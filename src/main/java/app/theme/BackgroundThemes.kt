package app.theme

import W.y_2
import a1.i_2

val lightBackground = BackgroundTheme(
    color = Theme.colors.background(),
    tonalElevation = i_2(2f),
)

/**
 * Same elevation of 2 as lightBackground; only the color source differs.
 */
val darkBackground = BackgroundTheme(
    color = DarkTheme.colors.background(),
    tonalElevation = i_2(2f),
)

// Local holder for the current background theme, defaulting to an unspecified one.
val backgroundLazy = y_2.f {
    BackgroundTheme()
}

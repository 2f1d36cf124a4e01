package app.theme

import p0.A0_2
import a1.i_2

/**
 * Both fields have defaults, so BackgroundTheme() needs no arguments.
 */
data class BackgroundTheme(
    val color: A0_2 = A0_2.b.f(),
    val tonalElevation: i_2 = i_2.b.c(),
)

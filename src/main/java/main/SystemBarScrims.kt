/*
 * Holds the light-mode and dark-mode navigation-bar scrim colors as packed ARGB ints.
 */
package main

import android.graphics.Color

/**
 * Navigation-bar scrims for enableEdgeToEdge (MainActivity): the default colours androidx.activity
 * uses for three-button navigation in light and dark mode.
 */
val lightScrim: Int = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)

val darkScrim: Int = Color.argb(0x80, 0x1b, 0x1b, 0x1b)

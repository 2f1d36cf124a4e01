/*
 * Declares a static composition local for an app theme, defaulting to null.
 */
package locals

import androidx.compose.runtime.staticCompositionLocalOf

val LocalAppTheme = staticCompositionLocalOf<Any?> { null }

/*
 * Defines the palette as fixed ARGB colors and the AppColors slot set built from them. lightColors
 * takes every default. darkColors starts from the same defaults and replaces only the slots it
 * names, so any slot it leaves out, such as accent, border or badge, is the same in both modes.
 * Screens reach these values through LocalAppColors.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Each value is written 0xAARRGGBB, and the leading FF makes the color fully opaque.
 */
val White = Color(0xFFFFFFFF)
val NearBlack = Color(0xFF1A1A1A)
/**
 * Navy is the light text and outline color and the dark background, so it appears in both modes.
 */
val Navy = Color(0xFF1B1F3B)
val NavyLight = Color(0xFF2E3460)
/**
 * Periwinkle is the primary in both modes and becomes primaryContainer in dark mode.
 */
val Periwinkle = Color(0xFF6F7BD0)
val Magenta = Color(0xFFB0126F)
val MagentaDark = Color(0xFF7A0C4E)
/**
 * Gold fills progress and progressColor in both modes, because darkColors does not override it.
 */
val Gold = Color(0xFFF2B705)
/**
 * BrownVeryLightShade1 is the light-mode card, tab and container shade. In dark mode only
 * cardBackground moves to NavyLight.
 */
val BrownVeryLightShade1 = Color(0xFFF5EEE6)
val Grey = Color(0xFF6E6E6E)
val LightGrey = Color(0xFFE0E0E0)
/**
 * Red is used only for badge, in both modes.
 */
val Red = Color(0xFFD32F2F)

/**
 * Every slot has a default, so AppColors() is the light set and darkColors overrides only what
 * differs on a dark background.
 */
data class AppColors(
    val primary: Color = Periwinkle,
    val onPrimary: Color = Navy,
    val primaryContainer: Color = Navy,
    val primaryContent: Color = White,
    val primaryText: Color = Navy,
    val secondary: Color = Grey,
    val secondaryContainer: Color = BrownVeryLightShade1,
    val secondaryContent: Color = Navy,
    val secondaryText: Color = Grey,
    val tertiary: Color = Magenta,
    val accent: Color = Magenta,
    val background: Color = White,
    val onBackground: Color = NearBlack,
    val surface: Color = White,
    val onSurface: Color = NearBlack,
    val surfaceVariant: Color = BrownVeryLightShade1,
    val onSurfaceVariant: Color = Grey,
    val cardBackground: Color = BrownVeryLightShade1,
    val tabBackground: Color = BrownVeryLightShade1,
    val barcodeBackground: Color = White,
    val text: Color = NearBlack,
    val textPrimary: Color = NearBlack,
    val textSecondary: Color = Grey,
    val textAccent: Color = Magenta,
    val textBody: Color = NearBlack,
    val textEnabled: Color = Navy,
    val textVariant: Color = Grey,
    val textMuted: Color = Grey,
    val title: Color = Navy,
    val link: Color = Magenta,
    val nearBlack: Color = NearBlack,
    val grey: Color = Grey,
    val light: Color = LightGrey,
    val border: Color = LightGrey,
    val borderSelected: Color = Navy,
    val divider: Color = LightGrey,
    val dividerLight: Color = BrownVeryLightShade1,
    val outline: Color = LightGrey,
    val outlineBorder: Color = Navy,
    val outlineContainer: Color = White,
    val outlineContent: Color = Navy,
    val outlineText: Color = Navy,
    val disabled: Color = LightGrey,
    val disabledContainer: Color = LightGrey,
    val disabledContent: Color = Grey,
    val selected: Color = White,
    val selectedBackground: Color = BrownVeryLightShade1,
    val unselected: Color = Grey,
    val badge: Color = Red,
    val track: Color = LightGrey,
    val progress: Color = Gold,
    val progressColor: Color = Gold,
    val progressTrackColor: Color = LightGrey,
    val progressBorderColor: Color = Navy,
)

/**
 * Equal to AppColors(). As a named value it is the one instance both LocalAppColors' default and
 * RewardsCard.Theme hand out.
 */
val lightColors = AppColors()

/**
 * Named arguments override only these slots. For example, background changes from White to Navy
 * and surface from White to NavyLight, while tertiary stays Magenta. secondaryText, textMuted and
 * onSurfaceVariant keep Grey on the dark background.
 */
val darkColors = AppColors(
    onPrimary = White,
    primaryContainer = Periwinkle,
    primaryText = White,
    background = Navy,
    onBackground = White,
    surface = NavyLight,
    onSurface = White,
    cardBackground = NavyLight,
    text = White,
    textPrimary = White,
    secondary = LightGrey,
    textSecondary = LightGrey,
    textBody = White,
    textEnabled = White,
    title = White,
    outlineText = White,
)

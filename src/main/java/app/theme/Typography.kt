package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/**
 * Every property has a default, so Typography() yields the full set and copy() can replace single
 * styles. Only the first four styles fix a color; the visualization, header and body styles leave
 * color at the TextStyle default.
 */
data class Typography(
    val sofiaRegularWhiteNormal12: TextStyle = TextStyle(
        color = White,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamilies.sofiaRegular
    ),
    val sofiaBoldWhiteNormal14: TextStyle = TextStyle(
        color = White,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamilies.sofiaBold
    ),

    val congenialRegularMagentaDarkNormal24: TextStyle = TextStyle(
        color = MagentaDark,
        fontSize = 24.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamilies.congenial,
    ),

    val sofiaSoftBoldBrownVeryLightShade1Normal24: TextStyle = TextStyle(
        color = BrownVeryLightShade1,
        fontSize = 24.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamilies.sofiaSoftBold,
    ),

    val visualization1: TextStyle = TextStyle(
        fontSize = 56.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamilies.visualization,
        letterSpacing = (-1).sp,
        lineHeight = 52.sp,
    ),
    val visualization2: TextStyle = TextStyle(
        fontSize = 44.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamilies.visualization,
        letterSpacing = (-1).sp,
        lineHeight = 44.sp,
    ),
    val visualization3: TextStyle = TextStyle(
        fontSize = 44.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamilies.congenial,
        letterSpacing = (-1).sp,
        lineHeight = 46.sp,
    ),
    val visualization4: TextStyle = TextStyle(
        fontSize = 40.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamilies.congenial,
        letterSpacing = (-1).sp,
        lineHeight = 46.sp,
    ),
    val header1: TextStyle = TextStyle(
        fontSize = 36.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamilies.congenial,
        letterSpacing = (-1).sp,
        lineHeight = 36.sp,
    ),
    val header2: TextStyle = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamilies.congenial,
        letterSpacing = (-0.2).sp,
        lineHeight = 28.sp,
    ),
    val header3: TextStyle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamilies.body,
        letterSpacing = (-0.3).sp,
        lineHeight = 26.sp,
    ),
    val header4: TextStyle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight(425),
        fontFamily = FontFamilies.body,
        letterSpacing = (-0.3).sp,
        lineHeight = 28.sp,
    ),
    val header4Emphasis: TextStyle = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamilies.body,
        letterSpacing = (-0.3).sp,
        lineHeight = 24.sp,
    ),
    val extraLargeEmphasis: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamilies.body,
        letterSpacing = (-0.1).sp,
        lineHeight = 22.sp,
    ),
    val extraLarge: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight(425),
        fontFamily = FontFamilies.body,
        letterSpacing = (-0.1).sp,
        lineHeight = 22.sp,
    ),
    val largeEmphasis: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamilies.body,
        lineHeight = 20.sp,
    ),
    val large: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight(425),
        fontFamily = FontFamilies.body,
        lineHeight = 20.sp,
    ),
    val regularEmphasis: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamilies.body,
        lineHeight = 16.sp,
    ),
    val regular: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight(425),
        fontFamily = FontFamilies.body,
        lineHeight = 16.sp,
    ),
    val smallEmphasis: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamilies.body,
        lineHeight = 14.sp,
    ),
    val small: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight(425),
        fontFamily = FontFamilies.body,
        lineHeight = 14.sp,
    ),
    val tinyEmphasis: TextStyle = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamilies.body,
        letterSpacing = (-0.2).sp,
        lineHeight = 10.sp,
    ),
    val tiny: TextStyle = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight(425),
        fontFamily = FontFamilies.body,
        letterSpacing = (-0.2).sp,
        lineHeight = 10.sp,
    ),
    val body: TextStyle = regular,
    val body1: TextStyle = large,
    val body2: TextStyle = regular,
    val bodyBold: TextStyle = regularEmphasis,
    val bodyHyperlink: TextStyle = regular.copy(textDecoration = TextDecoration.Underline),
    val bodyLarge: TextStyle = large,
    val bodyMedium: TextStyle = regular,
    val bodySmall: TextStyle = small,
    val button: TextStyle = largeEmphasis,
    val caption: TextStyle = small,
    val code: TextStyle = extraLargeEmphasis,
    val footnote: TextStyle = tiny,
    val h6: TextStyle = extraLargeEmphasis,
    val heading: TextStyle = header3,
    val headline: TextStyle = header2,
    val headlineLarge: TextStyle = header1,
    val headlineMedium: TextStyle = header2,
    val headlineSmall: TextStyle = header3,
    val label: TextStyle = smallEmphasis,
    val labelLarge: TextStyle = regularEmphasis,
    val labelMedium: TextStyle = smallEmphasis,
    val labelSmall: TextStyle = tinyEmphasis,
    val labelSelected: TextStyle = tinyEmphasis,
    val labelUnselected: TextStyle = tiny,
    val menuItemName: TextStyle = largeEmphasis,
    val price: TextStyle = largeEmphasis,
    val sectionTitle: TextStyle = extraLargeEmphasis,
    val snackbar: TextStyle = regular,
    val styleM: TextStyle = large,
    val styleS: TextStyle = small,
    val subtitle: TextStyle = largeEmphasis,
    val subtitle1: TextStyle = large,
    val tab: TextStyle = regularEmphasis,
    val title: TextStyle = header4Emphasis,
    val titleLarge: TextStyle = header3,
    val titleMedium: TextStyle = extraLargeEmphasis,
    val titleSmall: TextStyle = largeEmphasis,
    val topAppBarTitle: TextStyle = header4Emphasis,
)

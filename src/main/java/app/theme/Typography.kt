package app.theme

import O0.P_2
import T0.B_2
import a1.y_2

/**
 * Every property has a default, so Typography() yields the full set and copy() can replace single
 * styles. Only the first four styles fix a color; the visualization, header and body styles leave
 * color at the P_2 default.
 */
data class Typography(
    val sofiaRegularWhiteNormal12: P_2 = P_2(
        color = Defaults.Colors.white(),
        fontSize = y_2.f(12),
        fontWeight = B_2.b.d(),
        fontFamily = FontFamilies.sofiaRegular()
    ),
    val sofiaBoldWhiteNormal14: P_2 = P_2(
        color = Defaults.Colors.white(),
        fontSize = y_2.f(14),
        fontWeight = B_2.b.d(),
        fontFamily = FontFamilies.sofiaBold()
    ),

    val congenialRegularMagentaDarkNormal24: P_2 = P_2(
        color = Defaults.Colors.magentaDark(),
        fontSize = y_2.f(24),
        fontWeight = B_2.b.d(),
        fontFamily = FontFamilies.congenial(),
    ),

    val sofiaSoftBoldBrownVeryLightShade1Normal24: P_2 = P_2(
        color = Defaults.Colors.brownVeryLightShade1(),
        fontSize = y_2.f(24),
        fontWeight = B_2.b.d(),
        fontFamily = FontFamilies.sofiaSoftBold(),
    ),

    val visualization1: P_2 = P_2(
        fontSize = y_2.f(56),
        fontWeight = B_2.b.d(),
        fontFamily = FontFamilies.visualization(),
        letterSpacing = y_2.f(-1),
        lineHeight = y_2.f(52),
    ),
    val visualization2: P_2 = P_2(
        fontSize = y_2.f(44),
        fontWeight = B_2.b.d(),
        fontFamily = FontFamilies.visualization(),
        letterSpacing = y_2.f(-1),
        lineHeight = y_2.f(44),
    ),
    val visualization3: P_2 = P_2(
        fontSize = y_2.f(44),
        fontWeight = B_2.b.a(),
        fontFamily = FontFamilies.congenial(),
        letterSpacing = y_2.f(-1),
        lineHeight = y_2.f(46),
    ),
    val visualization4: P_2 = P_2(
        fontSize = y_2.f(40),
        fontWeight = B_2.b.d(),
        fontFamily = FontFamilies.congenial(),
        letterSpacing = y_2.f(-1),
        lineHeight = y_2.f(46),
    ),
    val header1: P_2 = P_2(
        fontSize = y_2.f(36),
        fontWeight = B_2.b.a(),
        fontFamily = FontFamilies.congenial(),
        letterSpacing = y_2.f(-1),
        lineHeight = y_2.f(36),
    ),
    val header2: P_2 = P_2(
        fontSize = y_2.f(28),
        fontWeight = B_2.b.a(),
        fontFamily = FontFamilies.congenial(),
        letterSpacing = y_2.d(-0.2),
        lineHeight = y_2.f(28),
    ),
    val header3: P_2 = P_2(
        fontSize = y_2.f(24),
        fontWeight = B_2.b.b(),
        fontFamily = FontFamilies.body(),
        letterSpacing = y_2.d(-0.3),
        lineHeight = y_2.f(26),
    ),
    val header4: P_2 = P_2(
        fontSize = y_2.f(24),
        fontWeight = B_2(425),
        fontFamily = FontFamilies.body(),
        letterSpacing = y_2.d(-0.3),
        lineHeight = y_2.f(28),
    ),
    val header4Emphasis: P_2 = P_2(
        fontSize = y_2.f(20),
        fontWeight = B_2.b.b(),
        fontFamily = FontFamilies.body(),
        letterSpacing = y_2.d(-0.3),
        lineHeight = y_2.f(24),
    ),
    val extraLargeEmphasis: P_2 = P_2(
        fontSize = y_2.f(18),
        fontWeight = B_2.b.b(),
        fontFamily = FontFamilies.body(),
        letterSpacing = y_2.d(-0.1),
        lineHeight = y_2.f(22),
    ),
    val extraLarge: P_2 = P_2(
        fontSize = y_2.f(18),
        fontWeight = B_2(425),
        fontFamily = FontFamilies.body(),
        letterSpacing = y_2.d(-0.1),
        lineHeight = y_2.f(22),
    ),
    val largeEmphasis: P_2 = P_2(
        fontSize = y_2.f(16),
        fontWeight = B_2.b.b(),
        fontFamily = FontFamilies.body(),
        lineHeight = y_2.f(20),
    ),
    val large: P_2 = P_2(
        fontSize = y_2.f(16),
        fontWeight = B_2(425),
        fontFamily = FontFamilies.body(),
        lineHeight = y_2.f(20),
    ),
    val regularEmphasis: P_2 = P_2(
        fontSize = y_2.f(14),
        fontWeight = B_2.b.b(),
        fontFamily = FontFamilies.body(),
        lineHeight = y_2.f(16),
    ),
    val regular: P_2 = P_2(
        fontSize = y_2.f(14),
        fontWeight = B_2(425),
        fontFamily = FontFamilies.body(),
        lineHeight = y_2.f(16),
    ),
    val smallEmphasis: P_2 = P_2(
        fontSize = y_2.f(12),
        fontWeight = B_2.b.b(),
        fontFamily = FontFamilies.body(),
        lineHeight = y_2.f(14),
    ),
    val small: P_2 = P_2(
        fontSize = y_2.f(12),
        fontWeight = B_2(425),
        fontFamily = FontFamilies.body(),
        lineHeight = y_2.f(14),
    ),
    val tinyEmphasis: P_2 = P_2(
        fontSize = y_2.f(10),
        fontWeight = B_2.b.b(),
        fontFamily = FontFamilies.body(),
        letterSpacing = y_2.d(-0.2),
        lineHeight = y_2.f(10),
    ),
    val tiny: P_2 = P_2(
        fontSize = y_2.f(10),
        fontWeight = B_2(425),
        fontFamily = FontFamilies.body(),
        letterSpacing = y_2.d(-0.2),
        lineHeight = y_2.f(10),
    ),
)

/*
 * Wraps each bundled font resource in a FontFamily that holds a single font, so text styles can
 * refer to it by family.
 */
package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.syvanix.insomnia.R

object FontFamilies {
    /**
     * Each family holds one Font, so asking for bold on sofiaRegular is synthesized rather than
     * loaded from sofiaBold.
     */
    val sofiaRegular = FontFamily(Font(R.font.sofia_regular))
    val sofiaBold = FontFamily(Font(R.font.sofia_bold))
    val sofiaSoftBold = FontFamily(Font(R.font.sofia_soft_bold))
    val congenial = FontFamily(Font(R.font.congenial))
    val visualization = FontFamily(Font(R.font.visualization))
    val body = FontFamily(Font(R.font.body))
}

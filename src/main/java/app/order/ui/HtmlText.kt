/*
 * Shows an HTML string in a classic TextView hosted in Compose, so that its links can be tapped.
 * The factory runs once and sets the font, spacing, size, theme text color and link handling. The
 * update block parses the HTML again on each recomposition.
 */
package app.order.ui

import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.syvanix.insomnia.R
import app.theme.AppTheme
import android.text.method.LinkMovementMethod as ClickableLinkMovementMethod

@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier
) {
    val androidColors = AppTheme.colors
    val color = androidColors.text

    AndroidView(
        modifier = modifier,
        factory = { context ->
            TextView(context).apply {
                typeface = ResourcesCompat.getFont(context, R.font.sofia_regular)
                // Adds 14 pixels of extra space between lines, and a multiplier of 1 keeps the
                // font's own line height.
                setLineSpacing(
                    14f,
                    1f
                )
                textSize = 12f
                // The color is read only when the view is built, so the update block does not
                // apply it again.
                setTextColor(color.toArgb())
                setLinksClickable(true)
                // Without a movement method, the spans from HtmlCompat would be drawn as links but
                // taps on them would do nothing.
                movementMethod = ClickableLinkMovementMethod.getInstance()
            }
        },
        update = {
            it.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    )
}

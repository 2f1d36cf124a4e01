/*
 * Draws the promo ribbon row and keeps its countdown live. RibbonBanner ticks a clock state once a
 * second while hasTimer holds and the expiry is still ahead, and formatCountdown turns the
 * remaining milliseconds into text. toColor falls back to theme colours when a card colour does
 * not parse.
 */
package app.order.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.content.RibbonBanner
import app.theme.AppTheme
import design.components.Text
import kotlinx.coroutines.delay

/**
 * The promo ribbon above the top bar (Braze content card "ribbon"): its text and promo code in the
 * card's colours, and with hasTimer a countdown to expires (epoch milliseconds) that stops at zero.
 */
@Composable
fun RibbonBanner(
    banner: RibbonBanner,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Wall-clock time that drives the countdown; each write recomposes the timer text.
    var now by remember { mutableLongStateOf(System.currentTimeMillis()) }
    if (banner.hasTimer) {
        // Keyed on expires, so a new expiry restarts the ticking; the loop stops after the first
        // tick at or past expiry, which leaves the text at zero.
        LaunchedEffect(banner.expires) {
            while (now < banner.expires) {
                delay(1_000L)
                now = System.currentTimeMillis()
            }
        }
    }

    // Background comes before padding, so the colour and the click area cover the padded space.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(banner.mainBackgroundColor.toColor(AppTheme.colors.primary))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = banner.mainText,
            color = banner.mainTextColor.toColor(AppTheme.colors.onPrimary),
            textAlign = TextAlign.Center,
        )
        // An empty promo code shows no text at all.
        if (banner.promoCode.isNotEmpty()) {
            Text(
                text = banner.promoCode,
                color = banner.promoCodeTextColor.toColor(AppTheme.colors.onPrimary),
            )
        }
        if (banner.hasTimer) {
            Text(
                text = formatCountdown(banner.expires - now),
                color = banner.timerTextColor.toColor(AppTheme.colors.onPrimary),
            )
        }
    }
}

/** "hh:mm:ss" (with days first when there are any); zero once expired. */
internal fun formatCountdown(remainingMillis: Long): String {
    // Negative remainders clamp to zero and leftover milliseconds are dropped. Example: 90,061,000
    // ms is 90,061 s, which is 1 day, 1 hour, 1 minute and 1 second, so "1d 01:01:01".
    val total = (remainingMillis.coerceAtLeast(0L)) / 1_000L
    val days = total / 86_400L
    val hours = (total % 86_400L) / 3_600L
    val minutes = (total % 3_600L) / 60L
    val seconds = total % 60L
    val clock = "%02d:%02d:%02d".format(hours, minutes, seconds)
    // The days prefix appears only from 24 hours left; below that, hours run up to 23.
    return if (days > 0) "${days}d $clock" else clock
}

/** Parses "#RRGGBB" / "#AARRGGBB"; anything else gives the fallback. */
private fun String.toColor(fallback: Color): Color =
    runCatching { Color(android.graphics.Color.parseColor(trim())) }.getOrDefault(fallback)

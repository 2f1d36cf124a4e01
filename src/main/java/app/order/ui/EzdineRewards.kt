/*
 * Draws a loyalty rewards card from an optional Loyalty value: the current points, an optional
 * currency balance, a line saying how many points remain until the next reward, and a progress bar
 * with a marker and end labels. Every section reads the Int and String values derived once at the
 * top, so the text and the bar always agree. The marker's position depends on the bar's measured
 * width, which a layout callback writes into remembered state. The marker therefore lands in place
 * only on the recomposition after the first layout.
 */
package app.order.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.checkout2.Localizer
import app.theme.AppTheme
import app.theme.RewardsCard as ThemedContent
import design.components.Image as AppImage
import design.components.Text as AppText
import app.util2.toIntOrZero
import loyalty.Loyalty
import app.theme.PaymentColors

@Composable
fun EzdineRewards(loyalty: Loyalty?, modifier: Modifier = Modifier) {

    val ctx = LocalContext.current

    // All three counts pass through toIntOrZero even when loyalty is null, so the layout below
    // always has Int values to work with.
    val currentPoints: Int = loyalty?.points.toIntOrZero()
    val pointsToNextReward: Int = loyalty?.nextReward.toIntOrZero()
    val pointsRemaining: Int = loyalty?.pointsUntilNextReward.toIntOrZero()
    // The rewards string must parse as a Double greater than zero to produce a label. A blank,
    // non-numeric, zero or negative value gives null, which hides the balance text while keeping
    // the balance icon.
    val rewardBalance: String? = loyalty?.rewards?.toDoubleOrNull()
        ?.takeIf { it > 0 }
        ?.let { amt -> Localizer.formatCurrency(ctx, amt) }
    // The bar's full length is the points already held plus the points still needed. For example,
    // 150 points with 50 remaining gives 200.
    val totalNeeded: Int = loyalty?.let { currentPoints + pointsRemaining }.toIntOrZero()

    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
    ) {

        // Box layers the cropped background image under the content; matchParentSize makes the
        // image take the size the content sets rather than adding its own.
        Box {
            AppImage(
                painter = painterResource(PaymentColors.rewardsBackground),
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )

            ThemedContent {
                Column(
                    modifier = Modifier
                        .padding(vertical = 24.dp), verticalArrangement = Arrangement.spacedBy(20.dp)
                ) {

                    // This column has only start padding, so the balance pill in the right-hand
                    // slot of the row below runs to the card's right edge.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The number and the "pts" suffix share a text baseline despite their
                            // different styles, while the logo sits on the row's bottom edge.
                            Row(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                                AppText(
                                    text = "${currentPoints}",
                                    modifier = Modifier.alignByBaseline(),
                                    color = AppTheme.colors.textPrimary,
                                    style = AppTheme.typography.headline
                                )
                                AppText(
                                    "pts",
                                    modifier = Modifier.alignByBaseline(),
                                    color = AppTheme.colors.textPrimary,
                                    style = AppTheme.typography.caption
                                )
                                AppImage(
                                    painter = painterResource(PaymentColors.rewardsLogo),
                                    modifier = Modifier
                                        .size(32.dp)
                                        .align(Alignment.Bottom)
                                )
                            }

                            // Only the left corners are rounded, which fits the pill reaching the
                            // card's right edge with no end padding.
                            Row(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp))
                                    .background(AppTheme.colors.cardBackground)
                                    .padding(horizontal = 8.dp, vertical = 2.dp),
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                rewardBalance?.let { balance ->
                                    AppText(
                                        text = "Balance $balance",
                                        color = AppTheme.colors.textPrimary,
                                        style = AppTheme.typography.subtitle
                                    )
                                }

                                AppImage(
                                    painter = painterResource(PaymentColors.balanceIcon)
                                )
                            }
                        }

                        // The regex strips a trailing dot and any zeros after it. A result such as
                        // "$5.00" becomes "$5", while "$5.50" is left as it is.
                        val formattedAmt = Localizer
                            .formatCurrency(ctx, pointsToNextReward.toDouble())
                            .replace(Regex("\\.0*$"), "")
                        AppText(
                            text = "$pointsRemaining pts ‘til your $formattedAmt reward",
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.body
                        )
                    }

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {

                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // Guarding with totalNeeded > 0 avoids dividing by zero when there is
                            // no loyalty data. With 150 of 200 points the fraction is 0.75.
                            val fraction = if (totalNeeded > 0) currentPoints / totalNeeded.toFloat() else 0f
                            val density = LocalDensity.current.density
                            // This starts at 0 and gets its real value only after the progress bar
                            // below reports its width, so on the first frame the marker sits at
                            // -5.dp.
                            var trackWidthPx by remember { mutableStateOf(0) }
                            // Marker sits over the end of the filled part of the bar, pulled back by 5.dp
                            val targetFillDp = (trackWidthPx / density).dp * fraction - 10.dp / 2
                            // rememberUpdatedState hands back the latest targetFillDp on every
                            // recomposition, so the offset follows changes to the width or to the
                            // points.
                            val markerOffsetDp by rememberUpdatedState(targetFillDp)
                            // The marker is placed in the column above the bar and shifted along x
                            // only, so it tracks the fill's end horizontally without overlapping
                            // the bar.
                            AppImage(
                                painter = painterResource(PaymentColors.progressMarker),
                                modifier = Modifier.offset(x = markerOffsetDp)
                            )
                            // The progress lambda returns the same fraction used for the marker,
                            // which keeps the fill and the marker in step.
                            LinearProgressIndicator(
                                progress = { fraction },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .onGloballyPositioned { coordinates ->
                                        trackWidthPx = coordinates.size.width
                                    },
                                color = AppTheme.colors.progress,
                                trackColor = AppTheme.colors.background,
                                strokeCap = StrokeCap.Round
                            )
                        }

                        // The end labels frame the bar: the left one is fixed at zero, and the
                        // right one is the same totalNeeded the fraction is measured against.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            AppText(
                                "0 pts",
                                color = AppTheme.colors.textPrimary,
                                style = AppTheme.typography.body
                            )
                            AppText(
                                "$totalNeeded pts",
                                color = AppTheme.colors.textPrimary,
                                style = AppTheme.typography.body
                            )
                        }
                    }
                }
            }
        }
    }
}

/*
 * Draws one card for a loyalty deal at a given index, with a live countdown tag above the image
 * while the deal has not expired. A producer coroutine rewrites the countdown text once a second.
 * An empty string means no countdown, and that alone decides whether the tag is drawn and how the
 * card is padded. Every deal card shows a colour image, both text lines and an active "Get it!"
 * button that hands the deal to onRedeem.
 */
package insomnia.ui.rewards

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import coil.compose.SubcomposeAsyncImage
import design.components.PrimaryButton
import design.components.Text
import kotlinx.coroutines.delay
import loyalty.LoyaltyDeal
import util.toEpochSeconds

class RedeemItemContentLambda(
    private val items: List<LoyaltyDeal>,
    private val theme: AppTheme,
    private val onRedeem: (LoyaltyDeal) -> Unit,
) {
    @Composable
    fun renderRedeemItem(scope: LazyItemScope, index: Int) {
        val model = items[index]

        val expiredAt = model.expiredAt
        // Expiry is compared in whole epoch seconds against System.currentTimeMillis() / 1000, so
        // both sides use the same unit.
        val targetEpochSeconds = expiredAt.toEpochSeconds()

        // Ticks once a second until the deal expires, then clears the text
        val countdownText by produceState(initialValue = "") {
            // A deal that is already past expiry never enters the loop, so its card never shows a
            // countdown.
            val startSecs = System.currentTimeMillis() / 1000
            if (startSecs >= targetEpochSeconds) {
                value = ""
                return@produceState
            }
            while (true) {
                // The delay comes before the first update, so the tag appears only about one
                // second after the card enters composition; until then the text is empty.
                delay(1000)
                val nowSecs = System.currentTimeMillis() / 1000
                val remaining = targetEpochSeconds - nowSecs
                // Example: with the target 10 seconds away, the first tick gives a remaining value
                // of about 9. The last tick reaches 0 or below and is cleared straight after.
                value = "Ends in ${formatCountdown(remaining)}"
                if (System.currentTimeMillis() / 1000 >= targetEpochSeconds) {
                    // Clearing on expiry removes the tag, and breaking ends the coroutine, so no
                    // ticks run after the deal ends.
                    value = ""
                    break
                }
            }
        }

        val hasCountdown = countdownText.isNotEmpty()
        // With a tag, the top padding is 0 so the tag sits flush against the top border; without
        // one, all sides get 16dp.
        val contentPadding = if (hasCountdown) {
            PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
        } else {
            PaddingValues(16.dp)
        }

        Column(
            modifier = with(scope) {
                Modifier
                    .fillParentMaxWidth(0.70f)
                    .border(1.dp, theme.colors.border, RoundedCornerShape(20.dp))
                    .padding(contentPadding)
            },
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            if (hasCountdown) {
                // Only the bottom corners are rounded, so the tag hangs like a tab from the top
                // edge; clip and background come before padding, so the fill covers the padded
                // text.
                Text(
                    text = countdownText,
                    modifier = Modifier
                        .clip(
                            RoundedCornerShape(
                                bottomStart = 4.dp,
                                bottomEnd = 4.dp,
                                topStart = 0.dp,
                                topEnd = 0.dp
                            )
                        )
                        .background(theme.colors.border)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = theme.colors.onSurface,
                    style = theme.typography.title,
                )
            }

            SubcomposeAsyncImage(
                model = model.product.imageUrl,
                contentDescription = null,
                modifier = Modifier.size(144.dp),
                loading = {}
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = model.title,
                    color = theme.colors.secondary,
                    style = theme.typography.body,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )

                Text(
                    text = model.description,
                    color = theme.colors.secondary,
                    style = theme.typography.caption,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
            }

            PrimaryButton(
                text = "Get it!",
                onClick = { onRedeem(model) }
            )
        }
    }
}

/*
 * Renders a 200dp two-sided loyalty card from a LoyaltyProfile. The front shows the summed point
 * total and a progress bar with a dot and a label for every reward step. The back shows the
 * profile's QR code and its text. The point total, the maximum and the step list are derived on
 * each composition, then turned into dp offsets from the progress bar's pixel width. That width
 * arrives only after layout, through onGloballyPositioned, so the first pass places everything as
 * if the bar were zero wide and a later pass corrects it. One controller from
 * rememberScreenFlipper goes to Flippable, and its toggleBrightness is called from both faces.
 */
package app.order.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.qrcode.QrCodeGenerator
import com.syvanix.insomnia.R
import app.theme.AppTheme
import app.theme.RewardsCard as PromoCard
import app.theme.RewardsCard
import app.util2.QuantityUtils
import design.components.ButtonSize
import design.components.IconButton
import design.components.Image
import design.components.Text
import design.components.TextButton
import loyalty.LoyaltyProfile

/**
 * Punchh rewards display with flip animation.
 * Shows loyalty profile with QR code and points.
 */
@Composable
fun PunchhRewards(
    loyaltyProfile: LoyaltyProfile,
    modifier: Modifier = Modifier
) {
    // The same controller is passed to Flippable as flipped and used by the QR icon on the front
    // and the close button on the back, so both faces act on one shared state.
    val flipController = rememberScreenFlipper()
    val context = LocalContext.current
    // Density is needed to convert measured pixel widths into dp; density.density is pixels per
    // dp.
    val density = LocalDensity.current

    // Calculate progress
    val points = QuantityUtils.sumPoints(loyaltyProfile.points)
    // ifEmpty { null } turns an empty step list into null, so the next line can pick the 2000
    // default with a single null check.
    val rewards = loyaltyProfile.steps.ifEmpty { null }
    // The maximum is the first step plus the last step. For example, steps [500, 1000, 1500] give
    // 2000. A single step [1000] also gives 2000, because first and last are the same element.
    val maxPoint by rememberUpdatedState(if (rewards != null) rewards.first() + rewards.last() else 2000)

    // Without configured steps, place a mark every 500 points below the maximum
    val rewardsList by rememberUpdatedState(
        loyaltyProfile.steps.ifEmpty { (500 until maxPoint step 500).toList() }
    )

    // Any total above maxPoint is clamped so the bar is simply full. Otherwise the fraction is
    // used as is; 750 of 2000 gives 0.375, and exactly 2000 gives 1 from the division.
    val pointsProgress by rememberUpdatedState(
        if (points > maxPoint) 1f else points.toFloat() / maxPoint
    )

    // Measured width of the progress bar in pixels
    var scrollValue by remember { mutableIntStateOf(0) }
    // The pixel width divided by density gives dp. For example, 840px at density 2.625 is 320dp,
    // times 0.375 is 120, minus 5 gives 115dp from the bar's left edge. Before the bar is measured
    // the width is 0, so the marker sits at -5dp.
    val progressStart by rememberUpdatedState(
        ((scrollValue.div(density.density)) * pointsProgress - 5).dp
    )

    // Each step's dot offset scales the same dp width by step/maxPoint, then subtracts 7, half of
    // the 14dp dot, so the dot's centre lands on the step's fraction. For example, 500 of 2000 on
    // a 320dp bar gives 80 - 7 = 73dp.
    val startMargin by rememberUpdatedState(
        rewardsList.map { reward ->
            ((scrollValue.div(density.density)) * (reward.toFloat() / maxPoint.toFloat()) - 7).dp
        }
    )

    val qrCode = loyaltyProfile.qrCode

    // The card fills the available width at a fixed 200dp height. The front and back content are
    // handed to Flippable as separate lambdas.
    Flippable(
        flipped = flipController,
        modifier = modifier
            .fillMaxWidth()
            .height(200.dp),
        frontCard = {
            RewardsCard {
                // matchParentSize is a BoxScope modifier, so the Card takes exactly the size of
                // the RewardsCard wrapper rather than sizing itself from its content.
                Card(
                    modifier = Modifier.matchParentSize(),
                    shape = RoundedCornerShape(20.dp),
                    colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground),
                    elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
                ) {
                    // The Box stacks its children in order: the cropped background image is drawn
                    // first, filling the card, and the content column is drawn over it.
                    Box(modifier = Modifier.fillMaxSize()) {
                        Image(
                            painter = painterResource(R.drawable.rewards_card_background),
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                        // SpaceEvenly splits the free height between the header row and the
                        // progress section.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(20.dp),
                            verticalArrangement = Arrangement.SpaceEvenly
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceEvenly,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Column {
                                    Row(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                                        // alignByBaseline on both texts lines up the large number
                                        // and the small "pts" on a shared text baseline despite
                                        // their different styles. The icon is centred vertically
                                        // instead.
                                        Text(
                                            text = points.toString(),
                                            modifier = Modifier.alignByBaseline(),
                                            style = AppTheme.typography.titleLarge,
                                            color = AppTheme.colors.textPrimary
                                        )
                                        Text(
                                            text = "pts",
                                            modifier = Modifier.alignByBaseline(),
                                            style = AppTheme.typography.labelLarge,
                                            color = AppTheme.colors.textPrimary
                                        )
                                        Image(
                                            painter = painterResource(R.drawable.ic_rewards),
                                            modifier = Modifier
                                                .size(48.dp)
                                                .align(Alignment.CenterVertically)
                                        )
                                    }
                                    Text(
                                        text = "Reward points",
                                        style = AppTheme.typography.labelSmall,
                                        color = AppTheme.colors.textSecondary
                                    )
                                }
                                // The "Barcode" label is nudged 3dp right and rounded only on its
                                // left corners, so it butts against the icon button beside it.
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Text(
                                        text = "Barcode",
                                        modifier = Modifier
                                            .offset(x = 3.dp)
                                            .clip(RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp))
                                            .background(AppTheme.colors.barcodeBackground)
                                            .padding(horizontal = 8.dp, vertical = 4.dp),
                                        style = AppTheme.typography.bodyLarge,
                                        color = AppTheme.colors.textPrimary
                                    )
                                    // The tap passes the current context to toggleBrightness, the
                                    // same call the back face's close button makes.
                                    IconButton(
                                        icon = ImageVector.vectorResource(R.drawable.ic_qr_code),
                                        onClick = { flipController.toggleBrightness(context) }
                                    )
                                }
                            }
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(5.dp)
                            ) {
                                // Marker above the current position on the progress bar
                                Image(
                                    painter = painterResource(R.drawable.ic_progress_marker),
                                    modifier = Modifier.offset(x = progressStart)
                                )
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalArrangement = Arrangement.spacedBy(12.dp)
                                ) {
                                    // Both the bar and the dot overlay are aligned to the start,
                                    // so every offset is measured from the bar's left edge.
                                    Box(
                                        modifier = Modifier.fillMaxWidth(),
                                        contentAlignment = Alignment.CenterStart
                                    ) {
                                        // After each layout, onGloballyPositioned writes the bar's
                                        // pixel width into scrollValue. That state change
                                        // recomposes progressStart and startMargin with real
                                        // positions. Writing the same width again is not a change,
                                        // so the loop settles.
                                        LinearProgressIndicator(
                                            progress = { pointsProgress },
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .onGloballyPositioned { scrollValue = it.size.width },
                                            color = AppTheme.colors.progressColor,
                                            trackColor = AppTheme.colors.progressTrackColor,
                                            strokeCap = StrokeCap.Round
                                        )
                                        // One dot per reward step, filled once the points reach it
                                        Box {
                                            // All dots share the inner Box's origin, so only their
                                            // offsets spread them out. indexOf looks the offset up
                                            // by value, so a repeated step value takes the offset
                                            // of its first occurrence.
                                            rewardsList.forEach { reward ->
                                                val reached by rememberUpdatedState(points >= reward)
                                                // The reached flag drives both colours. An unreached
                                                // dot is filled with the card background inside a
                                                // track-coloured border, so it reads as hollow
                                                // against the bar.
                                                val dotColor by rememberUpdatedState(
                                                    if (reached) AppTheme.colors.progressColor
                                                    else AppTheme.colors.cardBackground
                                                )
                                                val dotBorderColor by rememberUpdatedState(
                                                    if (reached) AppTheme.colors.progressBorderColor
                                                    else AppTheme.colors.progressTrackColor
                                                )
                                                Box(
                                                    modifier = Modifier
                                                        .offset(x = startMargin[rewardsList.indexOf(reward)])
                                                        .size(14.dp)
                                                        .clip(CircleShape)
                                                        .border(2.dp, dotBorderColor, CircleShape)
                                                        .background(dotColor)
                                                )
                                            }
                                        }
                                    }
                                    // Step labels below the dots
                                    Box {
                                        rewardsList.forEach { reward ->
                                            var labelWidth by remember { mutableIntStateOf(0) }
                                            // Each label starts at its dot's offset, minus a
                                            // quarter of the label's own measured width in dp. For
                                            // example, a 40px label at density 2 is 20dp wide and
                                            // shifts 5dp left. labelWidth starts at 0, so a
                                            // label's first pass is unshifted until it is
                                            // measured.
                                            Text(
                                                text = reward.toString(),
                                                modifier = Modifier
                                                    .onGloballyPositioned { labelWidth = it.size.width }
                                                    .offset(
                                                        x = startMargin[rewardsList.indexOf(reward)] -
                                                            (labelWidth / density.density / 4).dp
                                                    ),
                                                style = AppTheme.typography.bodySmall,
                                                color = AppTheme.colors.textPrimary,
                                                textAlign = TextAlign.Center
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        },
        backCard = {
            PromoCard {
                // The back uses the same wrapper and Card styling as the front. Its column aligns
                // children to the end, so the close button sits at the right, while the QR column
                // fills the width and centres its own content.
                Card(
                    modifier = Modifier.matchParentSize(),
                    shape = RoundedCornerShape(20.dp),
                    colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground),
                    elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(20.dp),
                        verticalArrangement = Arrangement.SpaceEvenly,
                        horizontalAlignment = Alignment.End
                    ) {
                        TextButton(
                            text = AppTheme.strings.close,
                            onClick = { flipController.toggleBrightness(context) },
                            size = ButtonSize.Medium
                        )
                        // With an empty code the back shows only the close button.
                        if (qrCode.isNotEmpty()) {
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(4.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The bitmap is generated during composition without remember, so
                                // generate runs again each time this face recomposes.
                                Image(
                                    bitmap = QrCodeGenerator.generate(context, qrCode).asImageBitmap()
                                )
                                // The code's raw text is shown under the image.
                                Text(
                                    text = qrCode,
                                    style = AppTheme.typography.labelSmall,
                                    color = AppTheme.colors.textBody
                                )
                            }
                        }
                    }
                }
            }
        }
    )
}

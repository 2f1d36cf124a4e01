/*
 * Renders the rewards tab from a LoyaltyState. RewardsRoute collects the view model's uiState and
 * passes each value to RewardsScreen, which picks a layout by the state's subtype. Loading shows a
 * spinner. Guest shows a sign-up pitch. PunchhProfile shows a profile card with metrics, an offers
 * carousel and one carousel per loyalty level. LoyaltyMember shows a rewards summary and the
 * latest order. Every user action leaves through a callback parameter, and the only state held
 * here is scroll and list position. formatCountdown turns a second count into a
 * day/hour/minute/second label.
 */
package insomnia.ui.rewards

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import app.order.ui.EzdineRewards
import app.order.ui.Order as OrderCard
import app.order.ui.PunchhRewards
import app.order2.Order
import app.theme.AppTheme
import app.theme.RewardsCard
import coil.compose.AsyncImage
import design.components.ButtonSize
import design.components.Image
import design.components.OutlineButton
import design.components.PrimaryButton
import design.components.SecondaryButton
import design.components.SpinningCookie
import design.components.Text
import design.components.TextButton
import com.syvanix.insomnia.R
import loyalty.LoyaltyLevel
import loyalty.LoyaltyRedeemable
import loyalty.LoyaltyDeal
import java.util.Locale

/**
 * A fixed sign-up layout inside RewardsCard: a header band on the background color and a pitch
 * band on the surface color, stacked in one vertically scrolling column so short screens can still
 * reach the buttons. The two lambdas are handed unchanged to the Join Now and Login buttons.
 */
@Composable
private fun Guest(onJoinNowClick: () -> Unit, onLoginClick: () -> Unit) {
    RewardsCard {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // First band: background color with 16dp padding, its children centred and 16dp apart.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.background)
                    .padding(16.dp),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(
                    verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Only the height is fixed at 100dp, so the width follows from whatever the
                    // image component does with that height.
                    Image(
                        painter = painterResource(R.drawable.rewards_guest_header),
                        modifier = Modifier
                            .height(100.dp),
                    )

                    // headlineLarge with only the size raised to 56sp, so the theme's font and
                    // weight carry over.
                    Text(
                        text = "nightowl",
                        color = AppTheme.colors.onSurface,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.headlineLarge.copy(fontSize = 56.sp)
                    )

                    Text(
                        text = "rewards",
                        color = AppTheme.colors.onSurface,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.headlineSmall
                    )
                }

                Text(
                    text = "Earn points.\nGet FREE treats!",
                    color = AppTheme.colors.onSurface,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.bodyLarge.copy(fontSize = 24.sp)
                )


                Text(
                    text = "Order online and in-store and earn rewards faster than ever.",
                    color = AppTheme.colors.secondary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.bodyLarge.copy(fontSize = 20.sp)
                )
            }
            // Second band on the surface color, so the two bands read as separate blocks; its
            // children sit 24dp apart, wider than the 16dp in the first band.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.surface)
                    .padding(16.dp),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Text(
                    text = "But wait, there's MORE!",
                    color = AppTheme.colors.onSurface,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.bodyLarge.copy(fontSize = 24.sp)
                )

                Text(
                    text = "Nightowl Rewards Members will be treated to exclusive perks and offers throughout the year - only available for our most loyal customers.",
                    color = AppTheme.colors.onSurface,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.headlineSmall.copy(
                        fontSize = 18.sp,
                        letterSpacing = 0.sp,
                        lineHeight = 20.sp
                    )
                )

                // The two buttons sit side by side, 16dp apart, centred as a group by the
                // enclosing column.
                Row(
                    horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    PrimaryButton(
                        text = "Join Now",
                        onClick = onJoinNowClick
                    )

                    OutlineButton(
                        text = "Login",
                        onClick = onLoginClick
                    )
                }
            }
        }

    }
}

/**
 * Renders one loyalty level: a title and subtitle, then a snapping horizontal carousel of the
 * level's redeemable items, each card with an image, a title and a Get it button. Whether the
 * level is unlocked decides the header text color, the card fill and the item title color.
 * Clicking Get it hands that item to onItemClick.
 */
@Composable
private fun LoyaltyLevel(
    level: LoyaltyLevel,
    modifier: Modifier = Modifier,
    onItemClick: (LoyaltyRedeemable) -> Unit
) {
    // The same list state goes to both the LazyRow and its snap fling behavior, so snapping
    // measures positions against the list that is actually scrolling.
    val listState = rememberLazyListState()

    // When the level is unlocked this color is onSurface and serves both as the header text color
    // and as the card fill; when the level is locked both get Color.Unspecified instead of a
    // concrete color.
    val containerColor by rememberUpdatedState(
        if (level.unlocked) {
            AppTheme.colors.onSurface
        } else {
            Color.Unspecified
        }
    )
    // Used only for item titles inside the cards. On an unlocked level the text is accent on an
    // onSurface fill; on a locked level it is Color.Unspecified, like the fill.
    val textColor by rememberUpdatedState(
        if (level.unlocked) {
            AppTheme.colors.accent
        } else {
            Color.Unspecified
        }
    )

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = level.title,
                color = containerColor,
                style = AppTheme.typography.titleLarge
            )
            Text(
                text = level.subTitle,
                color = containerColor,
                style = AppTheme.typography.bodyMedium
            )
        }


        // The 16dp horizontal content padding matches the header's padding, so the first card
        // lines up with the level title while later cards can still scroll out to the screen edge.
        LazyRow(
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp),
            flingBehavior = rememberSnapFlingBehavior(listState),
        ) {
            // fillParentMaxWidth sizes each card to the carousel's available width, so one card
            // fills the view at a time and a snap fling moves one card per step.
            items(level.items) { item ->
                Row(
                    modifier = Modifier
                        .fillParentMaxWidth()
                        .fillMaxHeight()
                        .background(
                            containerColor,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp)
                ) {

                    // Size is applied before padding, so the image gets 90dp minus 2 × 16dp, which
                    // is 58dp square, inside a 90dp slot. Until the image loads, a solid color
                    // painter built from contentColorFor(primary) fills that space.
                    AsyncImage(
                        model = item.product.productImageSmall,
                        contentDescription = item.title,
                        contentScale = ContentScale.Fit,
                        modifier = Modifier
                            .size(90.dp)
                            .padding(16.dp),
                        placeholder = ColorPainter(contentColorFor(AppTheme.colors.primary)),
                    )

                    Column(
                        modifier = Modifier.weight(1f),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = item.title,
                            color = textColor,
                            style = AppTheme.typography.bodyLarge
                        )
                        // The lambda captures this card's item, so each button reports its own
                        // redeemable and not the last one composed.
                        SecondaryButton(
                            text = "Get it",
                            onClick = { onItemClick(item) },
                            size = ButtonSize.Small
                        )
                    }
                }
            }
        }
    }

}


/**
 * Renders a header row ("Most recent order" with a See all link) above a card for the given order.
 * All three actions are forwarded unchanged to the header link and the card.
 */
@Composable
private fun MostRecentOrder(
    order: Order,
    modifier: Modifier = Modifier,
    onOrderAgainClick: (Order) -> Unit,
    onOrderDetailsClick: (Order) -> Unit,
    onSeeAllOrdersClick: () -> Unit
){
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ){

        // SpaceBetween pushes the title to the start and the See all link to the end of the
        // full-width row.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Most recent order",
                color = AppTheme.colors.onSurface,
                style = AppTheme.typography.titleMedium
            )
            TextButton(
                text = "See all",
                onClick = onSeeAllOrdersClick
            )
        }

        // OrderCard is the import alias for the app.order.ui.Order composable. The order value is
        // the app.order2.Order data type, a different type with the same simple name.
        OrderCard(
            order = order,
            onOrderAgainClick = onOrderAgainClick,
            onOrderDetailsClick = onOrderDetailsClick
        )
    }
}

/**
 * Public entry point. It gets RewardsViewModel from Hilt by default (hiltViewModel is imported
 * under the name viewModel) and passes the collected state and all callbacks to the private
 * RewardsScreen. Because state collection is kept here, RewardsScreen depends only on the
 * LoyaltyState it is given.
 */
@Composable
fun RewardsRoute(
    modifier: Modifier = Modifier,
    viewModel: RewardsViewModel = viewModel(),
    onJoinNowClick: () -> Unit,
    onLoginClick: () -> Unit,
    onLoyaltyRedeemableGetItClick: (LoyaltyRedeemable) -> Unit,
    onLoyaltyDealGetItClick: (LoyaltyDeal) -> Unit,
    onOrderAgainClick: (Order) -> Unit,
    onOrderDetailsClick: (Order) -> Unit,
    onSeeAllOrdersClick: () -> Unit
){

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. The by
    // delegate reads the value during composition, so each new emission recomposes RewardsScreen.
    val loyaltyState by viewModel.uiState.collectAsStateWithLifecycle()

    RewardsScreen(
        loyaltyState = loyaltyState,
        modifier = modifier,
        onJoinNowClick = onJoinNowClick,
        onLoginClick = onLoginClick,
        onLoyaltyRedeemableGetItClick = onLoyaltyRedeemableGetItClick,
        onLoyaltyDealGetItClick = onLoyaltyDealGetItClick,
        onOrderAgainClick = onOrderAgainClick,
        onOrderDetailsClick = onOrderDetailsClick,
        onSeeAllOrdersClick = onSeeAllOrdersClick
    )
}

/**
 * Stateless screen chosen by LoyaltyState subtype. The modifier parameter is used only in the
 * PunchhProfile and LoyaltyMember branches; Loading and Guest ignore it. Any other subtype falls
 * to the empty else branch and renders nothing.
 */
@Composable
private fun RewardsScreen(
    loyaltyState: LoyaltyState,
    modifier: Modifier = Modifier,
    onJoinNowClick: () -> Unit,
    onLoginClick: () -> Unit,
    onLoyaltyRedeemableGetItClick: (LoyaltyRedeemable) -> Unit,
    onLoyaltyDealGetItClick: (LoyaltyDeal) -> Unit,
    onOrderAgainClick: (Order) -> Unit,
    onOrderDetailsClick: (Order) -> Unit,
    onSeeAllOrdersClick: () -> Unit
){

    // Binding the subject to state lets each branch smart-cast it, so fields such as
    // loyaltyProfile and mostRecentOrder can be read without casts.
    when(val state = loyaltyState) {

        is LoyaltyState.Loading -> {
            SpinningCookie()
        }

        is LoyaltyState.Guest -> {
            Guest(
                onJoinNowClick = onJoinNowClick,
                onLoginClick = onLoginClick
            )
        }

        is LoyaltyState.PunchhProfile -> {
            // One scrolling column holds the profile, the offers and the levels, 32dp apart. Only
            // bottom padding is applied here, so the carousels below can reach the screen edges
            // and handle their own 16dp horizontal padding.
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 16.dp),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(32.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The whole profile block, metrics included, is skipped when loyaltyProfile is
                // null. Offers and levels still render either way.
                state.loyaltyProfile?.let {

                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // matchParentSize gives the image the Box's size, as set by the sibling
                        // column, without affecting that size itself; Crop fills the area without
                        // stretching, trimming whatever overflows.
                        Image(
                            painter = painterResource(R.drawable.rewards_profile_background),
                            modifier = Modifier.matchParentSize(),
                            contentScale = ContentScale.Crop
                        )

                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(16.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            PunchhRewards(
                                loyaltyProfile = it
                            )

                            // The metrics card appears only when the list has entries. Because it
                            // sits inside the profile block, metrics never show without a profile.
                            if(state.loyaltyMetrics.isNotEmpty()) {
                                RewardsCard {
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp),
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        // Each tile takes weight 1f, so the tiles share the row
                                        // width equally after the 8dp gaps. With aspectRatio 1.23
                                        // the height is width / 1.23; for example, a 123dp tile is
                                        // 100dp tall. Adding metrics makes every tile narrower and
                                        // shorter.
                                        state.loyaltyMetrics.forEach { metric ->
                                            Column(
                                                modifier = Modifier
                                                    .weight(1f)
                                                    .aspectRatio(1.23f)
                                                    .clip(RoundedCornerShape(20.dp))
                                                    .background(
                                                        AppTheme.colors.background
                                                    )
                                                    .padding(horizontal = 12.dp, vertical = 4.dp),
                                                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
                                                horizontalAlignment = Alignment.CenterHorizontally
                                            ) {
                                                Text(
                                                    text = metric.title,
                                                    color = AppTheme.colors.onSurface,
                                                    textAlign = TextAlign.Center,
                                                    style = AppTheme.typography.titleSmall
                                                )
                                                Text(
                                                    text = metric.value,
                                                    color = AppTheme.colors.secondary,
                                                    textAlign = TextAlign.Center,
                                                    style = AppTheme.typography.bodyMedium
                                                )

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The offers section, and the list state remembered inside it, exist only while
                // loyaltyDeals is non-empty. If the list empties and refills, the state is created
                // again and the carousel starts at the first deal.
                if(state.loyaltyDeals.isNotEmpty()) {
                    val listState = rememberLazyListState()
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(2.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = "Offers",
                                color = AppTheme.colors.onSurface,
                                style = AppTheme.typography.titleLarge
                            )
                            Text(
                                text = "Delicious deals just for you",
                                color = AppTheme.colors.onSurface,
                                style = AppTheme.typography.bodyMedium
                            )
                        }
                        // The same snapping carousel pattern as LoyaltyLevel, but cards have a
                        // fixed 120dp height and the surface color fill. Deals have no locked
                        // styling.
                        LazyRow(
                            state = listState,
                            contentPadding = PaddingValues(horizontal = 16.dp),
                            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp),
                            flingBehavior = rememberSnapFlingBehavior(listState),
                        ){
                            items(state.loyaltyDeals) { item ->
                                Row(
                                    modifier = Modifier
                                        .fillParentMaxWidth()
                                        .height(120.dp)
                                        .background(
                                            AppTheme.colors.surface,
                                            shape = RoundedCornerShape(8.dp)
                                        )
                                        .padding(16.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp)
                                ){

                                    // The same image sizing as the level cards: a 90dp slot with
                                    // 16dp padding leaves a 58dp image.
                                    AsyncImage(
                                        model = item.product.productImageSmall,
                                        contentDescription = item.title,
                                        contentScale = ContentScale.Fit,
                                        modifier = Modifier
                                            .size(90.dp)
                                            .padding(16.dp),
                                        placeholder = ColorPainter(contentColorFor(AppTheme.colors.primary)),
                                    )

                                    Column(
                                        modifier = Modifier.weight(1f),
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        Text(
                                            text = item.title,
                                            color = AppTheme.colors.onSurface,
                                            style = AppTheme.typography.bodyLarge
                                        )
                                        // Each button captures its own deal and passes it to
                                        // onLoyaltyDealGetItClick.
                                        SecondaryButton(
                                            text = "Get it",
                                            size = ButtonSize.Small,
                                            onClick = { onLoyaltyDealGetItClick(item) }
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                // Levels render in list order. Each LoyaltyLevel call remembers its own list state
                // by position in this loop, so each carousel scrolls on its own.
                state.loyaltyLevels.forEach {
                    LoyaltyLevel(
                        level = it,
                        onItemClick = onLoyaltyRedeemableGetItClick
                    )
                }

            }
        }

        is LoyaltyState.LoyaltyMember -> {

            // Unlike the profile branch, this column pads all four sides by 16dp, since it has no
            // edge-to-edge carousels.
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(32.dp),
                horizontalAlignment = Alignment.Start
            ) {
                EzdineRewards(
                    loyalty = state.loyalty
                )

                // The recent-order section is left out when mostRecentOrder is null, leaving only
                // the rewards summary.
                state.mostRecentOrder?.let {
                    MostRecentOrder(
                        order = it,
                        onOrderAgainClick = onOrderAgainClick,
                        onOrderDetailsClick = onOrderDetailsClick,
                        onSeeAllOrdersClick = onSeeAllOrdersClick
                    )
                }

            }
        }

        else -> {

        }

    }
}


/**
 * Splits a second count into whole days, hours, minutes and seconds using integer division and
 * remainders. The days field is shown only when it is above zero. For example, 90061 gives 1 day,
 * 1 hour, 1 minute and 1 second, formatted as "1d : 1h : 1m : 1s". 3725 gives "1h : 2m : 5s".
 * Kotlin's % keeps the sign of the dividend, so -5 gives "0h : 0m : -5s". Locale.getDefault()
 * controls how the digits are rendered.
 */
private fun formatCountdown(seconds: Long): String {
    // 24 * 3600 is 86400 seconds per day. The product is computed as Int and widened to Long when
    // divided into seconds.
    val days = seconds / (24 * 3600)
    // Taking the remainder after whole days first keeps hours below 24. For 90061, the remainder
    // is 3661, which gives 1 hour.
    val hours = (seconds % (24 * 3600)) / 3600
    // seconds % 3600 removes whole hours directly. This matches working from the day remainder
    // because 3600 divides 86400 evenly, so minutes always fall between 0 and 59 for non-negative
    // input.
    val minutes = (seconds % 3600) / 60
    val secs = seconds % 60

    // Only the days check picks the format. Hours, minutes and seconds always print, even when
    // zero; for example, 59 gives "0h : 0m : 59s".
    return when {
        days > 0 -> String.format(Locale.getDefault(),
            "%dd : %dh : %dm : %ds",
            days, hours, minutes, secs)
        else -> String.format(Locale.getDefault(),
            "%dh : %dm : %ds",
            hours, minutes, secs)
    }
}

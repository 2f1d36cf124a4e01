/*
 * Builds the app's home screen and feeds it state. HomeRoute collects flows from three view models
 * into Compose state and passes plain values to the stateless HomeScreen. The home view model uses
 * the default owner, while the account and order-history view models are scoped to the activity
 * found from the current context, so any caller using that owner gets the same instances.
 * HomeScreen picks a layout from UserState: a scrolling invite page for guests, a lazy list of
 * optional sections for signed-in users, or a loading indicator. Clicks go back out through caller
 * lambdas, except adding a product, which goes straight to HomeViewModel.addProduct. ContentCards
 * shows a carousel that advances itself every five seconds and wraps around at the end.
 */
package app.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.syvanix.insomnia.ui.AccountViewModel
import design.components.PrimaryButton as AppButton
import design.components.Text as AppText
import design.components.TextButton as AppTextButton
import design.components.AsyncImage
import design.components.ButtonSize
import design.components.Image
import design.components.LoadingIndicator
import app.content.ContentCard
import app.util2.CartUtils
import app.order.ui.ActiveOrderState
import app.order.ui.EzdineRewards as LoginPrompt
import app.order.ui.PunchhRewards as LoyaltyPointsCard
import app.order.ui.ProductsSectionView as OrderAgainItem
import app.order.ui.ActiveOrder as ProductsItem
import app.orderhistory.OrdersViewModel as OrderHistoryViewModel
import app.product.Product
import app.di.DrawableKeys
import app.theme.AppTheme
import app.theme.RewardsCard as CardTheme
import app.util2.findFragmentActivity as findActivity
import app.checkout.GeoPoint
import app.order2.Order
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map

/**
 * The view model defaults are evaluated at composition, so tests or previews can pass their own
 * instances. The activity lookup and cast to ViewModelStoreOwner only run when a default is used.
 */
@Composable
fun HomeRoute(
    modifier: Modifier = Modifier,
    homeViewModel: HomeViewModel = hiltViewModel(),
    accountViewModel: AccountViewModel = hiltViewModel(
        viewModelStoreOwner = LocalContext.current.findActivity() as ViewModelStoreOwner
    ),
    orderHistoryViewModel: OrderHistoryViewModel = hiltViewModel(
        viewModelStoreOwner = LocalContext.current.findActivity() as ViewModelStoreOwner
    ),
    onJoinNowClick: () -> Unit,
    onHowRewardsWorksClick: () -> Unit,
    onSeePastOrdersClick: () -> Unit,
    onOrderAgainProductClick: (Product) -> Unit,
    onContentCardActionClick: (String) -> Unit,
    goToLocationPicker: () -> Unit,
    onRedeemPointsClick: () -> Unit,
    onOrderDetailsClick: (Order) -> Unit,
    onContactStoreClick: (String) -> Unit,
    onGetDirectionsClick: (String, GeoPoint) -> Unit
) {
    // Each flow is collected only while the lifecycle is at least STARTED. Any change re-reads the
    // delegated value and recomposes the screen below.
    val uiState by homeViewModel.uiState.collectAsStateWithLifecycle()
    val isDarkMode by homeViewModel.booleanState.collectAsStateWithLifecycle()

    // The order-again products and the loyalty state are both nullable, and HomeScreen drops their
    // sections while they are null.
    val orderAgain by homeViewModel.rewardsState.collectAsStateWithLifecycle()
    val loginState by homeViewModel.statusState.collectAsStateWithLifecycle()
    val isLoading by homeViewModel.isLoadingState.collectAsStateWithLifecycle()

    // Only contentCards is read from this account state; the rest is unused here.
    val orderHistory by accountViewModel.uiState.collectAsStateWithLifecycle()
    // Shows the order stored under the first key, if any
    val activeOrder by orderHistoryViewModel.uiState
        .map { it.activeOrders.getOrDefault(it.activeOrders.keys.firstOrNull(), null) }
        .collectAsStateWithLifecycle(initialValue = null)

    // All state is passed down as plain values. onAddProduct is the only callback bound to a view
    // model, through a reference to homeViewModel.addProduct.
    HomeScreen(
        state = uiState,
        darkTheme = isDarkMode,
        orderAgain = orderAgain,
        loginState = loginState,
        contentCards = orderHistory.contentCards,
        activeOrder = activeOrder,
        modifier = modifier,
        onJoinNowClick = onJoinNowClick,
        onHowRewardsWorksClick = onHowRewardsWorksClick,
        onSeePastOrdersClick = onSeePastOrdersClick,
        onOrderAgainProductClick = onOrderAgainProductClick,
        onContentCardActionClick = onContentCardActionClick,
        onAddProduct = homeViewModel::addProduct,
        goToLocationPicker = goToLocationPicker,
        onRedeemPointsClick = onRedeemPointsClick,
        onOrderDetailsClick = onOrderDetailsClick,
        onContactStoreClick = onContactStoreClick,
        onGetDirectionsClick = onGetDirectionsClick
    )

    // This indicator is emitted after HomeScreen and driven by a separate flag. It can appear on
    // top of Guest or LoggedIn content, unlike UserState.Loading, which replaces the content.
    if (isLoading) {
        LoadingIndicator()
    }
}

/**
 * Stateless body of the home screen. Guest shows the rewards invite and any content cards;
 * LoggedIn builds the list from whichever optional sections are non-null; Loading shows only the
 * loading indicator.
 */
@Composable
private fun HomeScreen(
    state: UserState,
    darkTheme: Boolean,
    orderAgain: HomeOrderAgainProductsUiState?,
    loginState: LoyaltyState?,
    contentCards: List<ContentCard>,
    activeOrder: ActiveOrderState?,
    modifier: Modifier = Modifier,
    onJoinNowClick: () -> Unit,
    onHowRewardsWorksClick: () -> Unit,
    onSeePastOrdersClick: () -> Unit,
    onOrderAgainProductClick: (Product) -> Unit,
    onContentCardActionClick: (String) -> Unit,
    onAddProduct: (Product) -> Unit,
    goToLocationPicker: () -> Unit,
    onRedeemPointsClick: () -> Unit,
    onOrderDetailsClick: (Order) -> Unit,
    onContactStoreClick: (String) -> Unit,
    onGetDirectionsClick: (String, GeoPoint) -> Unit,
) {
    // A signed-out user gets a full scrollable layout with the rewards invite.
    when (state) {
        is UserState.Guest -> {
            // The modifier argument is applied to the inner Column here but to the outer Box in
            // the LoggedIn branch.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // Box stacks its children at the same origin, so this 130 dp logo sits behind the
                // top of the Column rather than above it.
                Image(
                    painter = painterResource(DrawableKeys.Logo),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(130.dp),
                    contentScale = ContentScale.Crop
                )

                // The 20 dp spacing separates the invite from the carousel; the 16 dp vertical
                // padding insets both from the scroll edges.
                Column(
                    modifier = modifier
                        .fillMaxSize()
                        .padding(vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp)
                ) {
                    // The invite gets its 16 dp side inset from padding. The carousel gets the
                    // same inset from the pager's contentPadding instead.
                    RewardsInvite(
                        onJoinNowClick = onJoinNowClick,
                        onHowRewardsWorksClick = onHowRewardsWorksClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                    )

                    // With no cards, no pager state or auto-scroll coroutine is created at all.
                    if (contentCards.isNotEmpty()) {
                        ContentCards(
                            cards = contentCards,
                            onActionClick = onContentCardActionClick
                        )
                    }
                }
            }
        }

        is UserState.LoggedIn -> {
            // The header logo and the LazyColumn share this Box, so list items scroll over the
            // logo rather than pushing it.
            Box(
                modifier = modifier.fillMaxSize()
            ) {
                // The 90 dp logo is shown only once the loyalty state is known; while it is null
                // the list starts without the header image.
                if (loginState != null) {
                    Image(
                        painter = painterResource(DrawableKeys.Logo),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(90.dp),
                        contentScale = ContentScale.Crop
                    )
                }

                // Sections are added in a fixed order: active order, loyalty, order again, content
                // cards. Any section whose data is missing is skipped without leaving a gap,
                // because spacing only applies between emitted items.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp)
                ) {
                    // The active order, taken from the first key of activeOrders, becomes the
                    // first item. It is passed positionally together with the dark-theme flag and
                    // the three order callbacks.
                    activeOrder?.let { order ->
                        item {
                            ProductsItem(
                                order,
                                darkTheme,
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                onOrderDetailsClick,
                                onContactStoreClick,
                                onGetDirectionsClick
                            )
                        }
                    }

                    // EZDINE loyalty gets its rewards card; PUNCHH gets the points card only when a
                    // profile is present.
                    loginState?.let { login ->
                        when (login) {
                            is LoyaltyState.Ezdine -> item {
                                // An Ezdine state always produces this card. Unlike Punchh, there
                                // is no null check on its loyalty data.
                                LoginPrompt(
                                    login.loyalty,
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp)
                                )
                            }

                            is LoyaltyState.Punchh -> login.loyaltyProfile?.let { profile ->
                                item {
                                    // The points card and the Redeem button sit in one lazy item,
                                    // so they scroll as a unit. They are 16 dp apart, while
                                    // separate items are 20 dp apart.
                                    Column(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = 16.dp),
                                        verticalArrangement = Arrangement.spacedBy(16.dp),
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        LoyaltyPointsCard(profile)
                                        AppTextButton(
                                            text = "Redeem points",
                                            onClick = onRedeemPointsClick
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // The section is omitted when the state is null or when its product list is
                    // empty.
                    orderAgain?.let { again ->
                        if (again.products.isNotEmpty()) {
                            item {
                                // isAddAvailable and showLocation are computed by the same
                                // CartUtils.hasLocation(again.cart) call, so the two flags always
                                // hold the same value.
                                OrderAgainItem(
                                    title = "Order again",
                                    products = again.products,
                                    isAddAvailable = CartUtils.hasLocation(again.cart),
                                    showLocation = CartUtils.hasLocation(again.cart),
                                    buttonLabel = "See past orders",
                                    onButtonClick = onSeePastOrdersClick,
                                    onProductClick = onOrderAgainProductClick,
                                    onAddProductClick = onAddProduct,
                                    goToLocationPicker = goToLocationPicker
                                )
                            }
                        }
                    }

                    // Same guard as the Guest branch: the pager needs at least one card.
                    if (contentCards.isNotEmpty()) {
                        // The cards and the click handler are passed positionally, with the
                        // default modifier, matching the named call in the Guest branch.
                        item { ContentCards(contentCards, onContentCardActionClick) }
                    }
                }
            }
        }

        is UserState.Loading -> LoadingIndicator()

        else -> {}
    }
}

/**
 * A themed card shows a cropped background image, two centered texts and a Join Now button. The
 * How Rewards Works text button sits outside the card, centered below it.
 */
@Composable
private fun RewardsInvite(
    onJoinNowClick: () -> Unit,
    onHowRewardsWorksClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        // CardTheme wraps the Card so the composables inside it pick up that theme's values.
        CardTheme {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground),
                elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
            ) {
                // The Box lets the background image sit under the text Column.
                Box {
                    // matchParentSize sizes the image to the Box after the Column is measured. The
                    // card's height therefore comes from the text and button, and the image is
                    // cropped to fit.
                    Image(
                        painter = painterResource(DrawableKeys.RewardsBackground),
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.Crop
                    )
                    Column(
                        modifier = Modifier.padding(24.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        AppText(
                            text = "Hello, Night Owl\nThe goodness awaits.",
                            color = AppTheme.colors.primary,
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.title
                        )
                        AppText(
                            text = "Join our Night Owl Rewards program to earn points towards free cookies today.",
                            color = AppTheme.colors.secondary,
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.body
                        )
                        AppButton(
                            text = "Join Now",
                            onClick = onJoinNowClick,
                            size = ButtonSize.Medium
                        )
                    }
                }
            }
        }
        AppTextButton(
            text = "How Rewards Works",
            onClick = onHowRewardsWorksClick,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            size = ButtonSize.Medium
        )
    }
}

/**
 * A pager of server-driven cards advances itself and shows position dots when there is more than
 * one card. Each card layers a background image, two stacked images and an action button.
 */
@Composable
private fun ContentCards(
    cards: List<ContentCard>,
    onActionClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The page-count lambda is read by the pager as needed, so the count follows cards.size
        // without recreating the state.
        val pagerState = rememberPagerState { cards.size }

        // Auto-scroll logic: restarts whenever the page changes
        LaunchedEffect(pagerState.settledPage) {
            // Waits 5 seconds per page. Because the key is settledPage, each completed scroll
            // (auto or manual) cancels this coroutine and starts a fresh 5-second wait.
            delay(5000)
            // The next page wraps to the start. With 3 cards: currentPage 0 gives 1, 1 gives 2,
            // and 2 fails 2 < 2, so it gives 0. With 1 card, 0 < 0 fails, so it gives 0, the page
            // already shown. settledPage then never changes, and the effect runs only once.
            val nextPage =
                if (pagerState.currentPage < cards.size - 1) pagerState.currentPage + 1 else 0
            // This call suspends until the animation ends. Reaching a new page changes
            // settledPage, which relaunches the effect.
            pagerState.animateScrollToPage(nextPage)
        }

        // Pages fill the width minus 16 dp of padding on each side and are spaced 16 dp apart.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            pageSpacing = 16.dp
        ) { page ->
            val card = cards[page]
            // Each page reapplies CardTheme, so the carousel cards are themed the same way as the
            // invite card.
            CardTheme {
                // The corner radius here is 35 dp, compared with 20 dp on the invite card.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(35.dp),
                    colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground),
                    elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
                ) {
                    Box {
                        // The background image fills the card behind the content Column and does
                        // not affect the card's size.
                        AsyncImage(
                            model = card.backgroundImage,
                            modifier = Modifier.matchParentSize(),
                            contentScale = ContentScale.Crop
                        )
                        // The two images and the button are stacked and centered with 4 dp gaps.
                        // The 16 dp vertical padding sets the distance to the card edges.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp, vertical = 16.dp),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The top and bottom images have fixed heights of 210 dp and 190 dp,
                            // so every page is at least that tall plus the button and padding.
                            AsyncImage(
                                model = card.topImage,
                                modifier = Modifier.height(210.dp)
                            )
                            AsyncImage(
                                model = card.bottomImage,
                                modifier = Modifier.height(190.dp)
                            )
                            // The button is disabled when actionClick is empty. Otherwise a click
                            // passes the actionClick string to onActionClick, which HomeRoute
                            // routes to its onContentCardActionClick caller.
                            AppButton(
                                text = card.actionButtonText,
                                onClick = { onActionClick(card.actionClick) },
                                enabled = card.actionClick.isNotEmpty(),
                                size = ButtonSize.Medium
                            )
                        }
                    }
                }
            }
        }

        // With a single card, no indicator row is drawn.
        if (cards.size > 1) {
            // Page indicator dots; the current page is larger and highlighted
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each dot reads currentPage rather than settledPage, so the highlight moves
                // during a swipe before the pager settles. With 3 cards on page 1, the dots are 8,
                // 12 and 8 dp, and only the middle one uses the primary color.
                repeat(cards.size) { index ->
                    val color by rememberUpdatedState(
                        if (pagerState.currentPage == index) AppTheme.colors.primary else AppTheme.colors.secondary
                    )
                    val size by rememberUpdatedState(
                        if (pagerState.currentPage == index) 12.dp else 8.dp
                    )
                    // clip comes before background, so the fill is drawn inside the circle rather
                    // than as a square.
                    Box(
                        modifier = Modifier
                            .size(size)
                            .clip(CircleShape)
                            .background(color)
                    )
                }
            }
        }
    }
}

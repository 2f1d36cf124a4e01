/*
 * Builds the root screen: it collects the app state's flows (offline flag, cart, loyalty type,
 * account flag, minimum order amount) and the error handler's errors, and turns them into dialogs,
 * an offline snackbar and a Scaffold that wraps the navigation host. The top app bar, the address
 * bar and the bottom navigation are private composables that get plain values and callbacks. Each
 * click goes back to InsomniaAppState's navigation methods, so the bars hold no navigation logic.
 * One SnackbarHostState serves both the offline notice and snackbars asked for by screens in the
 * nav host. A local flag links the cart button to the minimum-order dialog.
 */
package ui.app

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDestination
import design.components.AlertDialog
import design.components.AppBackground
import design.components.AppGradientBackground
import design.components.Icon
import design.components.HorizontalDivider
import design.components.IconButton
import design.components.Image
import design.components.NavigationBar
import design.components.NavigationBarItem
import design.components.PrimaryButton
import design.components.SecondaryButton
import design.components.Text as DesignText
import design.components.ButtonSize
import design.components.TopAppBar
import com.syvanix.insomnia.R
import app.content.RibbonBanner
import app.navigation.InsomniaNavHost
import app.navigation.TopLevelDestination
import app.user.LoyaltyType
import app.checkout.CartItemModel as Cart
import app.checkout.DeliveryType
import app.util.LinkUtils
import app.util2.QuantityUtils
import app.util2.CartUtils
import app.checkout2.ErrorHandler
import app.order.ui.RibbonBanner as ContentRibbonBanner
import app.theme.AppTheme
import app.theme.RewardsCard as ThemedContent
import app.InsomniaAppState
import app.checkout.AppUpdateStatus
import analytics.AppAnalytics

/**
 * Root composable. Every collected value below is Compose state, so a new emission from any of
 * these flows recomposes this function and the dialogs and bars that read it.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun InsomniaApp(
    errorHandler: ErrorHandler,
    ribbonBanner: RibbonBanner?,
    appUpdateStatus: AppUpdateStatus?,
    onDismissAppUpdate: () -> Unit,
    appState: InsomniaAppState,
    appAnalytics: AppAnalytics,
) {
    AppBackground {
        AppGradientBackground {
            // This single host is shared: the offline notice and the nav host's onShowSnackbar
            // both use it. SnackbarHostState shows one snackbar at a time and queues the rest, so
            // a screen's snackbar waits while the indefinite offline snackbar is up.
            val snackbarHost = remember { SnackbarHostState() }

            // The errors flow is collected with null as its starting value, so no error dialog
            // shows until the handler emits a message.
            val currentError by errorHandler.errors.collectAsStateWithLifecycle(initialValue = null)
            val showOfflineSnackbar by appState.offline.collectAsStateWithLifecycle()
            val cart by appState.cart.collectAsStateWithLifecycle()
            val loyaltyType by appState.loyaltyType.collectAsStateWithLifecycle()
            val hasAccount by appState.hasAccount.collectAsStateWithLifecycle()
            val minimumOrderAmount by appState.minimumOrderAmount.collectAsStateWithLifecycle()
            // Local UI state rather than app state. The cart button sets it to true and either
            // dialog callback sets it back to false. Being remembered, it survives recomposition
            // but not leaving the composition.
            var showMinimumOrderDialog by remember { mutableStateOf(false) }
            val appContext = LocalContext.current

            // Keyed on the offline flag, so each change cancels the running effect and starts a
            // new one. Going offline shows an Indefinite snackbar that suspends until dismissed.
            // Coming back online cancels that coroutine, and cancelling showSnackbar removes the
            // snackbar it was showing.
            LaunchedEffect(showOfflineSnackbar) {
                if (showOfflineSnackbar) {
                    snackbarHost.showSnackbar(
                        message = "You are not connected to internet!",
                        duration = SnackbarDuration.Indefinite,
                    )
                }
            }

            // Only REQUIRED and RECOMMEND show a dialog. A null status or any other value renders
            // nothing.
            when (appUpdateStatus) {
                // With an empty onDismissRequest, no dismiss button, and back press and outside
                // taps disabled, the only action is opening the store listing. The dialog stays
                // for as long as the status is REQUIRED.
                AppUpdateStatus.REQUIRED -> {
                    // A required update cannot be dismissed.
                    AlertDialog(
                        onDismissRequest = {},
                        title = stringResource(R.string.app_update_required_title),
                        text = stringResource(R.string.app_update_required_message),
                        confirmText = stringResource(R.string.app_update_required_confirm),
                        onConfirm = { LinkUtils.openPlayStoreListing(appContext) },
                        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
                    )
                }
                // Both the dismiss button and a back press or outside tap call onDismissAppUpdate.
                // It is up to the caller to change the status so the dialog goes away.
                AppUpdateStatus.RECOMMEND -> {
                    AlertDialog(
                        onDismissRequest = onDismissAppUpdate,
                        title = stringResource(R.string.app_update_recommended_title),
                        text = stringResource(R.string.app_update_recommended_message),
                        confirmText = stringResource(R.string.app_update_recommended_confirm),
                        onConfirm = { LinkUtils.openPlayStoreListing(appContext) },
                        dismissText = stringResource(R.string.app_update_recommended_dismiss),
                        onDismiss = onDismissAppUpdate,
                    )
                }
                else -> {}
            }

            // Shown while the latest emitted error is non-null. Both dismiss paths call
            // onDismissError, which is expected to clear the error so the dialog is removed on the
            // next emission.
            currentError?.let { message ->
                AlertDialog(
                    onDismissRequest = errorHandler::onDismissError,
                    title = "Error",
                    text = message,
                    dismissText = "OK",
                    onDismiss = errorHandler::onDismissError,
                )
            }

            if (showMinimumOrderDialog) {
                AlertDialog(
                    onDismissRequest = { showMinimumOrderDialog = false },
                    title = stringResource(R.string.minimum_order_title),
                    text = stringResource(R.string.minimum_order_message, minimumOrderAmount),
                    dismissText = "OK",
                    onDismiss = { showMinimumOrderDialog = false },
                )
            }

            Scaffold(
                modifier = Modifier.semantics {
                    // Lets test tags set inside this Scaffold be seen as resource ids by UI
                    // Automator-style tests.
                    testTagsAsResourceId = true
                },
                bottomBar = {
                    if (appState.shouldShowBottomBar) {
                        // The address bar is stacked directly above the navigation bar, and both
                        // appear only when the app state says the bottom bar should show.
                        Column(Modifier.fillMaxWidth()) {
                            AddressBar(
                                cart = cart,
                                onBarClick = appState::navigateToLocationPicker,
                                onOrderNow = appState::navigateToLocationPicker,
                                onCartClick = {
                                    // Store deliveries below the minimum order amount cannot proceed to the cart.
                                    if (cart.menuType == DeliveryType.STORE_DELIVERY &&
                                        cart.subtotal < minimumOrderAmount
                                    ) {
                                        showMinimumOrderDialog = true
                                    } else {
                                        appAnalytics.logEvent("view_cart")
                                        appState.navigateToCart()
                                    }
                                },
                            )
                            // The Orders badge follows appState.isEnabled. Selection is worked out
                            // from appState.currentDestination, not from the clicked item.
                            InsomniaBottomBar(
                                showOrdersBadge = appState.isEnabled,
                                destinations = appState.topLevelDestinations,
                                onDestinationClick = appState::navigateToTopLevel,
                                currentDestination = appState.currentDestination,
                            )
                        }
                    }
                },
                snackbarHost = {
                    SnackbarHost(
                        hostState = snackbarHost,
                        snackbar = { snackbarData -> Snackbar(snackbarData) },
                    )
                },
                containerColor = Color.Transparent,
                contentColor = AppTheme.colors.primaryText,
                contentWindowInsets = WindowInsets(0, 0, 0, 0),
            ) { padding ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .consumeWindowInsets(padding)
                        .windowInsetsPadding(WindowInsets.safeDrawing),
                ) {
                    // The ribbon banner is drawn only together with the top bar, and only when one
                    // is provided.
                    if (appState.shouldShowTopBar) {
                        if (ribbonBanner != null) {
                            ContentRibbonBanner(ribbonBanner, {})
                        }
                        // onSignInClick sends users who already have an account to sign in and
                        // everyone else to sign up. The top bar only calls it when the cart
                        // reports the user is not logged in.
                        InsomniaTopAppBar(
                            cart = cart,
                            loyaltyType = loyaltyType,
                            selectedDestination = appState.currentTopLevelDestination,
                            onProfileClick = appState::navigateToProfile,
                            onSignInClick = {
                                if (hasAccount) {
                                    appState.navigateToSignIn()
                                } else {
                                    appState.navigateToSignUp()
                                }
                            },
                            onMenuClick = appState::navigateToMainMenu,
                        )
                    }
                    // weight(1f) gives the nav host all the height left under the optional banner
                    // and top bar. onShowSnackbar suspends until the snackbar closes and returns
                    // true only when the user tapped its action label.
                    InsomniaNavHost(
                        appState = appState,
                        onShowSnackbar = { message, action ->
                            snackbarHost.showSnackbar(
                                message = message,
                                actionLabel = action,
                                duration = SnackbarDuration.Short,
                            ) == SnackbarResult.ActionPerformed
                        },
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        appAnalytics = appAnalytics,
                    )
                }
            }
        }
    }
}

/**
 * Top bar whose background and title depend on the selected destination and the loyalty type.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun InsomniaTopAppBar(
    cart: Cart,
    loyaltyType: LoyaltyType,
    selectedDestination: TopLevelDestination?,
    onProfileClick: () -> Unit,
    onSignInClick: () -> Unit,
    onMenuClick: () -> Unit,
) {
    val isLoggedIn = cart.isLoggedIn
    // Rewards header rule: with PUNCHH it shows only on the REWARDS destination, and with EZDINE
    // it never shows. It also needs a logged-in cart before an image is drawn.
    val isHome by rememberUpdatedState(selectedDestination == TopLevelDestination.HOME)
    val showRewardsHeader by rememberUpdatedState(
        when (loyaltyType) {
            LoyaltyType.PUNCHH -> selectedDestination == TopLevelDestination.REWARDS
            LoyaltyType.EZDINE -> false
        },
    )
    // With a header image behind it the bar stays transparent.
    val hasHeaderImage = isHome || (showRewardsHeader && isLoggedIn)

    // The Box lets a header image fill the bar's area behind the TopAppBar via matchParentSize, so
    // the image size follows the bar's measured height.
    Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        if (isHome) {
            Image(
                painter = painterResource(R.drawable.home_header),
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
            )
        } else if (showRewardsHeader && isLoggedIn) {
            Image(
                painter = painterResource(R.drawable.rewards_header),
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillWidth,
            )
        }

        TopAppBar(
            modifier = Modifier
                .fillMaxWidth()
                .then(if (hasHeaderImage) Modifier else Modifier.background(AppTheme.colors.background))
                .padding(vertical = 10.dp),
            title = {
                ThemedContent {
                    // On HOME, a logged-in user sees a greeting and everyone else sees the logo.
                    // Other destinations show their title, or an empty string when none is
                    // selected.
                    if (isHome) {
                        if (isLoggedIn) {
                            DesignText(
                                text = "Hello, " + (cart.firstName ?: ""),
                                color = AppTheme.colors.primaryText,
                                style = AppTheme.typography.topAppBarTitle,
                            )
                        } else {
                            Image(painter = painterResource(R.drawable.logo))
                        }
                    } else {
                        DesignText(
                            text = selectedDestination?.title ?: "",
                            color = AppTheme.colors.primaryText,
                            style = AppTheme.typography.topAppBarTitle,
                        )
                    }
                }
            },
            actions = {
                ThemedContent {
                    Row(
                        modifier = Modifier.padding(end = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        // Initials button for logged-in users with non-empty initials. Otherwise a
                        // profile icon that opens the profile when logged in, or the
                        // sign-in/sign-up flow when not.
                        if (isLoggedIn && cart.initials.isNotEmpty()) {
                            SecondaryButton(
                                text = cart.initials,
                                onClick = onProfileClick,
                                size = ButtonSize.Medium,
                            )
                        } else {
                            IconButton(
                                icon = AppTheme.icons.profile,
                                onClick = if (isLoggedIn) onProfileClick else onSignInClick,
                            )
                        }
                        IconButton(
                            icon = AppTheme.icons.menu,
                            onClick = onMenuClick,
                        )
                    }
                }
            },
        )
    }
}

/**
 * Address and cart strip above the bottom navigation. A null cart is treated as having no delivery
 * type.
 */
@Composable
private fun AddressBar(
    cart: Cart?,
    onBarClick: () -> Unit,
    onOrderNow: () -> Unit,
    onCartClick: () -> Unit,
) {
    // A null cart or unknown type falls to the generic "Delivery or Pickup" title.
    val title by rememberUpdatedState(
        when (cart?.menuType) {
            DeliveryType.SHIPPING -> "Shipping to"
            DeliveryType.STORE_DELIVERY -> "Delivering to"
            DeliveryType.STORE_PICKUP -> "Picking up from"
            else -> "Delivery or Pickup"
        },
    )
    // The caption shows the destination address only when CartUtils.hasLocation accepts the cart,
    // and an empty string if that address is null.
    val caption by rememberUpdatedState(
        if (CartUtils.hasLocation(cart)) {
            cart?.destinationAddress ?: ""
        } else {
            "Enter address"
        },
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            DesignText(
                text = title,
                color = AppTheme.colors.primaryText,
                style = AppTheme.typography.sectionTitle,
            )
            // The whole caption row is clickable with indication = null, so taps open the location
            // picker without a ripple.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onBarClick,
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                DesignText(
                    text = caption,
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.primaryText,
                    maxLines = 1,
                    style = AppTheme.typography.menuItemName,
                )
                Icon(AppTheme.icons.chevronDown)
            }
            HorizontalDivider(color = AppTheme.colors.divider)
        }

        // Without a location, only the Order Now button shows. With a location, an empty cart
        // shows a picture, and a cart with items shows a tappable circular cart button.
        if (CartUtils.hasLocation(cart)) {
            // Example: zero items on SHIPPING shows the shipping image and on STORE_PICKUP the
            // pickup image. STORE_DELIVERY and any other type use the delivery image. This image
            // is not clickable, so onCartClick and the minimum-order check are never reached for
            // an empty cart.
            if (cart != null && cart.cartTotalItems == 0) {
                val emptyCartImage by rememberUpdatedState(
                    when (cart.menuType) {
                        DeliveryType.SHIPPING -> R.drawable.empty_cart_shipping
                        DeliveryType.STORE_PICKUP -> R.drawable.empty_cart_pickup
                        else -> R.drawable.empty_cart_delivery
                    },
                )
                Image(painter = painterResource(emptyCartImage))
            } else {
                // clip comes before clickable so the touch ripple stays inside the circle. The
                // border is drawn on the 44dp circle, and the 4dp padding keeps the count and icon
                // inside it.
                Column(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(CircleShape)
                        .clickable { onCartClick() }
                        .border(1.dp, AppTheme.colors.primaryText, CircleShape)
                        .padding(4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    DesignText(
                        text = QuantityUtils.orZero(cart?.cartTotalItems).toString(),
                        color = AppTheme.colors.primaryText,
                        style = AppTheme.typography.menuItemName,
                    )
                    // weight(1f) gives the icon the height left in the 44dp circle after the count
                    // text.
                    Icon(AppTheme.icons.cart, modifier = Modifier.weight(1f))
                }
            }
        } else {
            ThemedContent {
                PrimaryButton(
                    onClick = onOrderNow,
                    text = "Order Now",
                    size = ButtonSize.Small,
                )
            }
        }
    }
}

/**
 * Bottom navigation built from the given destinations in list order.
 */
@Composable
private fun InsomniaBottomBar(
    showOrdersBadge: Boolean,
    destinations: List<TopLevelDestination>,
    onDestinationClick: (TopLevelDestination) -> Unit,
    currentDestination: NavDestination?,
    modifier: Modifier = Modifier,
) {
    NavigationBar(modifier = modifier) {
        // Example: a current route of "orders" selects a destination whose route is "ORDERS",
        // since the compare ignores case. A route listed in a destination's entries also selects
        // it, so nested screens keep their tab highlighted.
        destinations.forEach { destination ->
            val selected by rememberUpdatedState(
                currentDestination?.route.equals(destination.route, ignoreCase = true) ||
                    destination.entries.contains(currentDestination?.route),
            )
            // Only the ORDERS destination can get a badge, and only when showOrdersBadge is true.
            // Clicking hands the destination back to the caller's navigation callback.
            NavigationBarItem(
                icon = ImageVector.vectorResource(destination.iconRes),
                label = destination.label,
                selected = selected,
                onClick = { onDestinationClick(destination) },
                hasBadge = destination == TopLevelDestination.ORDERS && showOrdersBadge,
            )
        }
    }
}

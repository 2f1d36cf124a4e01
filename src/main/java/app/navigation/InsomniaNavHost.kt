/*
 * Builds the app's single navigation graph and wires each screen's callbacks to actions over
 * appState's controller. Before the graph it collects the cart and appState.featureFlag as Compose
 * State, keeps one remembered holder for the store picked in the store finder, and installs the
 * new-intent link listener. After the graph, a keyed effect replays the launch link through
 * openLink. Destinations share data only through appState, those State objects and the
 * selected-store holder. Several action classes are reused across destinations, so changing one
 * changes every screen that holds it.
 */
package app.navigation

import app.checkout.shipping.shippingCheckoutScreen
import app.delivery.checkout.deliveryCheckoutScreen
import app.order2.CartLine
import app.product.Product
import analytics.AppAnalytics
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import app.InsomniaAppState
import app.cart.addCartScreen
import app.checkout.pickup.addPickupCheckoutScreen
import app.order.viewmodel.addProductsScreen
import app.order3.categoryProductsScreen
import account.state.accountScreen
import app.auth.complete.completeAccountScreen
import app.login.loginScreen
import app.otp.otpScreen
import app.ui.phoneverification.phoneVerificationScreen
import app.ui.reset_password.resetPasswordScreen
import ui.auth.signup.signUpScreen
import app.orderhistory.orderHistoryScreen
import app.product.addBoxProductRoute
import app.rating.orderConfirmScreen
import app.store.featuredScreen
import app.storemenu.categoryScreen
import customize.addCustomizeProductRoute
import singleproduct.singleProductScreen
import app.ui.address.addDeliveryAddressScreen
import app.ui.home.homeScreen
import app.search.addLocationsRoute
import app.checkout.AddressDetails
import store.model.Store
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ui.locationpicker.locationPickerScreen
import app.util.toLatLng
import order.tracker.addOrderTrackerScreen
import android.content.ClipData
import android.content.ClipboardManager
import app.loyalty.profile.addProfileScreen
import app.registration.updateProfileScreen
import app.ui.menu.mainMenuScreen
import country.countryScreen
import insomnia.ui.rewards.rewardsScreen
import store.menu.menuScreen
import ui.order.detail.orderDetailScreen

/**
 * The app's navigation graph, hosted under the top bar in InsomniaApp. Every screen registers
 * itself through its NavGraphBuilder.xxxScreen(...) function; the callbacks it gets are the
 * decompiled lambdas of this package, built over appState's NavHostController.
 *
 * onShowSnackbar suspends until the snackbar closes and returns true when its action was tapped.
 *
 * Each screen gets the lambdas of this package that fit its callbacks; where a callback takes another
 * shape than its lambda, a short inline lambda hands the value on.
 */
@Composable
fun InsomniaNavHost(
    appState: InsomniaAppState,
    onShowSnackbar: suspend (String, String?) -> Boolean,
    modifier: Modifier = Modifier,
    appAnalytics: AppAnalytics,
    startDestination: String = TopLevelDestination.HOME.route,
) {
    // navController is read once here and passed to every action, so all destinations share
    // appState's single controller.
    val navController = appState.navController
    // cartState and passwordlessState are State holders rather than values, so a handler holding
    // one can read the value current when it runs, not the value at graph build time.
    val cartState = appState.cart.collectAsStateWithLifecycle()
    val passwordlessState = appState.featureFlag.collectAsStateWithLifecycle()
    // The store chosen in the store finder, shown by the location picker until a cart is made.
    val selectedStore = remember { mutableStateOf<Pair<Store, AddressDetails>?>(null) }
    // Installs the new-intent link listener on the hosting activity; outside a FragmentActivity no
    // listener is added.
    CheckoutDeepLinks(appState)
    // The fade specs are the host-wide defaults for entering and leaving, and the start
    // destination is HOME unless the caller passes another route.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        enterTransition = FadeInTransitionSpec,
        exitTransition = FadeOutTransitionSpec,
    ) {
        // onJoinNowClick takes passwordlessState, as do rewardsScreen's join and login handlers,
        // so the flag's State reaches the sign-up and login entries of both screens.
        homeScreen(
            onJoinNowClick = SignUpOrLoginHandler(navController, passwordlessState),
            onHowRewardsWorksClick = NavigateToRewards(appState),
            onSeePastOrdersClick = NavigateToOrdersAction(appState),
            onOrderAgainProductClick = ShowAddressSelectorLambda(navController),
            onContentCardActionClick = LinkClickHandler(appAnalytics, navController, appState, cartState),
            goToLocationPicker = NavigateBackHandler(navController),
            onRedeemPointsClick = NavigateToRewardsFromMenu(appState),
            onOrderDetailsClick = ItemSelectHandler(navController),
            onContactStoreClick = OpenSearchResultLambda(navController),
            // ActiveOrder gives the store address and a GeoPoint; the maps lambda takes a LatLng.
            onGetDirectionsClick = { address, location ->
                OpenStoreOnMapsAltReference(navController)(address, location.toLatLng())
            },
        )
        // Like LinkClickHandler and the rewards get-it handlers, ViewItemListHandler takes
        // appAnalytics and cartState as well as the controller.
        menuScreen(
            onMenuClick = ViewItemListHandler(appAnalytics, navController, cartState),
            onConfirmNearestInsomniaClick = NavigateBackOnlyHandler(navController),
        )
        featuredScreen(
            onProductClick = ShowAddressSelectorLambda2(navController),
            goToLocationPicker = NavigateBackAltHandler(navController),
        )
        // Each directions callback (home, order history, order confirmation, tracker) builds a new
        // maps action on every tap and converts the location with toLatLng before calling it.
        orderHistoryScreen(
            onOrderAgainClick = EmptyConsumer,
            onOrderDetailsClick = ItemSelectAltHandler(navController),
            onOrderNowClick = OpenMenuOrDismissAction(appState, navController, cartState),
            onContactStoreClick = OpenProfileLambda(navController),
            onGetDirectionsClick = { address, location ->
                OpenStoreOnMapsReference(navController)(address, location.toLatLng())
            },
        )
        // The product-list destinations (category, products, category products, featured) each get
        // their own action instances, all built over the same controller.
        categoryScreen(
            onSeeAllClick = ItemDetailHandler(navController),
            onProductClick = ProductSelectHandler(navController),
            goBack = NavigateBackAction(navController),
            goToLocationPicker = OpenPaymentErrorAction(navController),
        )
        addProductsScreen(
            onProductClick = ShowAddressSelectorLambda3(navController),
            goBack = NavigateBackAction2(navController),
            goToLocationPicker = OpenPaymentErrorAction2(navController),
        )
        categoryProductsScreen(
            onProductClick = ApplyItemSelectionAction(navController),
            goBack = NavigateBackAction3(navController),
            goToLocationPicker = OpenPaymentErrorAction3(navController),
        )
        // singleProductScreen, addCustomizeProductRoute and addBoxProductRoute each pair a back
        // action with a local-availability callback, each a separate class over the same
        // controller.
        singleProductScreen(
            goBack = NavigateBackAction4(navController),
            onLinkClick = SubmitSearch(navController),
            onCheckLocalAvailabilityClick = NavigateToLocationPickerFromMenu(navController),
        )
        addCustomizeProductRoute(
            goBack = NavigateBackAction5(navController),
            onCheckLocalAvailabilityClick = OpenPaymentErrorAction4(navController),
        )
        addBoxProductRoute(
            goBack = NavigateBackAction6(navController),
            onCheckLocalAvailabilityClick = NavigateToLocationPickerFromOffers(navController),
        )
        // onContinueClick is a method reference on appState, not a navigation action.
        // onOrderProductClick hands the line's product to a new ApplyPromoSelectionAction; a line
        // whose product is null does nothing, because ?.let skips the call.
        addCartScreen(
            goBack = DismissDialogAfterCart(navController),
            onContinueClick = appState::applyCurrentSettings,
            onProductClick = ApplyCouponSelectionAction(navController),
            // A cart line opens its product (pop + selectProduct).
            onOrderProductClick = { line -> line.product?.let(ApplyPromoSelectionAction(navController)) },
            goToLocationPicker = DismissSheetAction(navController),
        )
        // Pickup checkout's goBack is ClearErrorAction, the same class given to updateProfile,
        // mainMenu and country, so a change to it affects all four.
        addPickupCheckoutScreen(
            goBack = ClearErrorAction(navController),
            onOrderPlaced = SubmitOrderFromRating(navController),
            onShowOrderSummaryClick = RefreshAndDismissAction(navController),
            onEditOrderClick = RetryLoadAction(navController),
        )
        // The picker receives onShowSnackbar unchanged, so it suspends until the snackbar closes
        // and learns whether the action was tapped.
        locationPickerScreen(
            goBack = DismissDialogAfterLocation(navController),
            onShowSnackbar = onShowSnackbar,
            onSettingsClick = NoOpAction,
            onViewOnMapClick = OnSend(navController),
            // A new cart ends on the menu and drops the store chosen in the store finder, as
            // ToggleMenu (this package's (Boolean) lambda) does; the picker leaves the back stack
            // first (resetCheckout), so no tab saves it and restores it later.
            onCartCreate = {
                selectedStore.value = null
                navController.resetCheckout()
                appState.navigateToTopLevel(TopLevelDestination.MENU)
            },
            // The state itself: the picker reads the store when it opens (this builder runs once).
            currentScreen = selectedStore,
        )
        // Unlike the picker's onCartCreate, this one leaves selectedStore as it is. onViewMenu
        // fills a null address with a default AddressDetails() before calling StoreSelectedAction,
        // which takes a non-null address and is given selectedStore.
        addLocationsRoute(
            goBack = DismissDialogAfterSearch(navController),
            onShowSnackbar = onShowSnackbar,
            onSettingsClick = NoOpAction,
            onCartCreate = {
                navController.resetCheckout()
                appState.navigateToTopLevel(TopLevelDestination.MENU)
            },
            // A store's "View Menu" opens the picker on that store's pickup card.
            onViewMenu = { store, address -> StoreSelectedAction(navController, selectedStore)(store, address ?: AddressDetails()) },
        )
        addDeliveryAddressScreen(
            goBack = DismissDialogAfterOffers(navController),
        )
        orderConfirmScreen(
            goBack = DismissDialogAfterRewards(navController),
            onLearnMoreClick = ResetAndOpenRewardsAction(navController, appState),
            onSeeRewardsClick = ResetAndOpenRewardsAlt(navController, appState),
            onShareTrackerClick = ShareNamedLinkAction(navController, appState),
            onOrderDetailsClick = ShowMessageAction(navController),
            onContactStoreClick = UpdateTextAction(navController),
            onGetDirectionsClick = { address, location ->
                OpenStoreOnMapsRef(navController)(address, location.toLatLng())
            },
        )
        addOrderTrackerScreen(
            goBack = HideOverlayAction(navController),
            onOrderDetailsClick = ShowToastAction(navController),
            onContactStoreClick = UpdateTitleAction(navController),
            onGetDirectionsClick = { address, location ->
                OpenStoreOnMapsRefAlt(navController)(address, location.toLatLng())
            },
        )
        orderDetailScreen(
            goBack = HideSpinnerAction(navController),
        )
        // The CartLine built for onProductClick sets only product, and that Product sets only its
        // id; every other field keeps its default. Among the three checkouts, only this one has
        // goToLocationPicker.
        deliveryCheckoutScreen(
            goBack = NavigateBackAction7(navController),
            // The screen hands on the product id; the lambda takes a cart line.
            onProductClick = { productId -> ApplyOrderSelectionAction(navController)(CartLine(product = Product(id = productId))) },
            onOrderPlaced = SubmitOrder(navController),
            onShowOrderSummaryClick = DismissDialogAndCart(navController),
            onEditOrderClick = DismissDialogAndCartAgain(navController),
            goToLocationPicker = NavigateToLocationPicker(navController),
        )
        shippingCheckoutScreen(
            goBack = HideLoadingAction(navController),
            onOrderPlaced = SendFeedbackAction(navController),
            onShowOrderSummaryClick = DismissAndOpenHandler(navController),
            onEditOrderClick = DismissAndRefreshAction(navController),
        )
        loginScreen(
            goBack = DismissDialogAfterLogin(navController),
            onForgotPasswordClick = NavigateToResetPassword(navController),
            onSignUpClick = NavigateToSignUp(navController),
            onPrivacyPolicyClick = OpenPrivacyPolicy(navController, appState),
            onTermsAndConditionsClick = OpenTerms(navController, appState),
        )
        signUpScreen(
            goBack = DismissDialogAfterSignUp(navController),
            onPrivacyPolicyClick = OpenPrivacyPolicyFromCart(navController, appState),
            onTermsAndConditionsClick = OpenTermsFromCart(navController, appState),
            onLoginClick = NavigateToLogin(navController),
        )
        // accountScreen has the most exits: sign-up, phone sign-in and phone-verification-required
        // each go to their own action, and onLinkClick also takes appState.
        accountScreen(
            goBack = DismissDialog(navController),
            onPrivacyPolicyClick = OpenPrivacyPolicyFromMenu(navController, appState),
            onTermsAndConditionsClick = OpenTermsFromMenu(navController, appState),
            onForgotPasswordClick = OpenStoreAction(navController),
            onSignUp = ConfirmSignUp(navController),
            onSignInWithPhone = ConfirmPhone(navController),
            onPhoneVerificationRequired = SignIn(navController),
            onLinkClick = LookupUrl(navController, appState),
        )
        phoneVerificationScreen(
            goBack = HideDialogAction(navController),
            onPrivacyPolicyClick = LogCartItemsAction(navController, appState),
            onTermsAndConditionsClick = LogWishlistItemsAction(navController, appState),
            onPhoneVerified = SignUpSubmitAction(navController),
        )
        // goBack builds a new DismissHandler on each call and invokes it at once;
        // completeAccountScreen's goBack does the same with ResetHandler.
        otpScreen(
            goBack = { DismissHandler(navController)() },
            onPrivacyPolicyClick = ShareMenuLinkAction(navController, appState),
            onTermsAndConditionsClick = ShareReceiptLinkAction(navController, appState),
        )
        completeAccountScreen(
            goBack = { ResetHandler(navController)() },
            onPrivacyPolicyClick = ShareOrderLinkAction(navController, appState),
            onTermsAndConditionsClick = ShareRewardLinkAction(navController, appState),
            onSkipClick = ResetStateAction(navController),
        )
        // onShowSnackbar is wrapped in a lambda that forwards message and action unchanged and
        // returns the caller's Boolean.
        resetPasswordScreen(
            onShowSnackbar = { message, action -> onShowSnackbar(message, action) },
            goBack = HideBannerAction(navController),
        )
        rewardsScreen(
            onJoinNowClick = OpenSignUpOrPromptAction(navController, passwordlessState),
            onLoginClick = CheckSignInOrCartAction(navController, passwordlessState),
            onLoyaltyRedeemableGetItClick = SelectPromotionLambda(appAnalytics, navController, cartState),
            onLoyaltyDealGetItClick = SelectRedeemPromotionLambda(appAnalytics, navController, cartState),
            onOrderAgainClick = EmptyStateSelectedLambda,
            onOrderDetailsClick = ShowBannerLambda(navController),
            onSeeAllOrdersClick = OpenOrdersTabAction(appState),
        )
        // Copy gets the ClipboardManager from navController.context, and a null service skips the
        // copy; the clip is plain text labelled referral code. Share wraps an ACTION_SEND
        // text/plain intent in an untitled chooser, and FLAG_ACTIVITY_NEW_TASK lets startActivity
        // run even when navController.context is not an Activity.
        addProfileScreen(
            goBack = DismissDialogAfterProfile(navController),
            onUpdateProfileOrPasswordClick = OpenAccountAction(navController),
            // The referral code goes to the clipboard, or to the system share sheet.
            onCopyCodeClick = { code ->
                navController.context.getSystemService(ClipboardManager::class.java)
                    ?.setPrimaryClip(ClipData.newPlainText("referral code", code))
            },
            onShareClick = { code ->
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, code)
                navController.context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            },
        )
        // updateProfileScreen and mainMenuScreen share ClearErrorAction for goBack and
        // LookupAddress, built with appState, for their email or link callback.
        updateProfileScreen(
            goBack = ClearErrorAction(navController),
            onEmailClick = LookupAddress(navController, appState),
        )
        mainMenuScreen(
            goBack = ClearErrorAction(navController),
            onLinkClick = LookupAddress(navController, appState),
            onLocationsClick = ResetAndNavigateHandler(navController),
            onCountriesClick = ResetAndOpenScreenHandler(navController),
        )
        countryScreen(goBack = ClearErrorAction(navController))
    }
    // The link the app was opened with (MainActivity keeps it as appState.deepLinkUri) takes the
    // running app's path (openLink): a checkout link asks the order for its type first.
    LaunchedEffect(appState.deepLinkUri) {
        // The effect is keyed on deepLinkUri, so it runs once when composed and again only when
        // the URI changes; recompositions do not replay the same link, and null does nothing. The
        // Uri is wrapped in an ACTION_VIEW Intent so openLink reads it from intent.data, as it
        // does for a new intent.
        appState.deepLinkUri?.let { openLink(appState, Intent(Intent.ACTION_VIEW, it)) }
    }
}

package app.navigation

import analytics.AppAnalytics
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import app.InsomniaAppState
import account.state.accountScreen
import app.auth.complete.completeAccountScreen
import app.login.loginScreen
import app.otp.otpScreen
import app.ui.changepassword.changePasswordScreen
import app.ui.phoneverification.phoneVerificationScreen
import app.ui.reset_password.resetPasswordScreen
import ui.auth.signup.signUpScreen
import app.orderhistory.orderHistoryScreen
import app.rating.orderConfirmScreen
import app.store.featuredScreen
import app.ui.home.homeScreen
import app.util.toLatLng
import order.tracker.addOrderTrackerScreen
import store.menu.menuScreen
import ui.order.detail.orderDetailScreen

/**
 * The app's navigation graph, hosted under the top bar in InsomniaApp. Every screen registers
 * itself through its NavGraphBuilder.xxxScreen(...) function; the callbacks it gets are the
 * decompiled lambdas of this package, built over appState's NavHostController.
 *
 * onShowSnackbar suspends until the snackbar closes and returns true when its action was tapped.
 *
 * Only screens whose files are in the build are registered here; the others come in one screen at
 * a time, each with the lambdas of this package that fit its callbacks.
 */
@Composable
fun InsomniaNavHost(
    appState: InsomniaAppState,
    onShowSnackbar: suspend (String, String?) -> Boolean,
    modifier: Modifier = Modifier,
    appAnalytics: AppAnalytics,
    startDestination: String = TopLevelDestination.HOME.route,
) {
    val navController = appState.navController
    val cartState = appState.cart.collectAsStateWithLifecycle()
    val passwordlessState = appState.featureFlag.collectAsStateWithLifecycle()
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        enterTransition = FadeInTransitionSpec,
        exitTransition = FadeOutTransitionSpec,
    ) {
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
        menuScreen(
            onMenuClick = ViewItemListHandler(appAnalytics, navController, cartState),
            onConfirmNearestInsomniaClick = NavigateBackOnlyHandler(navController),
        )
        featuredScreen(
            onProductClick = ShowAddressSelectorLambda2(navController),
            goToLocationPicker = NavigateBackAltHandler(navController),
        )
        orderHistoryScreen(
            onOrderAgainClick = EmptyConsumer,
            onOrderDetailsClick = ItemSelectAltHandler(navController),
            onOrderNowClick = OpenMenuOrDismissAction(appState, navController, cartState),
            onContactStoreClick = OpenProfileLambda(navController),
            onGetDirectionsClick = { address, location ->
                OpenStoreOnMapsReference(navController)(address, location.toLatLng())
            },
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
        resetPasswordScreen(
            onShowSnackbar = { message, action -> onShowSnackbar(message, action) },
            goBack = HideBannerAction(navController),
        )
        // The reset email's link (password/reset/{key}) opens the new-password form.
        changePasswordScreen(
            onShowSnackbar = { message, action -> onShowSnackbar(message, action) },
            goBack = HideBannerAction(navController),
        )
        // Other screens come in here as their files join the build.
    }
    // The link the app was opened with (MainActivity keeps it as appState.deepLinkUri) goes to the
    // destination whose deep link it matches, e.g. the order tracker's checkout/order-tracker/{id}.
    LaunchedEffect(appState.deepLinkUri) {
        appState.deepLinkUri?.let { navController.handleDeepLink(Intent(Intent.ACTION_VIEW, it)) }
    }
}

/*
 * Shows the confirmation screen for a just-placed order and lets the user rate it, backed by
 * ReviewViewModel. OrderConfirmRoute collects the view model's UI state and dark-theme flag. It
 * shows dialogs when flags in that state are set, then passes the state and callbacks to the
 * stateless OrderConfirmScreen. That screen draws a top bar, then either a spinner or a scrolling
 * column with the order number, ETA, a five-star rating section, the active order card and a
 * rewards section. Rating and dialog actions go back to the view model, and navigation actions go
 * to lambdas supplied by the caller.
 */
package app.rating

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.order.ui.ActiveOrder
import app.checkout.GeoPoint
import app.order2.Order
import app.theme.AppTheme
import app.util2.findFragmentActivity
import com.google.android.play.core.review.ReviewManagerFactory
import design.components.AlertDialog
import design.components.AlertDialogWithContent
import design.components.ButtonSize
import design.components.Image
import design.components.PrimaryButton
import design.components.SecondaryButton
import design.components.SpinningCookie
import design.components.Text
import design.components.CloseTopAppBar as closeTopAppBar
import textfield.TextField
import app.di.DrawableKeys
import app.di.StringKeys

/**
 * Stateful entry point: it owns the view model and turns its state flags into dialogs before
 * delegating the layout to OrderConfirmScreen.
 */
@Composable
fun OrderConfirmRoute(
    modifier: Modifier = Modifier,
    viewModel: ReviewViewModel = hiltViewModel(),
    goBack: () -> Unit,
    onLearnMoreClick: () -> Unit,
    onSeeRewardsClick: () -> Unit,
    onShareTrackerClick: (String) -> Unit,
    onOrderDetailsClick: (Order) -> Unit,
    onContactStoreClick: (String) -> Unit,
    onGetDirectionsClick: (String, GeoPoint) -> Unit,
) {
    // The system back gesture is routed to goBack, the same action as the close button in the top
    // bar.
    BackHandler { goBack() }

    val context = LocalContext.current
    // The activity is resolved here because launchReviewFlow below needs an activity, not just a
    // context.
    val activity = context.findFragmentActivity()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The dark-theme setting is collected separately from the UI state and is only passed on to
    // the active order card.
    val isDarkTheme by viewModel.isDarkTheme.collectAsStateWithLifecycle()

    // Every way of closing this dialog calls dismissReviewDialog, so the flag is cleared whichever
    // button is used; outside taps are disabled, so only the buttons or a dismiss request close
    // it.
    if (uiState.showReviewDialog) {
        AlertDialog(
            title = "Do you like this app?",
            confirmText = "Yes",
            dismissText = "No",
            onDismissRequest = { viewModel.dismissReviewDialog() },
            onConfirm = {
                viewModel.dismissReviewDialog()

                // Launch the in-app review flow once the review info is available.
                val manager = ReviewManagerFactory.create(context)
                val request = manager.requestReviewFlow()
                request.addOnSuccessListener { reviewInfo ->
                    manager.launchReviewFlow(activity, reviewInfo)
                }
            },
            onDismiss = {
                viewModel.dismissReviewDialog()
            },
            properties = DialogProperties(dismissOnClickOutside = false),
        )

        // Keyed on Unit, this effect runs once each time the dialog enters composition, not on
        // every recomposition; if the flag goes false and later true again, onReviewDialogShown is
        // called again.
        LaunchedEffect(Unit) {
            viewModel.onReviewDialogShown()
        }
    }

    // Cancel and dismiss requests toggle the flag to close the dialog. Submit does not toggle it
    // here, so whether the dialog closes after submitting depends on the state onFeedbackSubmit
    // produces.
    if (uiState.showFeedbackDialog) {
        // The text field is controlled: it shows uiState.feedback and sends every edit to
        // onFeedbackChange, so typed text appears only once the view model updates the state.
        AlertDialogWithContent(
            title = stringResource(StringKeys.feedbackTitle),
            onDismissRequest = { viewModel.toggleShowFeedbackDialog() },
            confirmText = stringResource(StringKeys.submit),
            onConfirm = { viewModel.onFeedbackSubmit() },
            dismissText = stringResource(StringKeys.cancel),
            onDismiss = { viewModel.toggleShowFeedbackDialog() },
            content = {
                TextField(
                    value = uiState.feedback,
                    onValueChange = viewModel::onFeedbackChange,
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = false,
                    maxLines = 5,
                    shape = RoundedCornerShape(20.dp),
                )
            }
        )
    }

    // This dialog has no confirm action; both the button and a dismiss request toggle the flag
    // back off.
    if (uiState.showRatingSubmittedDialog) {
        AlertDialog(
            title = stringResource(StringKeys.ratingSubmittedTitle),
            text = stringResource(StringKeys.ratingSubmittedMessage),
            dismissText = "Close",
            onDismissRequest = { viewModel.toggleShowRatingSubmittedDialog() },
            onDismiss = { viewModel.toggleShowRatingSubmittedDialog() },
        )
    }

    // Rating callbacks are bound to the view model, while the navigation callbacks are passed
    // through unchanged from the caller.
    OrderConfirmScreen(
        viewState = uiState,
        isDarkTheme = isDarkTheme,
        goBack = goBack,
        onLearnMoreClick = onLearnMoreClick,
        onSeeRewardsClick = onSeeRewardsClick,
        onShareTrackerClick = onShareTrackerClick,
        modifier = modifier,
        onRatingChange = viewModel::onRatingChange,
        onRatingSubmit = viewModel::onRatingSubmit,
        onOrderDetailsClick = onOrderDetailsClick,
        onContactStoreClick = onContactStoreClick,
        onGetDirectionsClick = onGetDirectionsClick,
    )
}

/**
 * Stateless layout: it reads everything from viewState and reports user actions only through the
 * callbacks, so it holds no state of its own apart from scroll and interaction sources.
 */
@Composable
private fun OrderConfirmScreen(
    viewState: OrderConfirmUiState,
    isDarkTheme: Boolean,
    goBack: () -> Unit,
    onLearnMoreClick: () -> Unit,
    onSeeRewardsClick: () -> Unit,
    onShareTrackerClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    onRatingChange: (Int) -> Unit,
    onRatingSubmit: () -> Unit,
    onOrderDetailsClick: (Order) -> Unit,
    onContactStoreClick: (String) -> Unit,
    onGetDirectionsClick: (String, GeoPoint) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize(),
    ) {
        // The top bar sits outside the loading branch, so the user can still close the screen
        // while content is loading.
        closeTopAppBar {
            goBack()
        }

        // When screenLoading is true, the spinner replaces the whole body below the top bar.
        if (viewState.screenLoading) {
            SpinningCookie()
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
            ) {
                // If there is no active order or order, the order number argument falls back to an
                // empty string rather than failing.
                Text(
                    text = stringResource(StringKeys.orderNumber, viewState.activeOrder?.order?.orderId ?: ""),
                    color = AppTheme.colors.secondary,
                    style = AppTheme.typography.headline,
                )

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Text(
                        text = "Order Confirmed",
                        color = AppTheme.colors.primary,
                        style = AppTheme.typography.title,
                    )

                    Text(
                        text = viewState.orderEta,
                        color = AppTheme.colors.secondary,
                        style = AppTheme.typography.subtitle,
                    )
                }

                // Once ratingSubmitted becomes true, the rating section animates out instead of
                // disappearing at once.
                AnimatedVisibility(!viewState.ratingSubmitted) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        Text(
                            text = stringResource(StringKeys.rateYourOrder),
                            color = AppTheme.colors.primary,
                            style = AppTheme.typography.headline,
                        )

                        Row(
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Index it runs from 0 to 4. A star is filled when it is less than
                            // rating: with rating 3, stars 0, 1 and 2 are filled and 3 and 4 are
                            // outlined. Rating 0 shows all five outlined.
                            repeat(5) {
                                val image = if (it < viewState.rating) {
                                    painterResource(DrawableKeys.starFilled)
                                } else {
                                    painterResource(DrawableKeys.starOutline)
                                }
                                // The chosen painter is read through an updated-state holder that
                                // is refreshed with the latest image on each composition.
                                val painter by rememberUpdatedState(image)

                                // Stars react to taps without a ripple.
                                Image(
                                    painter = painter,
                                    modifier = Modifier
                                        .size(30.dp)
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null,
                                        ) { onRatingChange(it + 1) },
                                )
                            }
                        }

                        // The button is disabled until at least one star has been tapped, because
                        // a rating of 0 means nothing was chosen.
                        PrimaryButton(
                            text = stringResource(StringKeys.submit),
                            onClick = {
                                onRatingSubmit()
                            },
                            enabled = viewState.rating > 0,
                        )
                    }
                }

                // The order card and share button appear only when there is an active order;
                // sharing passes orderTrackerUrl to the caller.
                if (viewState.activeOrder != null) {
                    ActiveOrder(
                        state = viewState.activeOrder,
                        isDarkTheme = isDarkTheme,
                        onOrderDetailsClick = onOrderDetailsClick,
                        onContactStoreClick = onContactStoreClick,
                        onGetDirectionsClick = onGetDirectionsClick,
                    )

                    PrimaryButton(
                        text = "Share Tracker",
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {
                            onShareTrackerClick(viewState.orderTrackerUrl)
                        },
                    )
                }

                // A customer on the order selects the points messages and See Rewards; otherwise,
                // including when there is no active order, the promo with Learn More is shown.
                if (viewState.activeOrder?.order?.customer != null) {
                    Text(
                        text = "Your points are on their way!",
                        color = AppTheme.colors.primary,
                        style = AppTheme.typography.body,
                    )

                    Text(
                        text = "Your points balance will be updated within 24 hours.",
                        color = AppTheme.colors.primary,
                        style = AppTheme.typography.body,
                    )

                    Text(
                        text = stringResource(StringKeys.rewardsInfo),
                        color = AppTheme.colors.tertiary,
                        style = AppTheme.typography.label,
                    )

                    PrimaryButton(
                        text = "See Rewards",
                        onClick = onSeeRewardsClick,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                    )
                } else {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        Text(
                            text = stringResource(StringKeys.rewardsPromo),
                            color = AppTheme.colors.primary,
                            style = AppTheme.typography.bodyLarge,
                        )

                        SecondaryButton(
                            text = stringResource(StringKeys.learnMore),
                            onClick = onLearnMoreClick,
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            size = ButtonSize.Medium,
                        )
                    }
                }
            }
        }
    }

    // Unlike screenLoading, this flag keeps the content and adds a spinner as a sibling after the
    // Column, so where it appears depends on the layout the caller places this composable in.
    if (viewState.loading) {
        SpinningCookie()
    }
}

/*
 * Builds the pickup checkout form in Jetpack Compose from a single view-model state and sends
 * every user edit back to that view model. PickupCheckoutRoute gets the view model through Hilt
 * and passes it, with the navigation callbacks, to the private screen. The screen collects two
 * flows: the UI state, which feeds every card, and a flag that triggers navigation with the order
 * code. On each recomposition, every card gets a state object or values rebuilt from the current
 * state, plus method references into the view model, so data flows down and events flow up. A
 * spinner replaces the form while the screen loads, and placing the order is enabled only while
 * the pickup details are complete.
 */
package app.checkout.pickup

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import design.components.BackTopAppBar
import design.components.ButtonSize
import design.components.SpinningCookie as CircularLoading
import design.components.HorizontalDivider
import design.components.Icon
import design.components.PrimaryButton
import design.components.SecondaryButton
import design.components.Text
import com.syvanix.insomnia.R
import app.theme.AppTheme
import ui.checkout.components.ContactDetailsCard
import ui.checkout.components.ContactDetailsCardState
import ui.checkout.components.CookieDoughCard
import ui.checkout.components.CustomerSubscriptionsCard
import ui.checkout.components.DeliveryNotesCard
import ui.checkout.components.DiscountCard
import ui.checkout.components.DiscountCardUiState
import ui.checkout.components.FreedomPayCreditCard
import ui.checkout.components.FreedomPayCreditCardUiState
import ui.checkout.components.FreedomPayGooglePayDialog
import ui.checkout.components.InvoiceCard
import ui.checkout.components.InvoiceCardUiState
import ui.checkout.components.OtpCard
import ui.checkout.components.PaymentInfoCard
import ui.checkout.components.PaymentInfoCardUiState
import ui.checkout.components.PickupAddressCard
import ui.checkout.components.SectionHeader
import ui.checkout.components.TimeCard
import ui.checkout.components.TimeCardUiState
import app.order.ui.HtmlText

/**
 * Entry point for navigation. The default argument asks Hilt for a view model scoped to the
 * nearest ViewModelStoreOwner, and every argument is forwarded unchanged, so callers usually
 * supply only the callbacks.
 */
@Composable
fun PickupCheckoutRoute(
    modifier: Modifier = Modifier,
    viewModel: PickupCheckoutViewModel = hiltViewModel(),
    goBack: () -> Unit,
    onOrderPlaced: (String) -> Unit,
    onShowOrderSummaryClick: () -> Unit,
    onEditOrderClick: () -> Unit,
) {
    PickupCheckoutScreen(
        viewModel = viewModel,
        goBack = goBack,
        onOrderPlaced = onOrderPlaced,
        modifier = modifier,
        onShowOrderSummaryClick = onShowOrderSummaryClick,
        onEditOrderClick = onEditOrderClick
    )
}

/**
 * Reads all content from the view model's state and wires each input back to a view-model method.
 * The only effects outside the view model are the four callbacks: goBack, onOrderPlaced,
 * onShowOrderSummaryClick and onEditOrderClick.
 */
@Composable
private fun PickupCheckoutScreen(
    viewModel: PickupCheckoutViewModel,
    goBack: () -> Unit,
    onOrderPlaced: (String) -> Unit,
    modifier: Modifier = Modifier,
    onShowOrderSummaryClick: () -> Unit,
    onEditOrderClick: () -> Unit,
) {
    // Read once here so that the subtotal text below can be resolved through StringResources,
    // which is called with a Context.
    val context = LocalContext.current

    // Both flows are collected with lifecycle awareness, so collection stops while the lifecycle
    // is below STARTED and background state updates do not recompose the screen.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Kept apart from uiState so that navigation is keyed on this value alone; ordinary form edits
    // change uiState but never restart the effect below.
    val shouldNavigateToOrderConfirmation by viewModel.flag.collectAsStateWithLifecycle()

    // Hands the order code over once the view model signals that the order was placed.
    LaunchedEffect(shouldNavigateToOrderConfirmation) {
        // The effect restarts whenever the flag changes, including a change back to false, so this
        // check stops navigation on the initial false value or on a reset. The order code is read
        // from the state captured at that recomposition.
        if (shouldNavigateToOrderConfirmation) {
            onOrderPlaced(state.orderCode)
        }
    }


    // While the screen loads, only the spinner is composed. The dialog, the form and its
    // remembered scroll state do not exist yet, so the scroll position starts at the top once
    // loading ends.
    if (state.isScreenLoading()) {
        CircularLoading()
    } else {
        // Composed on every non-loading pass and shown or hidden through isVisible, so its
        // visibility follows the state rather than this branch. Dismissing it reports back to the
        // view model, which decides when it hides.
        FreedomPayGooglePayDialog(
            isVisible = state.shouldShowFreedomPayGooglePay(),
            onDismiss = viewModel::onFreedomPayGooglePayDismiss,
            message = state.freedomPayGooglePayWindowMessage()
        )

        // The app bar sits outside the scrolling column, so it stays fixed while the form scrolls
        // beneath it.
        Column(modifier = modifier.fillMaxSize()) {
            BackTopAppBar({ goBack() })

            // verticalScroll comes before padding, so the 16dp padding scrolls along with the
            // content. spacedBy puts 24dp between sections, but not before the first section or
            // after the last.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                // Because clickable follows padding in the chain, taps register inside the padded
                // content area rather than on the 24dp and 16dp margins. A remembered
                // MutableInteractionSource with indication set to null keeps the click but draws
                // no press effect.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppTheme.colors.surface)
                        .padding(horizontal = 24.dp, vertical = 16.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { onShowOrderSummaryClick() },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the text column all the width left over after the chevron,
                    // so the icon keeps its own width at the right end of the row.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(2.dp)
                    ) {
                        Text(
                            text = "Show order summary",
                            color = AppTheme.colors.onSurface,
                            style = AppTheme.typography.bodyMedium
                        )

                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The count is interpolated as is; for example, a count of 3 gives "3
                            // items".
                            Text(
                                text = "${state.cartItemsCount} items",
                                color = AppTheme.colors.onSurface,
                                style = AppTheme.typography.bodySmall
                            )

                            // subTotal is turned into display text by StringResources, using the
                            // context read at the top of the screen.
                            Text(
                                text = StringResources.getString(context, state.subTotal),
                                color = AppTheme.colors.onSurface,
                                style = AppTheme.typography.bodyMedium
                            )
                        }
                    }

                    Icon(AppTheme.icons.chevronRight)
                }

                HorizontalDivider(color = AppTheme.colors.divider)

                Column(modifier = Modifier.fillMaxWidth()) {
                    SectionHeader(
                        title = stringResource(R.string.pickup_location)
                    )

                    PickupAddressCard(pickupAddress = state.address)

                    HorizontalDivider(color = AppTheme.colors.divider)

                    // TimeCardUiState is rebuilt from state on each recomposition. Day and hour
                    // picks go to the view model, and the card reflects them once they come back
                    // through uiState.
                    TimeCard(
                        uiState = TimeCardUiState(
                            isTimeCardFieldRequired = state.isPickupTimeRequired(),
                            isMenuExpanded = state.isPickupTimeExpanded(),
                            timeCardSubtitle = state.pickupTimeSubtitle,
                            days = state.pickupDays,
                            hours = state.pickupHours,
                            header = stringResource(R.string.pickup_time),
                            closesOnHint = stringResource(R.string.closes_on_hint)
                        ),
                        onIsMenuExpandedChange = viewModel::onIsPickupTimeExpandedChange,
                        onDaySelected = viewModel::onPickupDaySelected,
                        onHourSelected = viewModel::onPickupHourSelected
                    )
                }

                Column(modifier = Modifier.fillMaxWidth()) {
                    SectionHeader(
                        title = stringResource(R.string.contact_details)
                    )

                    // Every value shown here comes from state, and every edit goes to a view-model
                    // method. The email and phone error texts are also read from state, so format
                    // checking happens in the view model, not in this screen.
                    ContactDetailsCard(
                        state = ContactDetailsCardState(
                            phonePrefix = state.selectedPhonePrefix,
                            phonePrefixes = state.phonePrefixes,
                            firstName = state.firstName,
                            lastName = state.lastName,
                            email = state.email,
                            phoneNumber = state.phone,
                            emailFormatError = state.emailError,
                            phoneFormatError = state.phoneError,
                            isContactInfoMissing = state.isContactInfoMissing(),
                            isMenuExpanded = state.isContactDetailsExpanded()
                        ),
                        onIsMenuExpandedChange = viewModel::onIsContactDetailsExpandedChange,
                        onFirstNameChange = viewModel::onFirstNameChange,
                        onLastNameChange = viewModel::onLastNameChange,
                        onEmailChange = viewModel::onEmailChange,
                        onPhoneChange = viewModel::onPhoneChange,
                        onPhonePrefixSelected = viewModel::onPhonePrefixSelected
                    )

                    HorizontalDivider(color = AppTheme.colors.divider)

                    // The notes and the spoon toggle belong to the contact section and report to
                    // the view model in the same way as the contact fields.
                    DeliveryNotesCard(
                        deliveryNotes = state.deliveryNotes,
                        includeSpoon = state.shouldIncludeSpoon(),
                        onDeliveryNotesChange = viewModel::onDeliveryNotesChange,
                        onIncludeSpoonChange = viewModel::onShouldIncludeSpoonChange
                    )
                }

                Column(modifier = Modifier.fillMaxWidth()) {
                    SectionHeader(
                        title = stringResource(R.string.discount)
                    )

                    // The code and its error are plain state fields, while the applied discount
                    // and the gift-card visibility come from state methods. Applying and removing
                    // a discount are separate callbacks.
                    DiscountCard(
                        uiState = DiscountCardUiState(
                            discountCode = state.discountCode,
                            discountCodeError = state.discountCodeError,
                            appliedDiscountId = state.appliedDiscountId(),
                            shouldShowGiftCard = state.shouldShowGiftCard()
                        ),
                        onDiscountCodeChange = viewModel::onDiscountCodeChange,
                        onApplyDiscountClick = viewModel::onApplyDiscountClick,
                        onRemoveDiscountClick = viewModel::onRemoveDiscountClick
                    )

                    HorizontalDivider(color = AppTheme.colors.divider)

                    // A single state object carries the saved-card, card-entry and account-entry
                    // values, along with the FreedomPay selection and URL. The error callback
                    // given here only reports the error, unlike the one passed to
                    // FreedomPayCreditCard below, which also clears the FreedomPay state.
                    PaymentInfoCard(
                        uiState = PaymentInfoCardUiState(
                            isFieldRequired = state.isPaymentInfoRequired(),
                            isMenuExpanded = state.isPaymentInfoExpanded(),
                            paymentInfoSubtitle = state.paymentInfoSubtitle(),
                            paymentMethods = state.paymentMethods(),
                            canSkipPayment = state.canSkipPayment(),
                            shouldShowSavedCards = state.shouldShowSavedCards(),
                            shouldShowAddCard = state.shouldShowAddCard(),
                            isSchoolCashEnabled = state.isSchoolCashEnabled(),
                            shouldShowSaveCard = state.shouldShowSaveCard(),
                            cardholderName = state.cardholderName(),
                            cardNumber = state.cardNumber(),
                            expirationDate = state.expirationDate(),
                            cvv = state.cvv(),
                            billingZipcode = state.billingZipcode(),
                            saveCard = state.shouldSaveCard(),
                            navaBucksNumber = state.navaBucksNumber(),
                            navaBucksPin = state.navaBucksPin(),
                            isCardInfoComplete = state.isCardInfoComplete(),
                            isNavaBucksComplete = state.isNavaBucksComplete(),
                            isFreedomPayCardSelected = state.shouldShowFreedomPayCreditCard(),
                            freedomPayCardUrl = state.freedomPayCreditCardUrl()
                        ),
                        onPaymentInfoIsVisibleChange = viewModel::onIsPaymentInfoExpandedChange,
                        onPaymentMethodSelected = viewModel::onPaymentMethodSelected,
                        onCardholderNameChange = viewModel::onCardholderNameChange,
                        onCardNumberChange = viewModel::onCardNumberChange,
                        onExpirationDateChange = viewModel::onExpirationDateChange,
                        onCvvChange = viewModel::onCvvChange,
                        onBillingZipcodeChange = viewModel::onBillingZipcodeChange,
                        onSaveCardChange = viewModel::onShouldSaveCardChange,
                        onNavaBucksNumberChange = viewModel::onNavaBucksNumberChange,
                        onNavaBucksPinChange = viewModel::onNavaBucksPinChange,
                        onChangePaymentMethodClick = viewModel::onChangePaymentMethodClick,
                        onAddNewCardClick = viewModel::onAddNewCardClick,
                        onAddCardClick = viewModel::onAddCardClick,
                        onAddSchoolCashClick = viewModel::onAddSchoolCashClick,
                        onFreedomPayCredentialsReceived = viewModel::onFreedomPayCredentialsReceived,
                        onFreedomPayError = viewModel::onFreedomPayError
                    )


                    // Shown below the payment card only while state says the FreedomPay card is
                    // selected. This block reads the properties freedomPayCreditCardUrl and
                    // shouldShowSaveCard, not the same-named methods passed to PaymentInfoCard
                    // above.
                    if (state.shouldShowFreedomPayCreditCard()) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(AppTheme.colors.surface)
                                .padding(horizontal = 24.dp, vertical = 16.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            // On error, the view model is told about the error first and its
                            // FreedomPay state is cleared second, so onFreedomPayError still runs
                            // against the FreedomPay state as it was.
                            FreedomPayCreditCard(
                                state = FreedomPayCreditCardUiState(
                                    url = state.freedomPayCreditCardUrl,
                                    shouldShowSaveCredentials = state.shouldShowSaveCard,
                                    shouldShowWebView = state.shouldShowWebView,
                                    shouldExecuteCustomEvent = state.shouldExecuteCustomEvent,
                                    errorMessage = state.errorMessage,
                                    reason = state.reason,
                                ),
                                onFreedomPayCredentialsReceived = viewModel::onFreedomPayCredentialsReceived,
                                onFreedomPayError = { error ->
                                    viewModel.onFreedomPayError(error)
                                    viewModel.clearFreedomPayState()
                                }
                            )

                            // Uses the same handler as the payment card's change action, so the
                            // user can leave the FreedomPay form from here.
                            SecondaryButton(
                                text = stringResource(R.string.change_payment_method),
                                onClick = viewModel::onChangePaymentMethodClick,
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                size = ButtonSize.Small
                            )
                        }
                    }

                    // The loyalty card appears only while shouldUseEzdine is set. The divider is
                    // inside the condition, so no divider is left behind when the flag is off.
                    if (state.shouldUseEzdine) {
                        HorizontalDivider(color = AppTheme.colors.divider)

                        CookieDoughCard(
                            loyaltyRewards = state.loyaltyRewards,
                            useCookieDough = state.shouldUseCookieDough,
                            onShouldUseCookieDoughChange = viewModel::onShouldUseCookieDoughChange
                        )
                    }
                }


                // These values are copied into locals so that the positional InvoiceCardUiState
                // arguments below can be read against the constructor's parameter order.
                val cartItemsCount = state.cartItemsCount
                val products = state.invoiceProducts
                val total = state.total
                val showTaxesUnderTotal = state.shouldShowTaxesUnderTotal
                // Keys and values are both converted with toString and copied into a HashMap; for
                // example, key 2 with value 5 becomes "2" to "5". If two keys print the same,
                // associate keeps the later entry.
                val totalTitles = HashMap(state.totalTitles.entries.associate { (k, v) -> k.toString() to v.toString() })
                // Discount lines are listed ahead of the fee lines.
                val lineItems = state.invoiceDiscounts + state.invoiceTotals
                val points = state.points

                // The arguments are positional, so their order must match InvoiceCardUiState's
                // parameters. Swapping two arguments of the same type still compiles but puts the
                // wrong value in each field.
                InvoiceCard(
                    state = InvoiceCardUiState(
                        cartItemsCount,
                        products,
                        lineItems,
                        total,
                        showTaxesUnderTotal,
                        totalTitles,
                        points
                    ),
                    onEditOrderClick = onEditOrderClick
                )

                // The card is left out when the list is empty. customerSubscriptions() is called
                // twice, so it must return the same list on both calls within one pass.
                if (state.customerSubscriptions().isNotEmpty()) {
                    CustomerSubscriptionsCard(
                        customerSubscriptions = state.customerSubscriptions(),
                        onCustomerSubscriptionChange = viewModel::onCustomerSubscriptionChange
                    )
                }

                // The OTP card appears only while isOtpRequired() holds, and the value entered is
                // kept in the view model through onOtpChange.
                if (state.isOtpRequired()) {
                    OtpCard(
                        otp = state.otp(),
                        onOtpChange = viewModel::onOtpChange
                    )
                }

                // The button stays disabled while isPickupIncomplete() is true. The screen learns
                // of the result only through state: isOrderLoading shows the spinner, and the flag
                // triggers onOrderPlaced.
                PrimaryButton(
                    text = stringResource(R.string.place_order),
                    onClick = viewModel::placeOrder,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.isPickupIncomplete()
                )

                Column(modifier = Modifier.fillMaxWidth()) {
                    // Each disclaimer is rendered as HTML in list order; an empty list leaves the
                    // column empty.
                    state.disclaimers().forEach { HtmlText(text = it) }
                }
            }
        }

        // Unlike the screen-loading case, the form stays composed while the order is placed, and
        // the spinner is emitted after it inside the same non-loading branch.
        if (state.isOrderLoading()) {
            CircularLoading()
        }
    }
}

/*
 * Draws the delivery checkout as one scrolling column driven by a Hilt view model. It collects the
 * view model's UI state and its order-placed flag, builds each shared card's state from fields of
 * that single state object, and wires every user action back to a view model method. Data flows
 * one way: the view model owns all values and validation flags, the cards only report edits, and
 * the screen recomposes whenever the state flow emits. Navigation leaves through the route's
 * callbacks. When the flag turns true, the order code goes to onOrderPlaced, and a loading
 * indicator draws over everything while the view model reports loading.
 */
package app.delivery.checkout

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.order.ui.HtmlText
import app.product.Product
import app.theme.AppTheme
import com.syvanix.insomnia.R
import design.components.Button
import design.components.ButtonSize
import design.components.CloseTopAppBar
import design.components.HorizontalDivider
import design.components.LoadingIndicator
import design.components.SecondaryButton
import design.components.Text
import java.util.Locale
import textfield.TextField
import ui.checkout.components.ContactDetailsCard
import ui.checkout.components.ContactDetailsCardState
import ui.checkout.components.CookieDoughCard
import ui.checkout.components.CustomerSubscriptionsCard
import ui.checkout.components.DeliveryAddressCard
import ui.checkout.components.DeliveryAddressCardUiState
import ui.checkout.components.DeliveryNotesCard
import ui.checkout.components.DiscountCard
import ui.checkout.components.DiscountCardUiState
import ui.checkout.components.InvoiceCard
import ui.checkout.components.InvoiceCardUiState
import ui.checkout.components.OtpCard
import ui.checkout.components.PaymentInfoCard
import ui.checkout.components.PaymentInfoCardUiState
import ui.checkout.components.SectionHeader
import ui.checkout.components.TimeCard
import ui.checkout.components.TimeCardUiState
import ui.checkout.components.TipCard

/**
 * The delivery checkout: delivery address and time, notes, tip, contact details, discount and
 * payment, the invoice, and the place-order button. The view model comes from Hilt; navigation is
 * left to the callbacks.
 */
@Composable
fun DeliveryCheckoutRoute(
    modifier: Modifier = Modifier,
    viewModel: DeliveryCheckoutViewModel = hiltViewModel(),
    goBack: () -> Unit,
    onProductClick: (String) -> Unit,
    onOrderPlaced: (String) -> Unit,
    onShowOrderSummaryClick: () -> Unit,
    onEditOrderClick: () -> Unit,
    goToLocationPicker: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED and resumes on return, so the form
    // always draws from the latest collected state.
    val state by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    // This flag, read from paymentLoadingFlow, is what the effect below treats as the order having
    // been placed.
    val orderPlaced by viewModel.paymentLoadingFlow.collectAsStateWithLifecycle()

    // The system back action does the same as the close button: both call goBack, and the route's
    // caller decides where to go.
    BackHandler(onBack = goBack)

    // The view model raises the flag once the order is placed; the order code opens the confirmation.
    LaunchedEffect(orderPlaced) {
        // The effect restarts only when the flag changes. A false value does nothing, and each
        // change to true calls onOrderPlaced once with the order code current at that moment.
        if (orderPlaced) onOrderPlaced(state.orderCode)
    }

    // The Box lets the loading indicator, drawn last, sit over the whole page.
    Box(modifier = modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The top bar is outside the scrolling column, so it stays fixed while the form
            // scrolls.
            CloseTopAppBar(goBack = goBack)

            // Padding comes after verticalScroll, so the 16dp inset scrolls with the content
            // instead of clipping it; sections are spaced 24dp apart.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
            ) {
                // clickable comes before padding, so the whole surface, padding included, opens
                // the order summary.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppTheme.colors.surface)
                        .clickable(onClick = onShowOrderSummaryClick)
                        .padding(vertical = 16.dp, horizontal = 24.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(text = "Show order summary", style = AppTheme.typography.body)
                    // Shows the item count and the subtotal; for example, 3 items, a symbol of "$"
                    // and 12.5 give "3 items $12.50".
                    Text(
                        text = "${state.cartItemsCount} items " + formatPrice(state.currencySymbol, state.subTotal),
                        style = AppTheme.typography.label,
                    )
                }

                Column(modifier = Modifier.fillMaxWidth()) {
                    // The delivery section groups the address, the location button, the time and
                    // the notes in one column without extra spacing.
                    SectionHeader(heading = stringResource(R.string.delivery_details))

                    // The apartment field's placeholder comes from deliveryAddressApartment. The
                    // card only reports edits, and the view model owns every value and the gift
                    // phone error.
                    DeliveryAddressCard(
                        state = DeliveryAddressCardUiState(
                            deliveryAddress = state.deliveryAddress,
                            homeAddress = state.homeAddress,
                            homeAddressPlaceHolder = state.deliveryAddressApartment,
                            isGift = state.isGift,
                            giftRecipientFirstName = state.giftRecipientFirstName,
                            giftRecipientLastName = state.giftRecipientLastName,
                            giftRecipientPhone = state.giftRecipientPhone,
                            shouldTextGiftUpdates = state.shouldTextGiftUpdates,
                            giftMessage = state.giftMessage,
                            giftRecipientPhoneError = state.giftRecipientPhoneError,
                        ),
                        onHomeAddressChange = viewModel::onHomeAddressChange,
                        onIsGiftChange = viewModel::onIsGiftChange,
                        onGiftRecipientFirstNameChange = viewModel::onGiftRecipientFirstNameChange,
                        onGiftRecipientLastNameChange = viewModel::onGiftRecipientLastNameChange,
                        onGiftRecipientPhoneChange = viewModel::onGiftRecipientPhoneChange,
                        onShouldTextGiftUpdatesChange = viewModel::onShouldTextGiftUpdatesChange,
                        onGiftMessageChange = viewModel::onGiftMessageChange,
                    )

                    // Changing the address leaves the screen through goToLocationPicker; the view
                    // model is not called here.
                    SecondaryButton(
                        text = stringResource(R.string.change_delivery_address),
                        onClick = goToLocationPicker,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        size = ButtonSize.Small,
                    )

                    HorizontalDivider(color = AppTheme.colors.divider)

                    // The card is marked required while isDeliveryTimeError is set. Both titles
                    // use the same delivery_time string, so expanding does not change the heading.
                    TimeCard(
                        state = TimeCardUiState(
                            required = state.isDeliveryTimeError,
                            expanded = state.isDeliveryTimeExpanded,
                            subtitle = state.deliveryTimeSubtitle,
                            days = state.deliveryDays,
                            hours = state.deliveryHours,
                            expandedTitle = stringResource(R.string.delivery_time),
                            unExpandedTitle = stringResource(R.string.delivery_time),
                            deliveryEstimate = state.deliveryEstimate,
                        ),
                        onIsExpendedChange = viewModel::onIsDeliveryTimeExpandedChange,
                        onDaySelected = viewModel::onDeliveryDaySelected,
                        onHourSelected = viewModel::onDeliveryHourSelected,
                    )

                    HorizontalDivider(color = AppTheme.colors.divider)

                    // Notes and the spoon choice are reported as they change; the view model keeps
                    // both values.
                    DeliveryNotesCard(
                        deliveryNotes = state.deliveryNotes,
                        shouldIncludeSpoon = state.shouldIncludeSpoon,
                        onDeliveryNotesChange = viewModel::onDeliveryNotesChange,
                        onShouldIncludeSpoonChange = viewModel::onShouldIncludeSpoonChange,
                    )
                }

                // The tip section uses tighter 8dp spacing between its header, the preset row and
                // the custom input.
                Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    SectionHeader(heading = stringResource(R.string.delivery_tip))

                    // The presets, then the custom slot at index tipsList.size.
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // A preset reads with the currency symbol in front when the type is AMOUNT
                        // and with a percent sign otherwise; a preset of 15 reads "$15" or "15%".
                        // Selecting a preset passes its index to the view model.
                        state.tipsList.forEachIndexed { index, preset ->
                            TipCard(
                                title = if (state.discountType == DiscountType.AMOUNT) "${state.currencySymbol}$preset" else "$preset%",
                                selected = state.selectedTipIndex == index,
                                onSelectedChange = { viewModel.onPresetTipSelected(index) },
                            )
                        }
                        // The custom slot uses index tipsList.size, one past the last preset, so
                        // it never collides with a preset index; with three presets it is index 3.
                        TipCard(
                            title = stringResource(R.string.delivery_tip_custom),
                            selected = state.selectedTipIndex == state.tipsList.size,
                            onSelectedChange = { viewModel.onCustomTipSelected() },
                        )
                    }

                    // The input row appears only while the custom slot is selected; typed text is
                    // reported on each change, and Apply calls onCustomTipApplied separately.
                    if (state.selectedTipIndex == state.tipsList.size) {
                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // A weight of 1 gives the field the row's width left over after the
                            // Apply button.
                            TextField(
                                value = state.customTip,
                                onValueChange = viewModel::onCustomTipChange,
                                modifier = Modifier.weight(1f),
                                label = stringResource(R.string.delivery_tip_custom),
                            )
                            SecondaryButton(
                                text = stringResource(R.string.apply),
                                onClick = viewModel::onCustomTipApplied,
                                size = ButtonSize.Small,
                            )
                        }
                    }
                }

                Column(modifier = Modifier.fillMaxWidth()) {
                    // The contact section holds only the contact details card.
                    SectionHeader(heading = stringResource(R.string.contact_details))

                    // The card is marked required while the contact info is incomplete; the opt-in
                    // text under the phone is the default subscription's description.
                    ContactDetailsCard(
                        state = ContactDetailsCardState(
                            required = state.isContactInfoIncomplete,
                            expanded = state.isContactDetailsExpanded,
                            firstName = state.firstName,
                            lastName = state.lastName,
                            email = state.email,
                            phone = state.phone,
                            emailError = state.emailError,
                            phoneError = state.phoneError,
                            shouldTextOrderUpdates = state.shouldTextOrderUpdates,
                            textOrderUpdatesMessage = state.defaultSubscriptionDescription,
                            phonePrefixes = state.phonePrefixes,
                            selectedPhonePrefix = state.selectedPhonePrefix,
                        ),
                        onExpandedChange = viewModel::onIsContactDetailsExpandedChange,
                        onFirstNameChange = viewModel::onFirstNameChange,
                        onLastNameChange = viewModel::onLastNameChange,
                        onEmailChange = viewModel::onEmailChange,
                        onPhoneChange = viewModel::onPhoneChange,
                        onPhonePrefixSelected = viewModel::onPhonePrefixSelected,
                        onShouldTextOrderUpdatesChange = viewModel::onShouldTextOrderUpdatesChange,
                    )
                }

                Column(modifier = Modifier.fillMaxWidth()) {
                    // The payment section holds the discount card, the payment card and, when
                    // enabled, the loyalty card.
                    SectionHeader(heading = stringResource(R.string.payment))

                    // appliedDiscountId comes from the invoice's first discount code, so the card
                    // shows what the order currently carries, while discountCode is the text being
                    // typed.
                    DiscountCard(
                        state = DiscountCardUiState(
                            discountCode = state.discountCode,
                            discountCodeError = state.discountCodeError,
                            appliedDiscountId = state.firstInvoiceDiscountCode,
                            shouldShowGiftCard = state.isGiftCardEnabled,
                        ),
                        onDiscountCodeChange = viewModel::onDiscountCodeChange,
                        onApplyClick = viewModel::onApplyDiscountClick,
                        onRemoveClick = viewModel::onRemoveDiscountClick,
                    )

                    HorizontalDivider(color = AppTheme.colors.divider)

                    // The hosted card page shows only when shouldShowWebView is set and the URL is
                    // not empty, so an empty URL hides it even when the flag is on. Its
                    // credentials and errors go back to the view model through the last two
                    // callbacks.
                    PaymentInfoCard(
                        state = PaymentInfoCardUiState(
                            required = state.isPaymentInfoError,
                            expanded = state.isPaymentInfoExpanded,
                            subtitle = state.paymentInfoSubtitle,
                            paymentMethods = state.paymentMethods,
                            shouldShowPaymentMethods = state.isPaymentFormHidden,
                            shouldShowSavedCards = state.shouldShowSaveCard,
                            shouldShowAddCard = state.shouldShowAddCard,
                            shouldShowSchoolCash = state.hasSchoolCash,
                            shouldShowSaveCard = state.hasNavaBucks,
                            cardholderName = state.cardholderName,
                            cardNumber = state.cardNumber,
                            expirationDate = state.expirationDate,
                            cvv = state.cvv,
                            billingZipcode = state.billingZipcode,
                            shouldSaveCard = state.shouldSaveCard,
                            navaBucksNumber = state.navaBucksNumber,
                            navaBucksPin = state.navaBucksPin,
                            shouldEnableAddCard = state.isCardInfoComplete,
                            shouldEnableAddSchoolCash = state.hasNavaBucksDetails,
                            shouldShowFreedomPayCreditCard = state.shouldShowWebView && state.freedomPayCreditCardUrl.isNotEmpty(),
                            freedomPayUrl = state.freedomPayCreditCardUrl,
                            webViewModifier = state.freedomPayWebViewModifier,
                        ),
                        onIsPaymentInfoExpandedChange = viewModel::onIsPaymentInfoExpandedChange,
                        onPaymentMethodSelected = viewModel::onPaymentMethodSelected,
                        onBillingZipcodeChange = viewModel::onBillingZipcodeChange,
                        onCardNumberChange = viewModel::onCardNumberChange,
                        onCardholderNameChange = viewModel::onCardholderNameChange,
                        onCvvChange = viewModel::onCvvChange,
                        onExpirationDateChange = viewModel::onExpirationDateChange,
                        onShouldSaveCardChange = viewModel::onShouldSaveCardChange,
                        onAddCardClick = viewModel::onAddCardClick,
                        onChangePaymentMethodClick = viewModel::onChangePaymentMethodClick,
                        onAddSchoolCashClick = viewModel::onAddSchoolCashClick,
                        onNavaBucksNumberChange = viewModel::onNavaBucksNumberChange,
                        onNavaBucksPinChange = viewModel::onNavaBucksPinChange,
                        onAddNewCardClick = viewModel::onAddNewCardClick,
                        onFreedomPayCredentialsReceived = viewModel::onFreedomPayCredentialsReceived,
                        onFreedomPayError = viewModel::onFreedomPayError,
                    )

                    // The divider and the loyalty card appear only while isEzdineRewardsEnabled is
                    // set; the toggle is reported back on each change.
                    if (state.isEzdineRewardsEnabled) {
                        HorizontalDivider(color = AppTheme.colors.divider)

                        CookieDoughCard(
                            loyaltyRewards = state.cookieDough,
                            useCookieDough = state.shouldUseCookieDough,
                            onShouldUseCookieDoughChange = viewModel::onShouldUseCookieDoughChange,
                        )
                    }
                }

                // invoiceTotals joins the totals and the discounts into one list, totals first, so
                // the discount lines appear after the other totals.
                InvoiceCard(
                    state = InvoiceCardUiState(
                        cartItemsCount = state.cartItemsCount,
                        invoiceProducts = state.invoiceProducts,
                        invoiceTotals = state.invoiceTotals + state.invoiceDiscounts,
                        total = state.total,
                        shouldShowTaxesUnderTotal = state.showTaxesAfterTotal,
                        totalTitles = state.orderTotalsTitles,
                        points = state.points,
                    ),
                    onEditOrderClick = onEditOrderClick,
                )

                // filterIsInstance keeps only Product entries, so any other kind of item in the
                // suggested list is not drawn.
                if (state.showSuggestedProducts) {
                    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        state.suggestedProducts.filterIsInstance<Product>().forEach { product ->
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Tapping the name opens the product by its id; a weight of 1
                                // keeps the add button at the row's end.
                                Text(
                                    text = product.name,
                                    modifier = Modifier.weight(1f).clickable { onProductClick(product.id) },
                                    style = AppTheme.typography.body,
                                )
                                // Add hands the whole product to the view model; the screen
                                // changes no state itself.
                                SecondaryButton(
                                    text = stringResource(R.string.add_to_order),
                                    onClick = { viewModel.addProduct(product) },
                                    size = ButtonSize.Small,
                                )
                            }
                        }
                    }
                }

                // The subscriptions card is left out entirely when the list is empty.
                if (state.customerSubscriptions.isNotEmpty()) {
                    CustomerSubscriptionsCard(
                        customerSubscriptions = state.customerSubscriptions,
                        onCustomerSubscriptionChange = viewModel::onCustomerSubscriptionChange,
                    )
                }

                // The OTP field appears only when the view model requires it, and each change is
                // reported back.
                if (state.isOtpRequired) {
                    OtpCard(otp = state.otp, onOtpChange = viewModel::onOtpChange)
                }

                // isCheckoutIncomplete is true while something is still missing, so it disables the button.
                Button(
                    text = stringResource(R.string.place_order),
                    onClick = viewModel::placeOrder,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.isCheckoutIncomplete,
                )

                // Each disclaimer is drawn as HTML from its toString text, in list order below the
                // button.
                state.disclaimers.forEach { disclaimer ->
                    HtmlText(text = disclaimer.toString())
                }
            }
        }

        // Drawn last in the Box, the indicator sits on top of the form for as long as
        // isScreenLoading is set.
        if (state.isScreenLoading) {
            LoadingIndicator()
        }
    }
}

/**
 * Locale.US keeps the decimal point a dot, and %.2f rounds to two places; "$" with 12.5 gives
 * "$12.50", and with 9.999 gives "$10.00".
 */
private fun formatPrice(currencySymbol: String, amount: Double): String =
    currencySymbol + String.format(Locale.US, "%.2f", amount)

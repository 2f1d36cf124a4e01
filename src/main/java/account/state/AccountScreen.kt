/*
 * Renders the account screen, where a user either signs in by phone or email or signs up for a
 * rewards account. AccountRoute collects the view model's state flows and passes the current
 * AccountUiState, plus view-model method references, down to the stateless AccountScreen. Each
 * edit in the form goes back to the view model, and the new state it emits redraws the screen.
 * Results such as a completed sign-in arrive as separate flows, which LaunchedEffect blocks turn
 * into navigation callbacks or a call on the activity-scoped main view model. Two loading flags
 * differ: screenLoading replaces the body with a spinner, while loading draws a spinner beside the
 * content.
 */
package account.state

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Tab as TabItem
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.syvanix.insomnia.ui.AccountViewModel as MainViewModel
import account.state.AccountUiState.SignInType
import account.state.AccountUiState.AccountTab as Tab
import app.checkout.CustomerSubscription
import app.checkout.PhonePrefix
import app.error.GenericError as PhoneNumberError
import design.components.BackTopAppBar as BackTopBar
import design.components.ButtonSize
import design.components.CheckBox as Checkbox
import design.components.HorizontalDivider
import design.components.Icon
import design.components.TextButton as LinkButton
import design.components.LoadingIndicator
import design.components.PrimaryButton
import design.components.SecondaryButton
import design.components.Text
import app.order.ui.PhoneTextField as PhoneNumberField
import com.syvanix.insomnia.R
import textfield.TextField as InsomniaTextField
import app.theme.AppTheme
import app.util2.findFragmentActivity as findActivity

/**
 * Gets its state and its handling of results from AccountViewModel, then leaves all drawing to
 * AccountScreen. mainViewModel is created with the activity as its ViewModelStoreOwner, so every
 * screen in that activity that asks for it the same way shares one instance. The cast to
 * ViewModelStoreOwner throws if the found activity is not one. Navigation is done only through the
 * lambda parameters, so callers choose where each outcome leads.
 */
@Composable
fun AccountRoute(
    modifier: Modifier = Modifier,
    viewModel: AccountViewModel = hiltViewModel(),
    mainViewModel: MainViewModel = hiltViewModel(
        viewModelStoreOwner = LocalContext.current.findActivity() as ViewModelStoreOwner
    ),
    goBack: (() -> Unit),
    onPrivacyPolicyClick: (() -> Unit),
    onTermsAndConditionsClick: (() -> Unit),
    onForgotPasswordClick: (() -> Unit),
    onSignUp: ((String, String, String) -> Unit),
    onSignInWithPhone: ((String, String) -> Unit),
    onPhoneVerificationRequired: ((String, String) -> Unit),
    onLinkClick: ((String) -> Unit),
) {
    LocalContext.current.findActivity()
    // Each flow is collected with collectAsStateWithLifecycle, so collection stops while the
    // lifecycle is below STARTED and starts again after. The latest value is read on the next
    // recomposition and by the effects below.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val signInResult by viewModel.signInResult.collectAsStateWithLifecycle()
    val emailValid by viewModel.emailValid.collectAsStateWithLifecycle()
    val phoneValue by viewModel.phoneValue.collectAsStateWithLifecycle()
    val phoneValid by viewModel.phoneValid.collectAsStateWithLifecycle()

    // Back from the email sign-in form switches to the phone form
    BackHandler(
        uiState.tab == Tab.SIGN_IN && uiState.signInType == SignInType.EMAIL,
        viewModel::toggleSignInType
    )

    // The effect restarts only when signInResult changes, so a result is handled once per new
    // value, and the effect does nothing while the value is null. The first component is ignored.
    // The second goes to the shared main view model before goBack(), so the main view model has
    // the sign-in before this screen leaves the back stack.
    LaunchedEffect(signInResult) {
        signInResult?.let { (_, result) ->
            mainViewModel.onSignedIn(result)
            goBack()
        }
    }

    // A LaunchedEffect also runs when it first enters composition. If emailValid is already true
    // at that point, the callback fires at once, using whatever phone prefix and phone are in
    // uiState then. The !! expects phonePrefix to be non-null here and throws a
    // NullPointerException if it is not.
    LaunchedEffect(emailValid) {
        if (emailValid) {
            onSignInWithPhone(uiState.phonePrefix?.code!!, uiState.phone)
        }
    }

    // Fires for each new non-null phoneValue. It passes that value along with the prefix code and
    // phone number from the same uiState snapshot. A null value, or a value equal to the previous
    // one, does not restart the effect, so repeated identical values do not call onSignUp again.
    LaunchedEffect(phoneValue) {
        phoneValue?.let {
            onSignUp(it, uiState.phonePrefix?.code!!, uiState.phone)
        }
    }

    // Same pattern as the effects above: the effect runs again only when phoneValid flips, and
    // only a true value hands the current email and password to onPhoneVerificationRequired.
    LaunchedEffect(phoneValid) {
        if (phoneValid) {
            onPhoneVerificationRequired(uiState.email, uiState.password)
        }
    }

    // Sign-in, sign-up and field edits are all passed as method references, so AccountScreen never
    // holds the view model. The same toggleSignInType reference serves both the switch to email
    // and the switch to phone, because it flips between the two.
    AccountScreen(
        uiState = uiState,
        goBack = goBack,
        modifier = modifier,
        onTabChange = viewModel::onTabChange,
        onPrivacyPolicyClick = onPrivacyPolicyClick,
        onTermsAndConditionsClick = onTermsAndConditionsClick,
        onFirstNameChange = viewModel::onFirstNameChange,
        onLastNameChange = viewModel::onLastNameChange,
        onEmailChange = viewModel::onEmailChange,
        onReferralCodeChange = viewModel::onReferralCodeChange,
        onPasswordChange = viewModel::onPasswordChange,
        onPhonePrefixSelected = viewModel::onPhonePrefixSelected,
        onPhoneChange = viewModel::onPhoneChange,
        onContinueWithEmail = viewModel::toggleSignInType,
        onContinueWithPhone = viewModel::toggleSignInType,
        onForgotPasswordClick = onForgotPasswordClick,
        onSignInWithEmail = viewModel::signInWithEmail,
        onSignInWithPhone = viewModel::signInWithPhone,
        onSignUp = viewModel::signUp,
        onPhoneError = viewModel::onPhoneError,
        onLinkClick = onLinkClick,
        onToggleCustomerSubscription = viewModel::onToggleCustomerSubscription,
    )
}

/**
 * Stateless: it draws only from uiState and reports every interaction through its callbacks, so it
 * can be previewed or tested with a hand-built AccountUiState. The body is a column holding the
 * top bar, then either a spinner or the scrolling form with a fixed legal footer. A second loading
 * spinner is emitted after that column.
 */
@Composable
private fun AccountScreen(
    uiState: AccountUiState,
    goBack: (() -> Unit),
    modifier: Modifier = Modifier,
    onTabChange: ((Tab) -> Unit),
    onPrivacyPolicyClick: (() -> Unit),
    onTermsAndConditionsClick: (() -> Unit),
    onFirstNameChange: ((String) -> Unit),
    onLastNameChange: ((String) -> Unit),
    onEmailChange: ((String) -> Unit),
    onReferralCodeChange: ((String) -> Unit),
    onPasswordChange: ((String) -> Unit),
    onPhonePrefixSelected: ((PhonePrefix) -> Unit),
    onPhoneChange: ((String) -> Unit),
    onContinueWithEmail: (() -> Unit),
    onContinueWithPhone: (() -> Unit),
    onForgotPasswordClick: (() -> Unit),
    onSignInWithEmail: (() -> Unit),
    onSignInWithPhone: (() -> Unit),
    onSignUp: (() -> Unit),
    onPhoneError: ((PhoneNumberError) -> Unit),
    onLinkClick: ((String) -> Unit),
    onToggleCustomerSubscription: ((CustomerSubscription) -> Unit),
) {
    // Held once so the error objects' asString calls can resolve their text with this Context.
    val context = LocalContext.current
    Column(modifier = modifier.fillMaxSize()) {
        // The top bar sits outside the screenLoading branch, so back navigation stays on screen
        // even while the body is replaced by the spinner.
        BackTopBar { goBack() }

        if (uiState.screenLoading) {
            LoadingIndicator()
        } else {
            // weight(1f) gives this column all the height left over after the top bar and footer
            // row. It then scrolls inside that height, so a tall sign-up form never pushes the
            // footer off screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // The tab's index in Tab.entries is what TabRow needs. For example, if uiState.tab
                // is the second entry, the index is 1, and both the indicator and the selected
                // flag below use 1.
                val selectedTabIndex by rememberUpdatedState(Tab.entries.indexOf(uiState.tab))
                TabRow(
                    selectedTabIndex = selectedTabIndex,
                    modifier = Modifier.fillMaxWidth(),
                    containerColor = AppTheme.colors.tabBackground,
                    indicator = { tabPositions ->
                        if (selectedTabIndex < tabPositions.size) {
                            // The bounds check keeps the indicator from reading tabPositions out
                            // of range when the measured list is shorter than the selected index.
                            // In that case no indicator is drawn and there is no crash.
                            TabRowDefaults.Indicator(
                                Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]),
                                color = AppTheme.colors.accent
                            )
                        }
                    },
                    divider = {},
                ) {
                    // Tabs are laid out in enum declaration order. That is what makes index equal
                    // to the value from indexOf above, so reordering the enum also reorders the
                    // tabs. A click only reports the tab; the change takes effect when the view
                    // model emits a new uiState.tab.
                    Tab.entries.forEachIndexed { index, t ->
                        val selected by rememberUpdatedState(index == selectedTabIndex)
                        TabItem(
                            selected = selected,
                            onClick = { onTabChange(t) },
                            modifier = Modifier.fillMaxWidth(),
                            selectedContentColor = AppTheme.colors.textPrimary,
                            unselectedContentColor = AppTheme.colors.textSecondary,
                        ) {
                            Text(
                                t.label,
                                modifier = Modifier.padding(bottom = 16.dp),
                                style = AppTheme.typography.tab
                            )
                        }
                    }
                }

                // The tab picks which form is drawn. Inside the sign-in tab, signInType then picks
                // the phone or email variant, and any other signInType value draws nothing below
                // the tabs.
                when (uiState.tab) {
                    Tab.SIGN_IN -> {
                        when (uiState.signInType) {
                            SignInType.PHONE -> {
                                Text(
                                    "Enter your mobile number",
                                    color = AppTheme.colors.textPrimary,
                                    style = AppTheme.typography.headline
                                )
                                // Phone entry passes the value, its error and the prefix list
                                // down, and reports edits, validation errors and prefix choice
                                // back through callbacks. The sign-up tab uses the same field with
                                // the same uiState values, so a number typed in one tab is still
                                // there in the other.
                                PhoneNumberField(
                                    uiState.phone,
                                    uiState.phoneError,
                                    uiState.phonePrefixes,
                                    onPhoneChange = onPhoneChange,
                                    onPhoneError = onPhoneError,
                                    onPhonePrefixSelected = onPhonePrefixSelected,
                                )
                                // The same isContinueEnabled flag gates all three Continue
                                // buttons, so the view model must set it for whichever form is
                                // showing.
                                PrimaryButton(
                                    "Continue",
                                    onSignInWithPhone,
                                    Modifier.fillMaxWidth(),
                                    uiState.isContinueEnabled
                                )
                                // The divider row, with "or" centred between two weighted lines,
                                // is repeated in the email form. The two dividers each take weight
                                // 1, so they split the width left after the label equally.
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    HorizontalDivider(Modifier.weight(1f), AppTheme.colors.divider)
                                    Text("or", color = AppTheme.colors.textSecondary, style = AppTheme.typography.label)
                                    HorizontalDivider(Modifier.weight(1f), AppTheme.colors.divider)
                                }
                                // Switches to the email form. The Back handler in AccountRoute
                                // switches back again while the email form is shown.
                                SecondaryButton(
                                    "Continue with Email",
                                    onContinueWithEmail,
                                    Modifier.fillMaxWidth(),
                                    shape = AppTheme.shapes.button
                                )
                            }
                            SignInType.EMAIL -> {
                                Text(
                                    "Enter your email and password",
                                    color = AppTheme.colors.textPrimary,
                                    style = AppTheme.typography.headline
                                )
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalArrangement = Arrangement.spacedBy(12.dp)
                                ) {
                                    // Email and its error are the same uiState fields that the
                                    // sign-up tab uses, so a value or error set in one form
                                    // appears in the other. An error is shown only when emailError
                                    // is non-null.
                                    InsomniaTextField(
                                        uiState.email,
                                        onEmailChange,
                                        placeholder = stringResource(R.string.email),
                                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                                        isError = uiState.emailError != null,
                                        errorMessage = uiState.emailError?.asString(context),
                                        leadingIcon = {
                                            Icon(
                                                painterResource(R.drawable.ic_email),
                                                tint = AppTheme.colors.textSecondary
                                            )
                                        },
                                    )
                                    // PasswordVisualTransformation only masks what is displayed;
                                    // onPasswordChange still receives the typed text, and
                                    // uiState.password holds it as typed.
                                    InsomniaTextField(
                                        uiState.password,
                                        onPasswordChange,
                                        placeholder = stringResource(R.string.password),
                                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                                        isError = uiState.passwordError != null,
                                        errorMessage = uiState.passwordError?.asString(context),
                                        visualTransformation = PasswordVisualTransformation(),
                                        leadingIcon = {
                                            Icon(
                                                painterResource(R.drawable.ic_lock),
                                                tint = AppTheme.colors.textSecondary
                                            )
                                        },
                                    )
                                }
                                // Email sign-in takes no arguments; the view model uses the email
                                // and password it already holds in its state.
                                PrimaryButton(
                                    "Continue",
                                    onSignInWithEmail,
                                    Modifier.fillMaxWidth(),
                                    uiState.isContinueEnabled
                                )
                                // align is the ColumnScope version, so it centres only this button
                                // inside the scrolling column.
                                LinkButton(
                                    stringResource(R.string.forgot_password),
                                    onForgotPasswordClick,
                                    Modifier.align(Alignment.CenterHorizontally),
                                    size = ButtonSize.Medium
                                )
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    HorizontalDivider(Modifier.weight(1f), AppTheme.colors.divider)
                                    Text("or", color = AppTheme.colors.textSecondary, style = AppTheme.typography.label)
                                    HorizontalDivider(Modifier.weight(1f), AppTheme.colors.divider)
                                }
                                // Flips signInType back to PHONE through the same toggle used by
                                // the Back handler.
                                SecondaryButton(
                                    "Continue with Phone",
                                    onContinueWithPhone,
                                    Modifier.fillMaxWidth(),
                                    shape = AppTheme.shapes.button
                                )
                            }
                            else -> {}
                        }
                    }
                    // Sign-up shows every field at once; there is no sub-mode. The phone number
                    // comes first, in its own tighter group with a caption.
                    Tab.SIGN_UP -> {
                        Text(
                            "Join Insomnia Rewards and start earning FREE treats!",
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.headline
                        )
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            // The inner 4dp spacing keeps the caption close to the phone field,
                            // while the outer column spaces other fields 12dp apart.
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(4.dp)
                            ) {
                                PhoneNumberField(
                                    uiState.phone,
                                    uiState.phoneError,
                                    uiState.phonePrefixes,
                                    onPhoneChange = onPhoneChange,
                                    onPhoneError = onPhoneError,
                                    onPhonePrefixSelected = onPhonePrefixSelected,
                                )
                                Text(
                                    "Security & to make sure you\u2019re a real cookie lover \ud83d\ude0e",
                                    modifier = Modifier.padding(horizontal = 20.dp),
                                    color = AppTheme.colors.textSecondary,
                                    style = AppTheme.typography.caption
                                )
                            }
                            // Each name field shows its error only while that field's error is
                            // non-null. The message is resolved with the same Context as the
                            // sign-in fields.
                            InsomniaTextField(
                                uiState.firstName,
                                onFirstNameChange,
                                placeholder = stringResource(R.string.first_name),
                                isError = uiState.firstNameError != null,
                                errorMessage = uiState.firstNameError?.asString(context),
                            )
                            InsomniaTextField(
                                uiState.lastName,
                                onLastNameChange,
                                placeholder = stringResource(R.string.last_name),
                                isError = uiState.lastNameError != null,
                                errorMessage = uiState.lastNameError?.asString(context),
                            )
                            InsomniaTextField(
                                uiState.email,
                                onEmailChange,
                                placeholder = stringResource(R.string.email),
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                                isError = uiState.emailError != null,
                                errorMessage = uiState.emailError?.asString(context),
                            )
                            // The referral field is drawn only when showReferral is set. It has no
                            // error display, so referral problems must be reported some other way.
                            if (uiState.showReferral) {
                                InsomniaTextField(
                                    uiState.referralCode,
                                    onReferralCodeChange,
                                    placeholder = stringResource(R.string.referral_code),
                                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                                )
                            }
                            // Only subscriptions whose subscriptionTypeId is 1 or 3 get a row; any
                            // other id draws nothing. Each checkbox passes its own subscription
                            // object to the toggle. The new checked state comes back through
                            // uiState.
                            uiState.customerSubscriptions.forEach { subscription ->
                                when (subscription.subscriptionTypeId) {
                                    1 -> {
                                        Row(
                                            modifier = Modifier.fillMaxWidth(),
                                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            // Type 1 rows show the subscription's own description,
                                            // and an empty label when the description is null.
                                            Checkbox(subscription.checked, { onToggleCustomerSubscription(subscription) })
                                            Text(
                                                subscription.description ?: "",
                                                color = AppTheme.colors.textPrimary,
                                                style = AppTheme.typography.body
                                            )
                                        }
                                    }
                                    3 -> {
                                        Row(
                                            modifier = Modifier.fillMaxWidth(),
                                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            Checkbox(subscription.checked, { onToggleCustomerSubscription(subscription) })
                                            // Type 3 rows ignore the description and build fixed
                                            // text, with only the middle phrase underlined as a
                                            // link.
                                            val termsText = buildAnnotatedString {
                                                append("You must agree to the ")
                                                withStyle(
                                                    SpanStyle(
                                                        color = AppTheme.colors.textPrimary,
                                                        textDecoration = TextDecoration.Underline
                                                    )
                                                ) {
                                                    append("Insomnia Rewards Terms and Conditions")
                                                }
                                                append(" to participate. *")
                                            }
                                            // The tapped character offset passed to onClick is
                                            // ignored. A tap anywhere in the sentence, not only on
                                            // the underlined phrase, calls onLinkClick with the
                                            // fixed terms path.
                                            ClickableText(
                                                termsText,
                                                style = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary),
                                                onClick = { onLinkClick("/insomniarewards/terms") }
                                            )
                                        }
                                    }
                                    else -> {}
                                }
                            }
                        }
                        // Sign-up sends no arguments; the view model builds the request from the
                        // fields, phone data and subscriptions it holds.
                        PrimaryButton(
                            "Continue",
                            onSignUp,
                            Modifier.fillMaxWidth(),
                            uiState.isContinueEnabled
                        )
                    }
                }
            }
            // The footer is inside the non-loading branch but outside the scrolling column. So it
            // stays pinned at the bottom whenever the form is shown, and is hidden while
            // screenLoading is true.
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // AnnotatedString wraps the plain resource text only because ClickableText
                // requires one. The whole label is a single tap target.
                ClickableText(
                    AnnotatedString(stringResource(R.string.privacy_policy)),
                    style = AppTheme.typography.caption.copy(
                        color = AppTheme.colors.textSecondary,
                        textDecoration = TextDecoration.Underline
                    ),
                    onClick = { onPrivacyPolicyClick() }
                )
                Text("&", color = AppTheme.colors.textSecondary, style = AppTheme.typography.caption)
                ClickableText(
                    AnnotatedString(stringResource(R.string.terms_and_conditions)),
                    style = AppTheme.typography.caption.copy(
                        color = AppTheme.colors.textSecondary,
                        textDecoration = TextDecoration.Underline
                    ),
                    onClick = { onTermsAndConditionsClick() }
                )
            }
        }
    }
    // Drawn after the main column as a separate child, so this spinner shows alongside the form
    // instead of replacing it. Where it appears on screen depends on the layout the caller places
    // AccountScreen in.
    if (uiState.loading) {
        LoadingIndicator()
    }
}

/** The screen's name for resolving a field error to its text. */
private fun app.error.ErrorMessage.asString(context: android.content.Context): String = resolveMessage(context)

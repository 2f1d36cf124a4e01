/*
 * Renders the sign-up screen in two layers: a route that collects SignUpViewModel state and wires
 * its handlers, and a private stateless function that draws everything from SignUpUiState alone.
 * Typing and the newsletter switch report back to the view model, which produces a new state that
 * recomposes the screen. The sign-up button starts captcha verification with the current activity.
 * When the state reports loggedIn, the route passes the user to the activity-scoped
 * AccountViewModel and navigates back. Loading appears two ways: screenLoading replaces the form,
 * while loading draws an indicator over it.
 */
package ui.auth.signup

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.syvanix.insomnia.ui.AccountViewModel
import design.components.ButtonSize
import design.components.Button
import design.components.LoadingIndicator
import design.components.TextButton
import design.components.BackTopAppBar as backTopAppBar
import design.components.Text as AppText
import design.components.Switch as AppSwitch
import app.di.StringKeys
import app.theme.AppTheme
import textfield.OutlinedTextField
import app.util2.findFragmentActivity as findActivity

// ============================================================
// ROUTE (connects ViewModel → UI)
// ============================================================

@Composable
fun SignUpRoute(
    modifier: Modifier = Modifier,
    viewModel: SignUpViewModel = hiltViewModel(),
    // Shared with the hosting activity
    accountViewModel: AccountViewModel = hiltViewModel(LocalContext.current.findActivity() as ViewModelStoreOwner),
    goBack: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    onLoginClick: () -> Unit
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and each
    // emitted state recomposes this route and the content below.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The activity is resolved during composition so the sign-up lambda can capture it;
    // verifyCaptcha is handed this value, not a Context.
    val activity = LocalContext.current.findActivity()

    // Navigate back after successful signup
    if (uiState.loggedIn) {
        // me is optional, so setUser is skipped when it is null, but goBack on the next line still
        // runs.
        uiState.me?.let(accountViewModel::setUser)
        goBack()
    }

    // The route passes goBack both as the back-arrow handler and as the post-signup exit, so both
    // paths leave the screen the same way.
    SignUpScreen(
        uiState = uiState,
        modifier = modifier,
        onBackClick = goBack,
        onEmailChange = viewModel::onEmailChange,
        onPasswordChange = viewModel::onPasswordChange,
        onConfirmPasswordChange = viewModel::onConfirmPasswordChange,
        onOptInChange = viewModel::onOptInNewsletterChange,
        onSignUpClick = { viewModel.verifyCaptcha(activity) },
        onPrivacyPolicyClick = onPrivacyPolicyClick,
        onTermsAndConditionsClick = onTermsAndConditionsClick,
        onLoginClick = onLoginClick
    )
}

// ============================================================
// STATELESS CONTENT
// ============================================================

@Composable
private fun SignUpScreen(
    uiState: SignUpUiState,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onConfirmPasswordChange: (String) -> Unit,
    onOptInChange: (Boolean) -> Unit,
    onSignUpClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    onLoginClick: () -> Unit,
) {
    // Error objects resolve their text through resolveMessage(context) rather than stringResource,
    // so the Context is captured once here for the three fields.
    val context = LocalContext.current

    // This outer column takes a plain Modifier; the caller's modifier is applied only to the
    // scrolling column below, so it does not affect the app bar.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The app bar sits outside the screenLoading branch, so the back action stays reachable
        // while the form is replaced by the indicator.
        backTopAppBar { onBackClick() }

        // screenLoading swaps out the whole form; the separate loading flag at the end keeps the
        // form and draws over it instead.
        if (uiState.screenLoading) {
            LoadingIndicator()
        } else {

            // verticalScroll lets the form scroll when its content is taller than the space left
            // under the app bar; 40dp separates the form block from the centered footer.
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(40.dp),
                horizontalAlignment = Alignment.Start
            ) {

                // Only this block gets the 16dp horizontal padding; the footer column below is
                // centered without it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalAlignment = Alignment.Start
                ) {

                    AppText(
                        text = stringResource(StringKeys.signUpTitle),
                        color = AppTheme.colors.text,
                        style = AppTheme.typography.title
                    )

                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.Start
                    ) {

                        // Both the error highlight and its message come from the same nullable
                        // emailError, so a non-null error always shows both and null shows
                        // neither.
                        OutlinedTextField(
                            value = uiState.email,
                            onValueChange = onEmailChange,
                            label = stringResource(StringKeys.emailLabel),
                            isError = uiState.emailError != null,
                            errorMessage = uiState.emailError?.resolveMessage(context),
                            options = KeyboardOptions(keyboardType = KeyboardType.Email),
                        )

                        // PasswordVisualTransformation masks only what is drawn; the value passed
                        // to onPasswordChange is the unmasked text.
                        OutlinedTextField(
                            value = uiState.password,
                            onValueChange = onPasswordChange,
                            label = stringResource(StringKeys.passwordLabel),
                            isError = uiState.passwordError != null,
                            errorMessage = uiState.passwordError?.resolveMessage(context),
                            visualTransformation = PasswordVisualTransformation(),
                            options = KeyboardOptions(keyboardType = KeyboardType.Password),
                        )

                        // Uses the same error and masking pattern as the password field, reading
                        // confirmPasswordError from the state.
                        OutlinedTextField(
                            value = uiState.confirmPassword,
                            onValueChange = onConfirmPasswordChange,
                            label = stringResource(StringKeys.confirmPasswordLabel),
                            isError = uiState.confirmPasswordError != null,
                            errorMessage = uiState.confirmPasswordError?.resolveMessage(context),
                            visualTransformation = PasswordVisualTransformation(),
                            options = KeyboardOptions(keyboardType = KeyboardType.Password),
                        )

                        // The opt-in row exists only when customerSubscription is non-null; this
                        // check also lets the text below read description without a safe call.
                        if (uiState.customerSubscription != null) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The switch shows optInNewsletter and reports toggles through
                                // onOptInChange, which the route binds to onOptInNewsletterChange.
                                AppSwitch(
                                    uiState.optInNewsletter,
                                    onOptInChange
                                )

                                // A null description renders as empty text, so the switch still
                                // appears without a label.
                                AppText(
                                    text = uiState.customerSubscription.description ?: "",
                                    color = AppTheme.colors.text,
                                    style = AppTheme.typography.label
                                )
                            }
                        }
                    }

                    // Enabled only when uiState.complete is true; the click reaches verifyCaptcha
                    // through the route's lambda.
                    Button(
                        text = stringResource(StringKeys.signUpButton),
                        onClick = onSignUpClick,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = uiState.complete
                    )
                }

                // Footer links are centered horizontally, unlike the start-aligned form above.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AppText(
                            text = stringResource(StringKeys.loginPrompt),
                            color = AppTheme.colors.text,
                            style = AppTheme.typography.body
                        )

                        // Navigation to login is left entirely to the caller through onLoginClick.
                        TextButton(
                            text = stringResource(StringKeys.loginButton),
                            onClick = onLoginClick,
                            size = ButtonSize.Small
                        )
                    }

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The whole text is one plain AnnotatedString, so the tapped character
                        // offset is ignored and any tap on it calls onPrivacyPolicyClick.
                        ClickableText(
                            text = AnnotatedString(stringResource(StringKeys.privacyPolicy)),
                            style = AppTheme.typography.footnote.copy(
                                color = AppTheme.colors.link,
                                textDecoration = TextDecoration.Underline
                            ),
                            onClick = { onPrivacyPolicyClick() }
                        )

                        // The ampersand is a literal rather than a string resource, and it uses
                        // the link color so it matches the links on either side.
                        AppText(
                            text = "&",
                            color = AppTheme.colors.link,
                            style = AppTheme.typography.footnote
                        )

                        // Like the privacy link, any tap on this text calls
                        // onTermsAndConditionsClick.
                        ClickableText(
                            text = AnnotatedString(stringResource(StringKeys.termsAndConditions)),
                            style = AppTheme.typography.footnote.copy(
                                color = AppTheme.colors.link,
                                textDecoration = TextDecoration.Underline
                            ),
                            onClick = { onTermsAndConditionsClick() }
                        )
                    }
                }
            }
        }
    }

    // This sits after the outer Column, so the indicator is drawn on top of the form, which stays
    // visible underneath while loading is true.
    if (uiState.loading) {
        LoadingIndicator()
    }
}

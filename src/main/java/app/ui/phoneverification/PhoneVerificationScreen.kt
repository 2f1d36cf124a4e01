/*
 * Shows a phone-verification form and, once the view model's loading flag turns true, hands the
 * email, password, prefix code and phone from the UI state to the caller. PhoneVerificationRoute
 * collects uiState and loading from the view model. It passes the view model's handlers into the
 * stateless PhoneVerificationScreen and fires onPhoneVerified from a LaunchedEffect keyed on that
 * flag. The screen draws a close bar, then either a full loading indicator or the scrollable form
 * with the policy links below it. A second indicator is emitted whenever state.loading is true.
 */
package app.ui.phoneverification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.syvanix.insomnia.R
import app.error.GenericError as PhoneNumberError
import app.checkout.PhonePrefix
import app.theme.AppTheme
import app.order.ui.PhoneTextField as PhoneNumberField
import design.components.CloseTopAppBar
import design.components.LoadingIndicator
import design.components.PrimaryButton
import design.components.Text

@Composable
internal fun PhoneVerificationRoute(
    modifier: Modifier = Modifier,
    viewModel: PhoneVerificationViewModel = hiltViewModel(),
    goBack: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    onPhoneVerified: (email: String, password: String, prefix: String, phone: String) -> Unit,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The loading flow serves as a completion flag here: the effect below calls onPhoneVerified
    // only when it is true, never on false.
    val finishedLoading by viewModel.loading.collectAsStateWithLifecycle()

    // Keyed on finishedLoading, the effect relaunches only when the flag changes, so
    // onPhoneVerified runs once per change to true rather than on every recomposition.
    LaunchedEffect(finishedLoading) {
        if (finishedLoading)
            // A prefix with a code must be selected by this point, because the !! throws a
            // NullPointerException if selectedPrefix or its code is null.
            onPhoneVerified(
                uiState.email,
                uiState.password,
                uiState.selectedPrefix?.code!!,
                uiState.phone,
            )
    }

    // Only state and function references flow down, so the screen can be driven by any caller that
    // supplies matching values and handlers.
    PhoneVerificationScreen(
        modifier = modifier,
        state = uiState,
        goBack = goBack,
        onPrivacyPolicyClick = onPrivacyPolicyClick,
        onTermsAndConditionsClick = onTermsAndConditionsClick,

        onPhonePrefixSelected = viewModel::onPhonePrefixSelected,
        onPhoneChange = viewModel::onPhoneChange,
        onVerifyPhone = viewModel::verifyPhone,
        onPhoneError = viewModel::onPhoneError,
    )
}

@Composable
private fun PhoneVerificationScreen(
    state: PhoneVerificationUiState,
    goBack: () -> Unit,
    modifier: Modifier = Modifier,
    onPrivacyPolicyClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,

    onPhonePrefixSelected: (PhonePrefix) -> Unit,
    onPhoneChange: (String) -> Unit,
    onVerifyPhone: () -> Unit,
    onPhoneError: (PhoneNumberError) -> Unit
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CloseTopAppBar(
            goBack = { goBack() }
        )

        // While screenLoading is true the indicator replaces both the form and the links. The
        // close bar stays visible, so goBack remains reachable.
        if (state.screenLoading)
            LoadingIndicator()
        else {
            // weight(1f) gives this form the outer Column's leftover height, which pushes the
            // links Row to the bottom. verticalScroll keeps the content reachable when it is
            // taller than that space.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "As part of our new rewards program, we need all customers to verify their phone number.",
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.body
                )
                Text(
                    text = "Free cookies are just a couple digits away \ud83d\ude0e",
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.bodyBold
                )

                // The field takes the phone, error and prefix list from state and forwards edits,
                // prefix picks and reported errors to the handlers passed in. It keeps no copy of
                // them, so the typed value shows only after state.phone updates.
                PhoneNumberField(
                    phone = state.phone,
                    error = state.phoneError,
                    phonePrefixes = state.phonePrefixes,
                    onPhoneChange = onPhoneChange,
                    onPhoneError = onPhoneError,
                    onPhonePrefixSelected = onPhonePrefixSelected
                )

                // enabled follows state.canSubmit, so onVerifyPhone can be triggered only while
                // the state allows submission.
                PrimaryButton(
                    text = "Continue",
                    onClick = onVerifyPhone,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = state.canSubmit
                )
            }

            // align(CenterHorizontally) centres this row even though the outer Column aligns its
            // children to Start.
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Privacy policy link
                ClickableText(
                    text = AnnotatedString(stringResource(R.string.privacy_policy)),
                    style = AppTheme.typography.bodyHyperlink.copy(
                        color = AppTheme.colors.textSecondary,
                        textDecoration = TextDecoration.Underline
                    ),
                    onClick = { onPrivacyPolicyClick() }
                )

                Text(
                    text = "&",
                    style = AppTheme.typography.bodyHyperlink,
                    color = AppTheme.colors.textSecondary
                )

                // Terms and conditions link
                ClickableText(
                    text = AnnotatedString(stringResource(R.string.terms_and_conditions)),
                    style = AppTheme.typography.bodyHyperlink.copy(
                        color = AppTheme.colors.textSecondary,
                        textDecoration = TextDecoration.Underline
                    ),
                    onClick = { onTermsAndConditionsClick() }
                )
            }
        }
    }

    // This indicator is emitted after the Column, in whatever layout hosts this screen, so unlike
    // screenLoading it appears alongside the form instead of replacing it.
    if (state.loading)
        LoadingIndicator()
}

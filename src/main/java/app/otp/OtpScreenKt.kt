/*
 * Shows a one-time-code entry screen and routes its actions to a view model. OtpRoute collects the
 * view model's UI state and sign-up result as lifecycle-aware state, then passes plain callbacks
 * to the private OtpScreen, which only draws what it is given. Typing goes to onOtpChange and
 * resend goes to resendTelephoneOtp. Continue picks a confirm call based on the current flow. When
 * a sign-up result appears, its second value is stored in an activity-scoped AccountViewModel and
 * the screen closes through goBack.
 */
package app.otp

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
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.syvanix.insomnia.ui.AccountViewModel
import design.components.Button
import design.components.ButtonSize
import design.components.TextButton as LinkButton
import design.components.LoadingIndicator
import design.components.Text
import design.components.CloseTopAppBar as closeTopAppBar
import com.syvanix.insomnia.R
import app.theme.AppTheme
import textfield.OtpTextField
import app.otp.OtpUiState.OtpFlow
import app.util2.findFragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * The default accountViewModel comes from the enclosing fragment activity's ViewModelStoreOwner.
 * It is therefore the instance shared by screens in that activity, not one scoped to this
 * destination.
 */
@Composable
fun OtpRoute(
    modifier: Modifier = Modifier,
    viewModel: OtpViewModel = hiltViewModel(),
    accountViewModel: AccountViewModel = viewModel(
        LocalContext.current.findFragmentActivity() as ViewModelStoreOwner
    ),
    goBack: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. The
    // values read here can therefore lag while the screen is in the background.
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val signUpResult by viewModel.signUpResultFlow.collectAsStateWithLifecycle()

    // The effect is keyed on signUpResult, so the block runs again each time a different result
    // value arrives. A null result does nothing, and an equal value does not start it again.
    LaunchedEffect(signUpResult) {
        signUpResult?.let { result ->
            accountViewModel.setUserProfile(result.second)
            // setUserProfile runs before goBack, so the profile is handed over before navigation
            // leaves this screen.
            goBack()
        }
    }

    // The link callbacks are passed as onFirstCodeChange and onSecondCodeChange. In OtpScreen
    // these open the privacy policy and the terms, in that order.
    OtpScreen(
        state = uiState,
        goBack = goBack,
        modifier = modifier,
        onFirstCodeChange = onPrivacyPolicyClick,
        onSecondCodeChange = onTermsAndConditionsClick,
        onContinue = {
            when (uiState.otpFlow) {
                // Phone sign-in and phone verification share one confirm call. In any other flow,
                // Continue does nothing.
                OtpFlow.SIGN_IN_WITH_PHONE, OtpFlow.VERIFY_PHONE -> viewModel.confirmTelephoneOtp()
                OtpFlow.CONFIRM_SIGN_UP -> viewModel.confirmSignUp()
                else -> {}
            }
        },
        onResend = viewModel::resendTelephoneOtp,
        onOtpChange = viewModel::onOtpChange
    )
}

@Composable
private fun OtpScreen(
    state: OtpUiState,
    goBack: () -> Unit,
    modifier: Modifier = Modifier,
    onFirstCodeChange: () -> Unit,
    onSecondCodeChange: () -> Unit,
    onContinue: () -> Unit,
    onResend: () -> Unit,
    onOtpChange: (String) -> Unit
) {
    // Countdown suffix is shown only while resending is not yet allowed
    val resendCountdown = if (state.isResendEnabled) null else " (0:${state.otpCountdown})"
    val resendSuffix by rememberUpdatedState(resendCountdown ?: "")

    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        closeTopAppBar(goBack = { goBack() })

        // weight(1f) gives this scrolling column the height left between the top bar and the link
        // row, which keeps the links at the bottom.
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
                text = "Enter the 4-digit code sent to you at ${state.code} ${state.phone}",
                color = AppTheme.colors.text,
                style = AppTheme.typography.body
            )

            OtpTextField(
                value = state.otp,
                onValueChange = onOtpChange
            )

            LinkButton(
                text = "I didn\u2019t receive a code$resendSuffix",
                onClick = onResend,
                enabled = state.isResendEnabled,
                size = ButtonSize.Small
            )

            // Continue stays disabled until state.isOtpComplete is true. The confirm calls in
            // OtpRoute can therefore only be triggered from here once that flag holds.
            Button(
                text = "Continue",
                onClick = onContinue,
                modifier = Modifier.fillMaxWidth(),
                enabled = state.isOtpComplete
            )
        }

        Row(
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ClickableText(
                text = AnnotatedString(stringResource(R.string.privacy_policy)),
                style = AppTheme.typography.code.copy(
                    color = AppTheme.colors.primary,
                    textDecoration = TextDecoration.Underline
                ),
                onClick = { onFirstCodeChange() }
            )

            Text(
                text = "&",
                color = AppTheme.colors.primary,
                style = AppTheme.typography.code
            )

            ClickableText(
                text = AnnotatedString(stringResource(R.string.terms_and_conditions)),
                style = AppTheme.typography.code.copy(
                    color = AppTheme.colors.primary,
                    textDecoration = TextDecoration.Underline
                ),
                onClick = { onSecondCodeChange() }
            )
        }
    }

    // The indicator is emitted after the column in the caller's layout, and only while
    // state.loading is true. The controls above stay composed while it shows.
    if (state.loading) {
        LoadingIndicator()
    }
}

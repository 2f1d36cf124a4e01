package app.auth.complete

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.AppTheme
import androidx.hilt.navigation.compose.hiltViewModel
import app.di.StringKeys
import design.components.OutlineButton
import design.components.PrimaryButton
import design.components.SpinningCookie
import design.components.Text
import design.components.BackTopAppBar as backTopAppBar
import design.components.ButtonSize
import textfield.OutlinedTextField
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.getValue

/**
 * Stateful entry point. It gets the view model from Hilt by default, so a caller or preview can
 * pass its own. It wires the view model's field handlers into the stateless screen and leaves
 * every navigation callback to the caller.
 */
@Composable
fun CompleteAccountRoute(
    modifier: Modifier = Modifier,
    viewModel: CompleteAccountViewModel = hiltViewModel(),
    goBack: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    onSkipClick: () -> Unit,
) {
    // Collects the state flow only while the lifecycle is at least started, so updates stop
    // reaching the screen in the background. Each new value recomposes the screen below.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Text edits go to the view model by method reference. Back, skip and legal-link taps pass
    // straight through from the caller.
    CompleteAccountScreen(
        modifier = modifier,
        goBack = goBack,
        state = state,
        onPrivacyPolicyClick = onPrivacyPolicyClick,
        onTermsAndConditionsClick = onTermsAndConditionsClick,
        onFirstNameChange = viewModel::onFirstNameChange,
        onLastNameChange = viewModel::onLastNameChange,
        onEmailChange = viewModel::onEmailChange,
        onSkipClick = onSkipClick,
    )
}

/**
 * Stateless layout driven entirely by the given LoginState and callbacks. It holds no logic of its
 * own beyond choosing what to show from that state.
 */
@Composable
private fun CompleteAccountScreen(
    state: LoginState,
    goBack: () -> Unit,
    modifier: Modifier = Modifier,
    onPrivacyPolicyClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onSkipClick: () -> Unit,
) {
    // Context is read once here, during composition, because each error's resolveMessage takes a
    // Context to produce its supporting text.
    val context = LocalContext.current
    Column(modifier = modifier.fillMaxSize()) {
        backTopAppBar(goBack = goBack)

        // weight(1f) gives this scrolling column all the height left after the top bar and the
        // legal row, so the links stay at the bottom while the form scrolls. Padding comes after
        // verticalScroll, so it applies inside the scrolled content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            Text(
                text = "Almost there – finish setting up your account to redeem your dough for cookies and more!",
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.subtitle,
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Each field shows error styling exactly when its error is non-null. The same null
                // check decides the supporting text, so clearing an error removes both at once.
                // All three fields follow this pattern.
                OutlinedTextField(
                    value = state.firstName,
                    onValueChange = onFirstNameChange,
                    label = stringResource(StringKeys.firstName),
                    isError = state.firstNameError != null,
                    supportingText = state.firstNameError?.resolveMessage(context),
                )
                OutlinedTextField(
                    value = state.lastName,
                    onValueChange = onLastNameChange,
                    label = stringResource(StringKeys.lastName),
                    isError = state.lastNameError != null,
                    supportingText = state.lastNameError?.resolveMessage(context),
                )
                // Only the email field asks for an email keyboard. The name fields keep the
                // default keyboard options.
                OutlinedTextField(
                    value = state.email,
                    onValueChange = onEmailChange,
                    label = stringResource(StringKeys.email),
                    isError = state.emailError != null,
                    supportingText = state.emailError?.resolveMessage(context),
                    options = KeyboardOptions(keyboardType = KeyboardType.Email),
                )
            }

            PrimaryButton(
                text = "Continue",
                onClick = {},
                modifier = Modifier.fillMaxWidth(),
            )

            // Aligned on its own within the column, so it stays centred while the primary button
            // above spans the full width.
            OutlineButton(
                text = "I'll do this later",
                onClick = onSkipClick,
                size = ButtonSize.Medium,
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )
        }

        // Sits outside the scrolling column, so the links stay visible however long the form
        // becomes.
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterHorizontally)
        ) {
            // The whole annotated string acts as one link. The click offset passed to onClick is
            // ignored, since the callback takes no arguments.
            ClickableText(
                text = AnnotatedString(stringResource(StringKeys.privacyPolicy)),
                style = AppTheme.typography.body.copy(
                    color = AppTheme.colors.textSecondary,
                    textDecoration = TextDecoration.Underline,
                ),
                onClick = { onPrivacyPolicyClick() },
            )
            Text(
                text = "&",
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body,
            )
            ClickableText(
                text = AnnotatedString(stringResource(StringKeys.termsAndConditions)),
                style = AppTheme.typography.body.copy(
                    color = AppTheme.colors.textSecondary,
                    textDecoration = TextDecoration.Underline,
                ),
                onClick = { onTermsAndConditionsClick() },
            )
        }
    }

    // Emitted after the outer Column as its sibling, not inside it. The form stays composed while
    // loading, and the spinner is added alongside it rather than replacing it.
    if (state.isLoading) SpinningCookie()
}

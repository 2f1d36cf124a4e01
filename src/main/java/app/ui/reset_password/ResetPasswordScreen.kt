/*
 * The route collects the view model's state, shows a snackbar once the email is sent, and passes
 * state plus view-model callbacks to a stateless screen. The screen draws a close bar, title,
 * description, email field and submit button in a scrolling column, and covers them with a loading
 * indicator while a request runs. All user input flows back up through onEmailChange and
 * onSubmitClick, and nothing on the screen changes state directly.
 */
package app.ui.reset_password

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.di.StringKeys
import design.components.Button
import design.components.LoadingIndicator
import design.components.Text
import design.components.CloseTopAppBar as closeTopAppBar
import app.theme.AppTheme
import textfield.TextField

@Composable
fun ResetPasswordRoute(
    modifier: Modifier = Modifier,
    viewModel: ResetPasswordViewModel = hiltViewModel(),
    onShowSnackbar: suspend (String, String?) -> Unit,
    goBack: () -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED, so no state is gathered in the
    // background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Resolved here during composition because the LaunchedEffect body cannot call stringResource.
    val resultSuccess = stringResource(StringKeys.resetPasswordEmailSent)

    // Keyed on emailSent, the effect restarts only when that flag changes, so the snackbar fires
    // once on the change to true and not on every later state emission such as typing.
    LaunchedEffect(uiState.emailSent) {
        if (uiState.emailSent) {
            onShowSnackbar(resultSuccess, null)
        }
    }

    ResetPasswordScreen(
        state = uiState,
        modifier = modifier,
        goBack = goBack,
        onEmailChange = viewModel::onEmailChange,
        onSubmitClick = viewModel::resetPassword
    )
}

@Composable
fun ResetPasswordScreen(
    state: ResetPasswordUiState,
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onEmailChange: (String) -> Unit,
    onSubmitClick: () -> Unit
) {
    // Needed so the error message can be resolved to text outside a composable call.
    val context = LocalContext.current
    Column(
        modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(40.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Calls goBack, which the navigation caller supplies to leave the screen.
        closeTopAppBar(goBack = goBack)
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(StringKeys.resetPasswordTitle),
                style = AppTheme.typography.headlineMedium,
                color = AppTheme.colors.onBackground
            )
            Text(
                text = stringResource(StringKeys.resetPasswordDescription),
                style = AppTheme.typography.bodyLarge,
                color = AppTheme.colors.onBackground
            )
            // A null emailError means valid input: no error styling and no supporting text.
            TextField(
                value = state.email,
                onValueChange = onEmailChange,
                label = stringResource(StringKeys.emailLabel),
                isError = state.emailError != null,
                supportingText = state.emailError?.resolveMessage(context),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
            )
            // Enabled only when the email is non-empty and passed validation, so an empty or
            // invalid address cannot be submitted.
            Button(
                text = stringResource(StringKeys.resetPasswordSubmit),
                onClick = onSubmitClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = state.submitEnabled
            )
        }
    }
    // Placed after the outer Column rather than inside it, so the indicator is not part of the
    // scrolling content.
    if (state.loading) {
        LoadingIndicator()
    }
}

/*
 * Renders the change-password form and connects it to ChangePasswordViewModel. ChangePasswordRoute
 * collects the view model's state with lifecycle awareness and turns a successful change into a
 * snackbar. It then passes the state and view model method references down to the stateless
 * ChangePasswordScreen. Each keystroke goes to the view model, which validates it and emits a new
 * state. The screen redraws the fields, their error text and the submit button's enabled flag from
 * that state.
 */
package app.ui.changepassword

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.syvanix.insomnia.R
import app.theme.AppTheme
import design.components.PrimaryButton
import design.components.SpinningCookie
import design.components.Text
import design.components.CloseTopAppBar as closeTopAppBar
import textfield.TextField

/**
 * Stateful entry point. The view model defaults to the one Hilt provides for the enclosing
 * ViewModelStoreOwner, and a caller can pass another in its place.
 */
@Composable
fun ChangePasswordRoute(
    modifier: Modifier = Modifier,
    viewModel: ChangePasswordViewModel = hiltViewModel(),
    onShowSnackbar: suspend (String, String?) -> Unit,
    goBack: () -> Unit
) {
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on the flag, so the effect reruns only when passwordChanged changes. The body still
    // checks the value because the effect also runs on first composition, when the flag starts
    // false.
    LaunchedEffect(key1 = uiState.passwordChanged) {
        if (uiState.passwordChanged) {
            onShowSnackbar("Your password has been reset Successfully", null)
        }
    }
    ChangePasswordScreen(
        modifier = modifier,
        uiState = uiState,
        onPasswordChange = viewModel::onPasswordChange,
        onConfirmPasswordChange = viewModel::onConfirmPasswordChange,
        onBack = goBack,
        onChangePasswordClick = viewModel::onChangePasswordClick
    )
}

/**
 * Draws only from uiState and reports every user action through the callbacks. Apart from the
 * scroll position it keeps no state of its own.
 */
@Composable
private fun ChangePasswordScreen(
    modifier: Modifier = Modifier,
    uiState: ChangePasswordUiState,
    onPasswordChange: (String) -> Unit,
    onConfirmPasswordChange: (String) -> Unit,
    onBack: () -> Unit,
    onChangePasswordClick: () -> Unit
) {
    // Needed because the error objects build their message through resolveMessage, which takes a
    // Context rather than going through stringResource.
    val context = LocalContext.current

    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(40.dp)
    ) {
        closeTopAppBar(goBack = onBack)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            Text(
                text = stringResource(R.string.change_password_title),
                style = AppTheme.typography.headline,
                color = AppTheme.colors.textPrimary
            )

            // A non-null passwordError both marks the field as in error and supplies its
            // supporting text. When it is null, no supporting text is passed.
            TextField(
                value = uiState.password,
                onValueChange = onPasswordChange,
                label = stringResource(R.string.password),
                isError = uiState.passwordError != null,
                supportingText = uiState.passwordError?.resolveMessage(context),
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password
                )
            )

            // Same pattern as the password field, but its error comes from the confirmation check
            // against the current password.
            TextField(
                value = uiState.confirmPassword,
                onValueChange = onConfirmPasswordChange,
                label = stringResource(R.string.confirm_password),
                isError = uiState.confirmPasswordError != null,
                supportingText = uiState.confirmPasswordError?.resolveMessage(context),
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password
                )
            )

            // Enabled only while canSubmit holds, so an empty or invalid field keeps the request
            // from being sent from here.
            PrimaryButton(
                text = stringResource(R.string.change_password),
                onClick = onChangePasswordClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = uiState.canSubmit
            )
        }
    }

    // Shown only while a change request is running. It is emitted alongside the form rather than
    // in place of it, so the typed values stay in composition.
    if (uiState.loading) {
        SpinningCookie()
    }
}

/*
 * Jetpack Compose login screen. LoginRoute collects the login view model's state with lifecycle
 * awareness. On a Success status it passes the user to an AccountViewModel scoped to the hosting
 * activity and calls goBack; otherwise it renders LoginScreen with the view model's methods as
 * callbacks. LoginScreen reads only LoginUiState and the callbacks it receives, so every input
 * change goes through the view model and returns as new state. Because the AccountViewModel is
 * obtained with the activity as ViewModelStoreOwner, any other caller using that same owner gets
 * the same instance.
 */
package app.login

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
import design.components.Text
import design.components.CloseTopAppBar as closeTopAppBar
import design.components.SpinningCookie as loading
import design.components.PrimaryButton as primaryButton
import design.components.TextButton as textButton
import app.di.StringKeys
import textfield.TextField as appTextField
import app.theme.AppTheme
import app.util2.findFragmentActivity as findActivity

/**
 * Login route: collects the login state, hands a successful login to the account view model
 * and navigates back, and renders the login screen.
 */
@Composable
fun LoginRoute(
    modifier: Modifier = Modifier,
    viewModel: LoginViewModel = hiltViewModel(),
    accountViewModel : AccountViewModel = hiltViewModel(LocalContext.current.findActivity() as ViewModelStoreOwner),
    goBack: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    onSignUpClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
) {
    // collectAsStateWithLifecycle stops collecting below the lifecycle's started state, so
    // emissions made while the screen is in the background are not applied until it resumes.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current.findActivity()
    // This check runs in the composition body rather than in an effect, so setUser and goBack
    // repeat on every recomposition while loginStatus stays Success, until this route leaves
    // composition.
    if (state.loginStatus is LoginStatus.Success) {
        // The cast repeats the is-check above because state is a delegated property, so Kotlin
        // cannot smart-cast its loginStatus.
        accountViewModel.setUser((state.loginStatus as LoginStatus.Success).user)
        goBack()
    }

    // The screen still renders on the Success path in the same pass, after goBack has been
    // requested.
    LoginScreen(
        state = state,
        modifier = modifier,
        goBack = goBack,
        onEmailChange = viewModel::onEmailChange,
        onPasswordChange = viewModel::onPasswordChange,
        onForgotPasswordClick = onForgotPasswordClick,
        onLogin = viewModel::login,
        onSignUpClick = onSignUpClick,
        onPrivacyPolicyClick = onPrivacyPolicyClick,
        onTermsAndConditionsClick = onTermsAndConditionsClick
    )
}

@Composable
private fun LoginScreen(
    state: LoginUiState,
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onForgotPasswordClick: () -> Unit,
    onLogin: () -> Unit,
    onSignUpClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
) {
    // This plain context, not the activity found in the route, is what resolveMessage receives to
    // turn field errors into display text.
    val context = LocalContext.current

    // The outer column scrolls as a whole, so the form and the links stay reachable on short
    // screens or with the keyboard open.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(40.dp)
    ) {
        closeTopAppBar(goBack = { goBack() })

        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ){
            Text(
                text = stringResource(StringKeys.login),
                style = AppTheme.typography.title,
                color = AppTheme.colors.text
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // errorMessage and isError both come from emailError, so the error styling and its
                // text appear and clear together; a null error shows neither.
                appTextField(
                    value = state.email,
                    onValueChange = onEmailChange,
                    label = stringResource(StringKeys.email),
                    errorMessage = state.emailError?.resolveMessage(context),
                    isError = state.emailError != null,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
                )

                // PasswordVisualTransformation masks only what is drawn; the view model still
                // receives the plain password through onPasswordChange.
                appTextField(
                    value = state.password,
                    onValueChange = onPasswordChange,
                    label = stringResource(StringKeys.password),
                    errorMessage = state.passwordError?.resolveMessage(context),
                    isError = state.passwordError != null,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
                )
            }

            textButton(
                text = stringResource(StringKeys.forgotPassword),
                onClick = onForgotPasswordClick,
                size = ButtonSize.Small
            )

            // While canSubmit is false, the button ignores taps and onLogin is never called, so
            // submission is gated entirely by the state the view model computes.
            primaryButton(
                text = stringResource(StringKeys.login),
                onClick = onLogin,
                enabled = state.canSubmit,
                modifier = Modifier
                    .fillMaxWidth()
            )
        }

        // The sign-up prompt and the legal links sit in a separate centred column without the
        // 16.dp horizontal padding used by the form.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ){
                Text(
                    text = stringResource(StringKeys.noAccount),
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.text
                )
                textButton(
                    text = stringResource(StringKeys.signUp),
                    onClick = onSignUpClick,
                    size = ButtonSize.Small,
                )
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ){
                // The click offset that ClickableText passes is ignored, so a tap anywhere on the
                // text triggers the callback.
                ClickableText(
                    text = AnnotatedString(stringResource(StringKeys.privacyPolicy)),
                    style = AppTheme.typography.bodySmall.copy(
                        textDecoration = TextDecoration.Underline,
                        color = AppTheme.colors.textSecondary
                    ),
                    onClick = { onPrivacyPolicyClick() }
                )
                // The ampersand is a literal and is not looked up through StringKeys, so it is the
                // same in every locale.
                Text(
                    text = "&",
                    style = AppTheme.typography.bodySmall,
                    color = AppTheme.colors.textSecondary
                )
                ClickableText(
                    text = AnnotatedString(stringResource(StringKeys.termsAndConditions)),
                    style = AppTheme.typography.bodySmall.copy(
                        textDecoration = TextDecoration.Underline,
                        color = AppTheme.colors.textSecondary
                    ),
                    onClick = { onTermsAndConditionsClick() }
                )
            }
        }
    }

    // loading() is emitted after the Column, in whatever parent the caller provides, so where it
    // appears relative to the form depends on that parent's layout. It shows only while
    // loginStatus equals Loading.
    if (state.loginStatus == LoginStatus.Loading) {
        loading()
    }
}

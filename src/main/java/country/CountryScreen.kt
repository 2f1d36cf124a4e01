package country

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import app.checkout.Country
import app.theme.AppTheme
import app.util2.findFragmentActivity
import com.syvanix.insomnia.ui.AccountViewModel
import design.components.SpinningCookie
import design.components.TopAppBars
import androidx.compose.foundation.text.ClickableText
import design.components.Text

@Composable
fun CountryRoute(
    modifier: Modifier = Modifier,
    countryViewModel: CountryViewModel = viewModel(),
    accountViewModel: AccountViewModel = viewModel(LocalContext.current.findFragmentActivity() as ViewModelStoreOwner),
    goBack: () -> Unit
) {
    val uiState by countryViewModel.uiState.collectAsStateWithLifecycle()
    // The effect restarts whenever countryChanged flips, including on first composition with
    // false, so the flag is checked again inside. Braze is re-initialised before goBack() because
    // leaving the screen can cancel this effect.
    LaunchedEffect(key1 = uiState.countryChanged) {
        if (uiState.countryChanged) {
            accountViewModel.reInitBraze(uiState.me)
            goBack()
        }
    }

    return CountryScreen(
        state = uiState,
        modifier = modifier,
        goBack = goBack,
        onCountrySelect =countryViewModel::changeCountry
    )
}

@Composable
fun CountryScreen(
    state: CountryUiState,
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onCountrySelect: (Country) -> Unit
) {
    // The caller's modifier is not applied here. It only reaches the loaded content column below.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBars.closeTopAppBar(goBack)
        when (state.screenLoading) {
            false -> {
                Column(
                    modifier = modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(40.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Choose Your Country or Region",
                        color = AppTheme.colors.secondary,
                        style = AppTheme.typography.headline
                    )

                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(14.dp)
                    ) {
                        state.countries.forEach {
                            // The colour marks the selected entry with primary and all others with
                            // secondary.
                            val color by rememberUpdatedState(
                                if (it.selected) AppTheme.colors.primary
                                else AppTheme.colors.secondary
                            )
                            ClickableText(
                                text = AnnotatedString(it.name),
                                style = AppTheme.typography.body.copy(color = color),
                                onClick = { _ ->
                                    onCountrySelect(it)
                                }
                            )
                        }
                    }
                }
            }
            true -> SpinningCookie()
        }
        // This is independent of screenLoading. When both flags are true, two spinners show.
        if (state.loading) SpinningCookie()
    }
}

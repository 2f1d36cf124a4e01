package app.ui.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.AppTheme
import app.util2.findFragmentActivity
import com.syvanix.insomnia.ui.AccountViewModel
import design.components.ButtonSize
import design.components.CloseTopAppBar
import design.components.Switch
import design.components.Text
import design.components.TextButton

/**
 * Scoping the view model to the activity rather than the navigation entry shares one instance with
 * anything else that takes it from that activity.
 */
@Composable
fun MainMenuRoute(
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onLinkClick: (String) -> Unit,
    onLocationsClick: () -> Unit,
    onCountriesClick: () -> Unit,
    // The menu's state is built by the activity's view model from the site settings.
    accountViewModel: AccountViewModel = hiltViewModel(
        viewModelStoreOwner = LocalContext.current.findFragmentActivity() as ViewModelStoreOwner
    ),
) {
    // collectAsStateWithLifecycle stops collecting while the screen is below STARTED, and
    // recomposes on each new uiState.
    val uiState by accountViewModel.uiState.collectAsStateWithLifecycle()
    // The switch's new value is dropped: onThemeToggled is called with no argument, and the switch
    // then shows whatever darkTheme the next uiState holds.
    MainMenuScreen(
        state = uiState.mainMenuUiState,
        darkTheme = uiState.darkTheme,
        modifier = modifier,
        goBack = goBack,
        onLinkClick = onLinkClick,
        onLocationsClick = onLocationsClick,
        onCountriesClick = onCountriesClick,
        onThemeToggle = { accountViewModel.onThemeToggled() },
    )
}

/**
 * Draws only from its parameters, so it can be composed with any state and callbacks.
 */
@Composable
fun MainMenuScreen(
    state: MainMenuUiState,
    darkTheme: Boolean,
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onLinkClick: (String) -> Unit,
    onLocationsClick: () -> Unit,
    onCountriesClick: () -> Unit,
    onThemeToggle: (Boolean) -> Unit,
) {
    Column(modifier = modifier.fillMaxSize()) {
        // The close bar sits outside the scrolling column, so it stays in place while the entries
        // scroll.
        CloseTopAppBar(goBack)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Locations is the only entry without a flag, so it always shows.
            MenuItem("Locations", onLocationsClick)
            if (state.showGiftCards) MenuItem("Gift Cards") { onLinkClick(state.giftCardsUrl) }
            // The label embeds the selected country's short name, for example "Country or Region:
            // US".
            if (state.showCountries) MenuItem("Country or Region: ${state.selectedCountryShortName}", onCountriesClick)
            // Each footer link shows only when its site setting enables it.
            listOf(
                Triple(state.showFaq, "FAQ", state.faqUrl),
                Triple(state.showAboutUs, "About Us", state.aboutUsUrl),
                Triple(state.showContact, "Contact Us", state.contactUrl),
                Triple(state.showCareers, "Careers", state.careersUrl),
                Triple(state.showCorporateSales, "Corporate Sales", state.corporateSalesUrl),
                Triple(state.showDonations, "Donations", state.donationsUrl),
                Triple(state.showMerch, "Merch", state.merchUrl),
                Triple(state.showNewsroom, "Newsroom", state.newsroomUrl),
                Triple(state.showAllergen, "Allergen Info", state.allergenUrl),
                Triple(state.showAccessibility, "Accessibility", state.accessibilityUrl),
                Triple(state.showPrivacyPolicy, "Privacy Policy", state.privacyPolicyUrl),
                Triple(state.showTerms, "Terms & Conditions", state.termsUrl),
                Triple(state.showInstagram, "Instagram", state.instagramUrl),
                Triple(state.showFacebook, "Facebook", state.facebookUrl),
                Triple(state.showTiktok, "TikTok", state.tiktokUrl),
            ).forEach { (show, label, url) -> if (show) MenuItem(label) { onLinkClick(url) } }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = "Dark Mode", style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
                Switch(checked = darkTheme, onCheckedChange = onThemeToggle)
            }
            Text(text = state.copyright, style = AppTheme.typography.footnote, color = AppTheme.colors.textSecondary)
            Text(text = state.version, style = AppTheme.typography.footnote, color = AppTheme.colors.textSecondary)
        }
    }
}

@Composable
private fun MenuItem(label: String, onClick: () -> Unit) {
    // Every entry, flagged or not, uses the same medium text button.
    TextButton(text = label, onClick = onClick, size = ButtonSize.Medium)
}

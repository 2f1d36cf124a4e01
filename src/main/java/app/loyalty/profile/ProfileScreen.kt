/*
 * Shows the customer's profile from ProfileUiState and sends every action back out through
 * callbacks. ProfileRoute collects the view model's flows, reloads the profile on entry, closes on
 * accountDeleted and adapts the String callbacks to no-argument ones. ProfileScreen draws the
 * name, loyalty figures by loyalty type, referral code, account fields, cards and preferences, and
 * keeps only the delete-confirmation flag itself. Two loading flags choose between a full-screen
 * spinner and an overlay.
 */
package app.loyalty.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.checkout.CustomerSubscription
import app.customer.CustomerCard
import app.order.ui.HtmlText
import app.theme.AppTheme
import app.user.LoyaltyType
import design.components.AlertDialog
import design.components.ButtonSize
import design.components.CloseTopAppBar
import design.components.LoadingIndicator
import design.components.OutlineButton
import design.components.PrimaryButton
import design.components.SpinningCookie
import design.components.Switch
import design.components.Text
import design.components.TextButton

/**
 * By default the view model comes from hiltViewModel(), which scopes it to the current navigation
 * entry, so one ProfileViewModel serves the entry while it stays on the back stack.
 */
@Composable
fun ProfileRoute(
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onUpdateProfileOrPasswordClick: () -> Unit,
    onCopyCodeClick: (String) -> Unit,
    onShareClick: (String) -> Unit,
    viewModel: ProfileViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting below STARTED, so state changes made while the
    // screen is hidden show once it is visible again.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    // The effect below is keyed on this Boolean, so goBack runs once per change to true, not on
    // every recomposition.
    val accountDeleted by viewModel.accountDeleted.collectAsStateWithLifecycle()

    // Loaded on every visit, so edits made on the update-profile screen show when coming back.
    LaunchedEffect(Unit) { viewModel.loadProfile() }
    // Logging out or deleting the account ends the session: the profile closes.
    LaunchedEffect(accountDeleted) { if (accountDeleted) goBack() }

    // ProfileScreen's Copy and Share take no argument while the route's callbacks take a String,
    // so wrappers are built from this composition's uiState; they are rebuilt whenever the state
    // changes.
    ProfileScreen(
        state = uiState,
        modifier = modifier,
        goBack = goBack,
        onUpdateProfileOrPasswordClick = onUpdateProfileOrPasswordClick,
        onCopyCodeClick = CopyCodeCallback(onCopyCodeClick, uiState),
        onShareClick = ShareCallback(onShareClick, uiState),
        onSubscriptionToggle = viewModel::toggleCustomerSubscription,
        onRemoveCardClick = viewModel::removeCustomerCard,
        onLogoutClick = viewModel::logout,
        onDeleteAccountClick = viewModel::deleteAccount,
    )
}

/**
 * onSubscriptionToggle and onRemoveCardClick receive the exact subscription or card captured by
 * the tapped row's lambda; every other action takes no argument.
 */
@Composable
fun ProfileScreen(
    state: ProfileUiState,
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onUpdateProfileOrPasswordClick: () -> Unit,
    onCopyCodeClick: () -> Unit,
    onShareClick: () -> Unit,
    onSubscriptionToggle: (CustomerSubscription) -> Unit,
    onRemoveCardClick: (CustomerCard) -> Unit,
    onLogoutClick: () -> Unit,
    onDeleteAccountClick: () -> Unit,
) {
    // Remembered local flag for the confirmation dialog; onDeleteAccountClick is reachable only
    // through the dialog's confirm button.
    var confirmDelete by remember { mutableStateOf(false) }
    Column(modifier = modifier.fillMaxSize()) {
        CloseTopAppBar(goBack)
        // While screenLoading is true, only the close bar and SpinningCookie are drawn.
        // return@Column leaves the Column's content, but the dialog and loading overlay below are
        // still evaluated.
        if (state.screenLoading) {
            SpinningCookie()
            return@Column
        }
        // The inner Column scrolls as a whole, while the close bar stays fixed because it sits in
        // the outer Column.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(
                text = "${state.firstName} ${state.lastName}",
                style = AppTheme.typography.headline,
                color = AppTheme.colors.title,
            )

            // Loyalty: EZDINE shows the balance, PUNCHH the profile's points and the metrics.
            when (state.loyaltyType) {
                LoyaltyType.EZDINE -> {
                    // For EZDINE, points and points-until-next-reward are shown via toString, so 0
                    // still appears; rewards is shown as given under the Cookie Dough label.
                    ProfileField("Points", state.points.toString())
                    ProfileField("Cookie Dough", state.rewards)
                    ProfileField("Points until next reward", state.pointsUntilNextReward.toString())
                    if (state.loyaltyId.isNotEmpty()) ProfileField("Loyalty ID", state.loyaltyId)
                }
                LoyaltyType.PUNCHH -> {
                    // For PUNCHH, a null loyaltyProfile or null points skips the Points row. A
                    // null metrics list counts as empty and null entries are dropped, so each
                    // remaining metric becomes one title/value row.
                    state.loyaltyProfile?.points?.let { ProfileField("Points", it.toString()) }
                    state.loyaltyMetrics.orEmpty().filterNotNull().forEach { ProfileField(it.title, it.value) }
                }
            }

            // The whole referral block, including the Copy and Share buttons, appears only when
            // the code is non-empty.
            if (state.referralCode.isNotEmpty()) {
                Text(text = state.referralCodeTitle, style = AppTheme.typography.heading, color = AppTheme.colors.title)
                Text(text = state.referralCodeSubTitle, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
                Text(text = state.referralCode, style = AppTheme.typography.code, color = AppTheme.colors.textAccent)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlineButton(text = "Copy", onClick = onCopyCodeClick, size = ButtonSize.Medium)
                    OutlineButton(text = "Share", onClick = onShareClick, size = ButtonSize.Medium)
                }
            }

            Text(text = "Account", style = AppTheme.typography.heading, color = AppTheme.colors.title)
            // These account rows always show, even with empty values; only School is skipped when
            // empty.
            ProfileField("Email", state.email)
            ProfileField("Phone", state.telephone)
            ProfileField("Birthday", state.birthday)
            ProfileField("Student", state.studentStatus)
            if (state.school.isNotEmpty()) ProfileField("School", state.school)
            PrimaryButton(
                text = "Update Profile or Password",
                onClick = onUpdateProfileOrPasswordClick,
                modifier = Modifier.fillMaxWidth(),
            )

            if (state.customerCards.isNotEmpty()) {
                Text(text = "Saved Cards", style = AppTheme.typography.heading, color = AppTheme.colors.title)
                state.customerCards.forEach { card ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(text = "•••• ${card.last4}", style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
                        TextButton(text = "Remove", onClick = { onRemoveCardClick(card) }, size = ButtonSize.Medium)
                    }
                }
            }

            // Disclaimers sit inside this block, so with no subscriptions neither the switches nor
            // the disclaimers are shown.
            if (state.customerSubscriptions.isNotEmpty()) {
                Text(text = "Communication Preferences", style = AppTheme.typography.heading, color = AppTheme.colors.title)
                state.customerSubscriptions.forEach { subscription ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) gives the name the width left after the switch, so a long
                        // name wraps instead of pushing the switch off the row.
                        Text(
                            text = subscription.name,
                            modifier = Modifier.weight(1f),
                            style = AppTheme.typography.body,
                            color = AppTheme.colors.textPrimary,
                        )
                        // checked is read from state, so the switch moves only when a new state
                        // arrives with the updated subscription.
                        Switch(
                            checked = subscription.checked,
                            onCheckedChange = ToggleCallback(onSubscriptionToggle, subscription),
                        )
                    }
                }
                state.disclaimers.forEach {
                    HtmlText(text = it.toString())
                }
            }

            OutlineButton(text = "Log Out", onClick = onLogoutClick, modifier = Modifier.fillMaxWidth())
            TextButton(text = "Delete Account", onClick = { confirmDelete = true }, modifier = Modifier.fillMaxWidth())
        }
    }
    // Dismissing, Cancel and Delete all clear confirmDelete; Delete clears it before calling
    // onDeleteAccountClick, so the dialog never reopens on its own.
    if (confirmDelete) {
        AlertDialog(
            onDismissRequest = { confirmDelete = false },
            title = "Delete Account",
            text = "Your account and its rewards will be deleted. This cannot be undone.",
            confirmText = "Delete",
            onConfirm = {
                confirmDelete = false
                onDeleteAccountClick()
            },
            dismissText = "Cancel",
            onDismiss = { confirmDelete = false },
        )
    }
    // loading differs from screenLoading: it adds a centred LoadingIndicator while the content
    // stays composed, whereas screenLoading replaces the content.
    if (state.loading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { LoadingIndicator() }
    }
}

@Composable
private fun ProfileField(label: String, value: String) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(text = label, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
        Text(text = value, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
    }
}

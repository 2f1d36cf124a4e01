/*
 * Shows the tracking screen for an order, built with Jetpack Compose. OrderTrackerRoute collects
 * the UI state and the dark-theme flag from a Hilt-provided view model and passes them, with the
 * navigation callbacks unchanged, to the stateless OrderTrackerScreen. That screen always draws a
 * back app bar. Below it, it draws either a loading indicator or a scrolling column with a title
 * and, when an order exists, its card.
 */
package order.tracker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import app.di.StringKeys
import app.checkout.GeoPoint
import app.order2.Order
import design.components.BackTopAppBar
import design.components.LoadingIndicator
import design.components.Text
import app.theme.AppTheme

/**
 * viewModel defaults to hiltViewModel(), but a caller can pass its own instance instead.
 */
@Composable
fun OrderTrackerRoute(
    modifier: Modifier = Modifier,
    viewModel: OrderTrackerViewModel = hiltViewModel(),
    goBack: () -> Unit,
    onOrderDetailsClick: (Order) -> Unit,
    onContactStoreClick: (String) -> Unit,
    onGetDirectionsClick: (String, GeoPoint) -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and the
    // by delegate makes recomposition read the latest value.
    val uiState: OrderTrackerUiState by viewModel.uiState.collectAsStateWithLifecycle()
    // isDarkTheme is collected apart from uiState and only styles the card's map.
    val isDarkTheme: Boolean by viewModel.isDarkTheme.collectAsStateWithLifecycle()

    OrderTrackerScreen(
        uiState = uiState,
        isDarkTheme = isDarkTheme,
        goBack = goBack,
        onOrderDetailsClick = onOrderDetailsClick,
        onContactStoreClick = onContactStoreClick,
        onGetDirectionsClick = onGetDirectionsClick,
        modifier = modifier,
    )
}

/**
 * All data comes in through parameters, so this composable can be rendered from any fixed
 * OrderTrackerUiState.
 */
@Composable
private fun OrderTrackerScreen(
    uiState: OrderTrackerUiState,
    isDarkTheme: Boolean,
    goBack: () -> Unit,
    onOrderDetailsClick: (Order) -> Unit,
    onContactStoreClick: (String) -> Unit,
    onGetDirectionsClick: (String, GeoPoint) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The app bar sits outside the when, so the user can go back while the screen is still
        // loading.
        BackTopAppBar(
            goBack = { goBack() },
        )

        when {
            // screenLoading is checked before activeOrder, and it defaults to true, so the
            // indicator shows until the view model clears it.
            uiState.screenLoading -> {
                LoadingIndicator()
            }

            else -> {
                // Padding is applied after verticalScroll, so the 16dp inset lies inside the
                // scrolling content rather than around the viewport.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Header with the store name
                    Text(
                        text = stringResource(StringKeys.orderTrackerTitle, uiState.activeOrder?.storeDetail?.name ?: ""),
                        style = AppTheme.typography.heading,
                        color = AppTheme.colors.textPrimary,
                    )

                    // When activeOrder is null, only the title remains, with an empty store name
                    // formatted into it.
                    if (uiState.activeOrder != null) {
                        ActiveOrderCard(
                            activeOrderState = uiState.activeOrder,
                            isDarkTheme = isDarkTheme,
                            onViewDetails = onOrderDetailsClick,
                            onContactStore = onContactStoreClick,
                            onGetDirections = onGetDirectionsClick,
                        )
                    }
                }
            }
        }
    }
}

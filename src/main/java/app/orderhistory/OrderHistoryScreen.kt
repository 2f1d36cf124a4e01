/*
 * Shows the order history screen in Compose. The public route reads UI state and a boolean
 * preference from a view model scoped to the hosting activity. It passes them, along with the view
 * model's see-more and page callbacks, into the private screen composable. The screen shows one of
 * three layouts: a loading indicator, an empty prompt with an order-now button, or a lazy list of
 * active orders followed by completed orders, a see-more button and page numbers. Navigation
 * callbacks are passed through unchanged, and only see-more and page clicks go back to the view
 * model.
 */
package app.orderhistory

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.order.ui.ActiveOrder
import app.order.ui.Order as CompletedOrder
import app.order2.Order as OrderItem
import app.checkout.GeoPoint
import app.util2.findFragmentActivity as findActivity
import design.components.Button
import design.components.LoadingIndicator
import design.components.Text
import app.theme.AppTheme

/**
 * The default view model is requested with the activity returned by findActivity as its store
 * owner, so it outlives this destination and is shared with other callers that use the same owner.
 * That value must be a ViewModelStoreOwner, or the cast throws.
 */
@Composable
fun OrderHistoryRoute(
    modifier: Modifier = Modifier,
    viewModel: OrdersViewModel = hiltViewModel(LocalContext.current.findActivity() as ViewModelStoreOwner),
    onOrderAgainClick: (OrderItem) -> Unit,
    onOrderDetailsClick: (OrderItem) -> Unit,
    onOrderNowClick: () -> Unit,
    onContactStoreClick: (String) -> Unit,
    onGetDirectionsClick: (String, GeoPoint) -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, and each new state emitted
    // recomposes the screen.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // This flag is only forwarded to each ActiveOrder; it does not filter the completed orders
    // list below.
    val showCompletedOrders by viewModel.preferenceFlow.collectAsStateWithLifecycle()
    OrderHistoryScreen(
        modifier = modifier,
        state = uiState,
        showCompletedOrders = showCompletedOrders,
        onOrderAgainClick = onOrderAgainClick,
        onOrderDetailsClick = onOrderDetailsClick,
        onOrderNowClick = onOrderNowClick,
        onContactStoreClick = onContactStoreClick,
        onGetDirectionsClick = onGetDirectionsClick,
        onSeeMoreOrdersClick = viewModel::onSeeMoreOrdersClick,
        onPageClick = viewModel::onPageClick
    )
}

/**
 * The main content for the [OrderHistoryRoute] function.
 */
@Composable
private fun OrderHistoryScreen(
    state: OrderHistoryUiState,
    showCompletedOrders: Boolean,
    modifier: Modifier = Modifier,
    onOrderAgainClick: (OrderItem) -> Unit,
    onOrderDetailsClick: (OrderItem) -> Unit,
    onOrderNowClick: () -> Unit,
    onContactStoreClick: (String) -> Unit,
    onGetDirectionsClick: (String, GeoPoint) -> Unit,
    onSeeMoreOrdersClick: () -> Unit,
    onPageClick: (Int) -> Unit
) {
    // Branch order matters: loading is checked before isEmpty, so a state with both flags set
    // shows the indicator. Only the list branch applies the caller's modifier.
    when {
        state.loading -> {
            LoadingIndicator()
        }
        state.isEmpty -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "You haven’t ordered from us before?",
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.heading
                    )
                    Text(
                        text = "We can fix that.",
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.body
                    )
                    Button(text = "Order Now", onClick = onOrderNowClick)
                }
            }
        }
        else -> {
            LazyColumn(
                modifier = modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // While active orders load, one Loading row stands in for them. Rows follow the
                // iteration order of the activeOrders map values.
                if (!state.activeOrdersLoading) {
                    // LazyColumn keys must be unique across the whole list, so order codes used
                    // here must not repeat among themselves or match any completed order code or
                    // the label key.
                    items(
                        items = state.activeOrders.values.toList(),
                        key = { it.order.code }
                    ) {
                        ActiveOrder(
                            it,
                            showCompletedOrders,
                            onOrderDetailsClick = onOrderDetailsClick,
                            onContactStoreClick = onContactStoreClick,
                            onGetDirectionsClick = onGetDirectionsClick
                        )
                    }
                } else {
                    item {
                        Text(text = "Loading")
                    }
                }

                // The completed-orders heading appears only when showingAllOrders is set,
                // independent of whether completed orders are still loading.
                if (state.showingAllOrders) {
                    item(key = "CompletedOrdersLabel") {
                        Text(
                            text = "Completed Orders",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 4.dp),
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.heading
                        )
                    }
                }

                if (state.completedOrdersLoading) {
                    item {
                        Text(text = "Loading")
                    }
                } else {

                    // Only the first three completed orders are shown until more are requested.
                    val completedOrders = if (state.showSeeMoreOrders) {
                        // take returns the whole list when it is shorter, so two completed orders
                        // show as two rows and ten show as three.
                        state.completedOrders.take(3)
                    } else {
                        state.completedOrders
                    }

                    // Each completed row is keyed by its code, which lets Compose keep row state
                    // when pages change or the list grows.
                    items(
                        items = completedOrders,
                        key = { it.code }
                    ) {
                        CompletedOrder(
                            it,
                            onOrderAgainClick = onOrderAgainClick,
                            onOrderDetailsClick = onOrderDetailsClick
                        )
                    }

                    // While a page loads, the completed rows already shown stay visible, and a
                    // Loading row replaces both the see-more button and the page numbers.
                    if (state.pageLoading) {
                        item {
                            Text(text = "Loading")
                        }
                    } else {
                        // This flag limits the list to three rows above, and the button asks the
                        // view model for more.
                        if (state.showSeeMoreOrders) {
                            item {
                                Button(text = "See more orders", onClick = onSeeMoreOrdersClick)
                            }
                        }

                        // The page row is built only when the state reports more than one page.
                        if (state.hasMultiplePages) {
                            item {
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // repeat counts from zero, so totalPagesOfCompletedOrders of 3
                                    // draws the labels 1, 2 and 3.
                                    repeat(state.totalPagesOfCompletedOrders) {
                                        // Labels and currentPageOfCompletedOrders are one-based,
                                        // so page 1 is the first page.
                                        val page = it.inc()
                                        Text(
                                            text = page.toString(),
                                            modifier = Modifier.clickable(
                                                interactionSource = remember { MutableInteractionSource() },
                                                indication = null,
                                                enabled = page != state.currentPageOfCompletedOrders,
                                                onClick = { onPageClick(it + 1) }
                                            ),
                                            color = if (page == state.currentPageOfCompletedOrders) {
                                                // The highlighted colour marks the same page that
                                                // has its click disabled.
                                                AppTheme.colors.primary
                                            } else {
                                                AppTheme.colors.textSecondary
                                            },
                                            style = AppTheme.typography.heading
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
